/*
 * Settings screen with a banner ad, a vibration toggle and a reset button. The toggle starts from
 * the setting stored through Sys, and toggleclick writes the new state back. The reset button
 * opens a confirmation dialog that cannot be cancelled. Confirming calls mySys.resetAll(); when
 * that returns true the screen shows a toast and ends the app's process, and otherwise it shows a
 * try-again toast. Choosing no only closes the dialog.
 */
package com.ralrolix.estghfar;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class Setting_Noti extends Activity{
	
	TextView textView1;
	ToggleButton verb;
	private static TextView textView2;
	/**
	 * These static values are read from the clock once, when the class loads, and every instance
	 * shares them.
	 */
	private static int timeHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	private static int timeMinute = Calendar.getInstance().get(Calendar.MINUTE);
	private PendingIntent pendingIntent;
	AlarmManager alarmManager;
	public Sys mySys;

	 
	 public static TextView getTextView2() {
		return textView2;
	}

	 
 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_setting);
  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  
  //	Admob
  	AdView mAdView = (AdView) findViewById(R.id.adView);
  	AdRequest adRequest = new AdRequest.Builder().build();
  	mAdView.loadAd(adRequest);
  mySys =new Sys(this);
  verb =(ToggleButton) findViewById(R.id.Setting_Verb);
  Button btn1 =(Button) findViewById(R.id.setting_resetBtn);
  // Seeding the toggle from the stored value keeps it in step with the saved setting each time the
  // screen opens.
  verb.setChecked(mySys.getVarbiration());
  
	btn1.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		mySys.makeVarbiration();
		 android.support.v7.app.AlertDialog.Builder ad;
		 ad = new android.support.v7.app.AlertDialog.Builder(Setting_Noti.this);
			 // With cancel disabled, back or an outside touch cannot close the dialog, so one of
			 // its two buttons must be chosen.
			 ad.setCancelable(false); 
			 ad.setTitle(getResources().getString(R.string.setting_alerttitle));
			 ad.setMessage(getResources().getString(R.string.setting_alertSent));
			 
			 ad.setPositiveButton(getResources().getString(R.string.setting_yes1), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton)
					{
						// The Boolean result is unboxed by the if test below.
						Boolean f =mySys.resetAll();
						if(f){
						Toast.makeText(Setting_Noti.this, "Resel All ", Toast.LENGTH_LONG).show();
						// The process ends here, so the next launch starts in a new process after
						// the reset.
						android.os.Process.killProcess(android.os.Process.myPid());
						System.exit(1);
						mySys.makeVarbiration();
						MyApplication.getInstance().trackEventSend(getResources().getString(R.string.ana_mainSetting), "reset_all_data",1);
						}
						else{
							Toast.makeText(Setting_Noti.this, "Try Again later ,please ", Toast.LENGTH_LONG).show();

						}
					}
				});
			 ad.setNegativeButton(getResources().getString(R.string.setting_no), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
			 ad.show();
		
		
	}
	});
  
 }

 
 /**
  * Starts the main screen without finishing this one.
  */
 public void PageBack(View view){
	 Intent intent = new Intent(this,MainActivity.class);
		startActivity(intent);
		mySys.makeVarbiration();
 }
 
 /**
  * A click handler runs after the toggle has flipped, so isChecked gives the state the user just
  * chose.
  */
 public void toggleclick(View v) {
		if (verb.isChecked()){
			// Vibration feedback is given only when it is turned on, after the new value is
			// stored.
			mySys.setVarbiration(true);
			mySys.makeVarbiration();
		} 
		else
			mySys.setVarbiration(false);

	}
}
