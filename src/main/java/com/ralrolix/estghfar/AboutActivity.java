/*
 * A portrait-locked about screen whose handlers, each taking the clicked View, open another
 * activity or an external link. The about-app handler reuses FreeTextActivity, and the donate
 * handler records an analytics event through MyApplication before opening the link.
 */
package com.ralrolix.estghfar;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * About App activity
 *
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// lock activity to portrait
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public void about_aboutAppClick(View v) {
		// open new activity about free text for app
		Intent intent = new Intent(this, FreeTextActivity.class);
		// The value picks the free text form: AzkarActivity sends "another_list" under the same
		// key.
		intent.putExtra("Form_Free_Text", "about_app");
		startActivity(intent);
	}

	public void about_send2us_Click(View v) {
		// open send to us activity
		Intent intent = new Intent(this, Send_2UsActivity.class);
		startActivity(intent);
	}

	public void about_donate_click(View v) {
		// capture donate event
		MyApplication
				.getInstance()
				.trackEventSend(
						getResources().getString(R.string.about_donateTxt),
						getResources().getString(R.string.about_donateTxt), 1);
		// open donate link
		Uri uri = Uri.parse(getResources().getString(R.string.donate_link));
		// ACTION_VIEW lets the system choose an app for the link; if none can handle it,
		// startActivity throws ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	public void about_page_Click(View v) {
		// open page link
		Uri uri = Uri.parse(getResources().getString(R.string.face_page_link));
		// Same ACTION_VIEW pattern as donate, without tracking.
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}
	public void about_group_Click(View v) {
		// open group link
		Uri uri = Uri.parse(getResources().getString(R.string.face_group_link));
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}
}
