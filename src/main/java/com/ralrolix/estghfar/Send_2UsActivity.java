/*
 * Feedback screen where the user types a message. The send button builds an email intent whose
 * body is that text followed by the app version string, starts it and closes this screen. If no
 * app can handle the intent, a short toast says so and the screen stays open. PageBack opens the
 * main screen.
 */
package com.ralrolix.estghfar;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Send_2UsActivity extends Activity {
	EditText text;
	Button send;
	TextView titleTxt;
	 Sys mySys ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendus);
		mySys = new Sys(this);
		text =(EditText) findViewById(R.id.Send_us_Text);
		send=(Button) findViewById(R.id.send_us_Btn);
		titleTxt =(TextView) findViewById(R.id.sendtous_title);
		 Typeface font_ch_style = Typeface.createFromAsset(getAssets(),"fonts/arabic_titles.ttf");
		titleTxt.setTypeface(font_ch_style);
		send.setTypeface(font_ch_style);
		send.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String ver_str = getResources().getString(R.string.App_Verosin);
				String title = getResources().getString(R.string.send_email_title);
				mySys.makeVarbiration();
				
			String[] TO = {"feedback@app.example"};
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setData(Uri.parse("mailto:"));
			// The message/rfc822 type limits the matching apps to ones that accept an email
			// message.
			emailIntent.setType("message/rfc822");
			
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,TO);
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
			// The body is the typed text, a blank line, then the version string; typing "Hi" gives
			// "Hi", two newlines, then the version.
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, text.getText().toString()+"\n\n"+ver_str);

			try {
			    startActivity(emailIntent);
			    // finish runs only when startActivity did not throw, so when no email app exists
			    // the user keeps the typed text.
			    finish();
			} catch (ActivityNotFoundException ex) {
			    Toast.makeText(Send_2UsActivity.this, 
			      "There is no email client installed.", Toast.LENGTH_SHORT).show();
			}
				
				
			}
		});
	}
	/**
	 * Starts the main screen without finishing this one, which stays on the back stack.
	 */
	public void PageBack(View view){
		Intent intent =new Intent(this,MainActivity.class);
		startActivity(intent);
		mySys.makeVarbiration();
	}
}
