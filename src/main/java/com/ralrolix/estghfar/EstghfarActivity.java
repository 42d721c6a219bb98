/*
 * Runs a screen with four tap counters, each with a button, a count label and a star image that
 * mySys updates per tap. Session counts in num1 to num4 are added by saveData to totals under c1
 * to c4 and SumOfAll in the "MyPrefs" preferences, reported through MyApplication and then zeroed.
 * saveData also shows the interstitial ad if it has loaded. Closing that ad starts a fresh copy of
 * this screen. The end button passes the counts to SofAvtivity, while PageBack and the Back key go
 * to MainActivity, all saving first.
 */
package com.ralrolix.estghfar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class EstghfarActivity extends Activity {




	/**
	 * Holds the stored values read in saveData: indices 1 to 4 for c1 to c4 and 5 for SumOfAll,
	 * each before this session's counts are added.
	 */
	int[] savedCounts=new int[6];
	/**
	 * Session tap count for button1; num2 to num4 pair with button2 to button4. Reset and a
	 * completed saveData set all four to 0.
	 */
	int num1;
	int num2;
	int num3;
	int num4;
	Button button1;
	Button button2;
	Button button3;
	Button button4;
	/**
	 * Loaded once in onCreate; it is shown from saveData and PageBack only after it reports
	 * loaded.
	 */
	InterstitialAd mInterstitialAd;
	public Sys mySys;
	Button reset;
	Button hide_num;
	Button end1;
	TextView countView1;
	TextView countView2;
	TextView countView3;
	TextView countView4;
	ImageView star1;
	ImageView star2;
	ImageView star3;
	ImageView star4;
	/**
	 * 1 while the count labels are shown and 0 while they are hidden; hide_num flips it.
	 */
	int flag;

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_estghfar1);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		//  Google Admob
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		//Ad Global For One Page   not at bottom but in center of Screen
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_ad_unit_id));
		AdRequest adRequest2 = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest2);
		//set listener
		mInterstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				// Closing the full-screen ad starts a new EstghfarActivity, whose counters begin
				// at zero and whose labels start blank.
				Intent intent =new Intent();
				intent.setClass(EstghfarActivity.this, EstghfarActivity.class);
				startActivity(intent);
			}
		});

		// Assigned before any listener exists, because saveData calls edit on this field before
		// doing anything else.
		sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

		mySys = new Sys(this);
		mySys.animatIni();
		button1 = (Button) findViewById(R.id.est_img1);

		button2 = (Button) findViewById(R.id.est_img2);
		button3 = (Button) findViewById(R.id.est_img3);
		button4 = (Button) findViewById(R.id.est_img4);


		countView1 = (TextView) findViewById(R.id.est_num1);
		countView2 = (TextView) findViewById(R.id.est_num2);
		countView3 = (TextView) findViewById(R.id.est_num3);
		countView4 = (TextView) findViewById(R.id.est_num4);
		end1 = (Button) findViewById(R.id.est_end);
		reset = (Button) findViewById(R.id.est_reset);

		star1 = (ImageView) findViewById(R.id.est_Star1);
		star2 = (ImageView) findViewById(R.id.est_Star2);
		star3 = (ImageView) findViewById(R.id.est_Star3);
		star4 = (ImageView) findViewById(R.id.est_Star4);

		//      hide star on create page
		star1.setVisibility(View.INVISIBLE);
		star2.setVisibility(View.INVISIBLE);
		star3.setVisibility(View.INVISIBLE);
		star4.setVisibility(View.INVISIBLE);

		//		hide and show the numbers of tasbe7
		flag = 1;  // 1= visible  , 0=  invisible
		hide_num = (Button) findViewById(R.id.est_hide_numbers);
		hide_num.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hiding sets the button text to show_numbers, the action for the next tap, and
				// showing restores hide_numbers. Taps still count while hidden, since each tap
				// handler keeps updating its label.
				if (flag == 1) {
					hide_num.setText(getResources().getString(R.string.show_numbers));
					countView1.setVisibility(View.INVISIBLE);
					countView2.setVisibility(View.INVISIBLE);
					countView3.setVisibility(View.INVISIBLE);
					countView4.setVisibility(View.INVISIBLE);
					flag = 0;
				}


				else {
					hide_num.setText(getResources().getString(R.string.hide_numbers));
					countView1.setVisibility(View.VISIBLE);
					countView2.setVisibility(View.VISIBLE);
					countView3.setVisibility(View.VISIBLE);
					countView4.setVisibility(View.VISIBLE);
					flag = 1;
				}

			}

		});

		reset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the session counts and their labels are cleared; stored totals and the star
				// images stay as they were.
				num1 = num2 = num3 = num4 = 0;
				countView1.setText("0");
				countView2.setText("0 ");
				countView3.setText("0 ");
				countView4.setText("0 ");

			}
		});


		num1 = 0;
		num2 = 0;
		num3 = 0;
		num4 = 0;

		// Blank until the first tap or a reset, so no number shows when the screen opens.
		countView1.setText(" ");
		countView2.setText(" ");
		countView3.setText(" ");
		countView4.setText(" ");

		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Adds one, calls mySys.makeVarbiration and shows the count after a space, so a
				// fifth tap shows " 5". It then passes star1 and the new count to
				// mySys.set_esPicture. Buttons 2 to 4 repeat this for their own counter, label and
				// star.
				num1 += 1;
				mySys.makeVarbiration();
				countView1.setText(" " + num1);
				mySys.set_esPicture(star1, num1);
			}
		});

		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				num2 += 1;
				mySys.makeVarbiration();
				countView2.setText(" " + num2);
				mySys.set_esPicture(star2, num2);

			}
		});

		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				num3 += 1;
				mySys.makeVarbiration();
				countView3.setText(" " + num3);
				mySys.set_esPicture(star3, num3);

			}
		});

		button4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				num4 += 1;
				mySys.makeVarbiration();
				countView4.setText(" " + num4);
				mySys.set_esPicture(star4, num4);

			}
		});


		end1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Extras are filled before saveData zeroes num1 to num4. With num3=4, the extra
				// number3 carries 4 even though num3 is 0 once saveData finishes.
				Intent i2 = new Intent(EstghfarActivity.this, SofAvtivity.class);
				i2.putExtra("number1", num1);
				i2.putExtra("number2", num2);
				i2.putExtra("number3", num3);
				i2.putExtra("number4", num4);
				saveData();

				mySys.makeVarbiration();
				startActivity(i2);
			}
		});
		// Needs all views found above, so it runs at the end of onCreate.
		changeFont();

	}// OnCreate

	private void changeFont() {
		// arab_nskh styles button1, button3, button4 and the four count labels; arabic_titles
		// styles button2 and the end, hide and reset buttons.
		Typeface font_ch_style = Typeface.createFromAsset(getAssets(),
				"fonts/arab_nskh.ttf");
		button1.setTypeface(font_ch_style);
		button3.setTypeface(font_ch_style);
		button4.setTypeface(font_ch_style);
		countView1.setTypeface(font_ch_style);
		countView2.setTypeface(font_ch_style);
		countView3.setTypeface(font_ch_style);
		countView4.setTypeface(font_ch_style);


		font_ch_style = Typeface.createFromAsset(getAssets(),
				"fonts/arabic_titles.ttf");
		button2.setTypeface(font_ch_style);
		end1.setTypeface(font_ch_style);
		hide_num.setTypeface(font_ch_style);
		reset.setTypeface(font_ch_style);
	}

	public void PageBack(View view) {
		// Saves the session before MainActivity opens. saveData may already show the interstitial,
		// and the check below runs again afterward.
		saveData();
		startActivity(new Intent(this, MainActivity.class));
		mySys.makeVarbiration();

		//Ad Global For One Page   not at bottom but in center of Screen
		if (mInterstitialAd.isLoaded()) { mInterstitialAd.show(); }

	}

	// the back button
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {

		// Back saves and opens MainActivity, and the default handling then finishes this
		// activity. Other keys keep their default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			saveData();
			startActivity(new Intent(this, MainActivity.class));
		}
		return super.onKeyDown(keyCode, event);
	}

	//   Shared preverence //saved data


	public static final String MyPREFERENCES = "MyPrefs" ;
	SharedPreferences sharedpreferences;





	/**
	 * Adds the session counts to the stored totals. For example, stored c2=5 with num2=4 gives
	 * c2=9. The counts then start again from zero, so a later call adds only new taps.
	 */
	public void saveData() {
		// The editor and the reads below both work on the "MyPrefs" file opened in onCreate.
		SharedPreferences.Editor editor = sharedpreferences.edit();

		sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

		// Saved Data

		try{


			// Missing keys read as 0, so the first save stores the plain session count; for
			// example, no c1 yet with num1=6 writes c1=6.
			savedCounts[1]= sharedpreferences.getInt("c1", 0);
			editor.putInt("c1", savedCounts[1]+num1);
			savedCounts[2]= sharedpreferences.getInt("c2", 0);
			editor.putInt("c2", savedCounts[2]+num2);
			savedCounts[3]= sharedpreferences.getInt("c3", 0);
			editor.putInt("c3", savedCounts[3]+num3);
			savedCounts[4]= sharedpreferences.getInt("c4", 0);
			editor.putInt("c4", savedCounts[4]+num4);
			savedCounts[5]= sharedpreferences.getInt("SumOfAll", 0);
			// Example: SumOfAll=40 with counts 1, 2, 3, 4 stores 50.
			int sum=savedCounts[5]+num1+num2+num3+num4;
			editor.putInt("SumOfAll", sum);
			// commit writes synchronously, so the totals are stored before analytics runs and
			// before the counters are cleared.
			editor.commit();

			//GA

			MyApplication.getInstance().trackEventSendValue("tasbe7 Page",
					"End", "all", (num1+num2+num3+num4));
			// One event per counter, labelled with the button's current text and carrying that
			// counter's session value.
			String analtic_title=getResources().getString(R.string.analtic_tasbe7_title);
			MyApplication.getInstance().trackEventSend(analtic_title,
					button1.getText().toString(), num1);

			MyApplication.getInstance().trackEventSend(analtic_title,
					button2.getText().toString(), num2);

			MyApplication.getInstance().trackEventSend(analtic_title,
					button3.getText().toString(), num3);

			MyApplication.getInstance().trackEventSend(analtic_title,
					button4.getText().toString(), num4);
			// Cleared only after totals and analytics use them, so a repeat call adds only newer
			// taps.
			num1 = num2 = num3 = num4 = 0;

			// Compares the level before and after mySys.setLevel. The toast with the new level
			// number shows only when setLevel returns more than the earlier value.
			int levelnow=mySys.getLevel();
			int x=mySys.setLevel();
			if(x> levelnow){
				StringBuilder  msg_level=new StringBuilder ("لقد أصبحت مرحلة ");
				msg_level.append(" : ");
				msg_level.append(x);
				msg_level.append("  مـبـارك  ");
				Toast.makeText(this, msg_level, Toast.LENGTH_LONG).show();
			}
		}
		catch(Exception e){

		}

		//Ad Global For One Page   not at bottom but in center of Screen
		if (mInterstitialAd.isLoaded()) { mInterstitialAd.show(); }

	}

	/**
	 * Passes each star and its current count to mySys.set_esPicture again.
	 */
	public  void cal(){
		mySys.set_esPicture(star1, num1);
		mySys.set_esPicture(star2, num2);
		mySys.set_esPicture(star3, num3);
		mySys.set_esPicture(star4, num4);

	}


}
