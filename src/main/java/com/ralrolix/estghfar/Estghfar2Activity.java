/*
 * Runs a screen with four tap counters, each tied to a button, a count label and a star image that
 * mySys updates on every tap. The counts live in num1 to num4 for this session only. saveData adds
 * them to running totals under e1 to e4 and SumOfAll in the "MyPrefs" preferences, reports them
 * through MyApplication, zeroes them and may show an interstitial ad. saveData runs from the end
 * button, from PageBack and from the Back key, so onCreate must set up the preferences, views and
 * ad before any of these can fire.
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

public class Estghfar2Activity extends Activity {




	/**
	 * Scratch slots for the totals read back in saveData: 1 to 4 hold the stored e1 to e4 values
	 * and 5 holds SumOfAll, each taken before this session's counts are added.
	 */
	int[] savedCounts = new int[6];
	/**
	 * Taps on button1 in this session; num2 to num4 follow button2 to button4 the same way. All
	 * four return to 0 on reset and at the end of a successful saveData.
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
	 * Full-screen ad loaded in onCreate; saveData shows it only once loading has finished.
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
	 * Records whether the count labels are shown, and is flipped by each hide_num tap.
	 */
	int flag;

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_estghfar2);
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

        	}        	
		});
        
        // Must be assigned here, before any listener can call saveData, because saveData starts by
        // calling edit on this field.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

	mySys = new Sys(this);
		mySys.animatIni();
		button1 = (Button) findViewById(R.id.est2_button1);

		button2 = (Button) findViewById(R.id.est2_button2);
		button3 = (Button) findViewById(R.id.est2_button3);
		button4 = (Button) findViewById(R.id.est2_button4);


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
			public void onClick(View v) {
				// Tapping while the labels are visible hides them and sets the button to the
				// show_numbers text, which is the action the next tap takes. Counting still goes
				// on while hidden, because the tap handlers keep setting the label text.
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
			public void onClick(View v) {
				// Clears only the session counts and labels; stored totals in preferences are
				// untouched, and the star images keep whatever mySys last set.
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

		// Labels start blank rather than "0", so no number appears until the first tap or a reset.
		countView1.setText(" ");
		countView2.setText(" ");
		countView3.setText(" ");
		countView4.setText(" ");

		button1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each tap adds one, calls mySys.makeVarbiration and shows the count with a
				// leading space, so a third tap gives " 3". It then hands star1 and the new count
				// to mySys.set_esPicture. The other three buttons repeat this with their own
				// counter, label and star.
				num1 += 1;
				mySys.makeVarbiration();
				countView1.setText(" " + num1);
				mySys.set_esPicture(star1, num1);
			}
		});

		button2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				num2 += 1;
				mySys.makeVarbiration();
				countView2.setText(" " + num2);
				mySys.set_esPicture(star2, num2);

			}
		});

		button3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				num3 += 1;
				mySys.makeVarbiration();
				countView3.setText(" " + num3);
				mySys.set_esPicture(star3, num3);

			}
		});

		button4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				num4 += 1;
				mySys.makeVarbiration();
				countView4.setText(" " + num4);
				mySys.set_esPicture(star4, num4);

			}
		});


		end1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The extras are set before saveData because saveData sets num1 to num4 back to 0.
				// putExtra stores the int value at this point, so with num1=7 the extra number11
				// stays 7 while num1 becomes 0.
				Intent i2 = new Intent(Estghfar2Activity.this, Sof2Avtivity.class);
				i2.putExtra("number11", num1);
				i2.putExtra("number22", num2);
				i2.putExtra("number33", num3);
				i2.putExtra("number44", num4);
				saveData();

				mySys.makeVarbiration();
				startActivity(i2);
			}
		});
		// Runs last because it needs every button and label found above.
		changeFont();

	}// OnCreate

	private void changeFont() {
		// Two asset fonts: arab_nskh goes to button1, button3, button4 and the four count labels,
		// and arabic_titles goes to button2 and the end, hide and reset buttons.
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
		// Saves before leaving so this session's taps are added to the stored totals.
		saveData();
		startActivity(new Intent(this, MainActivity.class));
		mySys.makeVarbiration();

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
		 * Adds the current session counts to the stored totals. For example, stored e1=10 with
		 * num1=3 gives e1=13. The counts then start again from zero, so a later call adds only
		 * new taps.
		 */
		public void saveData() {
		// The editor and the reads below both work on the "MyPrefs" file opened in onCreate.
		SharedPreferences.Editor editor = sharedpreferences.edit();

		sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

		// Saved Data

		try{


			// Each key is read with a default of 0, so on first use the stored value becomes just
			// the session count; for example, no e2 yet with num2=5 writes e2=5.
			savedCounts[1]= sharedpreferences.getInt("e1", 0);
			editor.putInt("e1", savedCounts[1]+num1);
			savedCounts[2]= sharedpreferences.getInt("e2", 0);
			editor.putInt("e2", savedCounts[2]+num2);
			savedCounts[3]= sharedpreferences.getInt("e3", 0);
			editor.putInt("e3", savedCounts[3]+num3);
			savedCounts[4]= sharedpreferences.getInt("e4", 0);
			editor.putInt("e4", savedCounts[4]+num4);
			savedCounts[5]= sharedpreferences.getInt("SumOfAll", 0);
			// Example: SumOfAll=20 with counts 3, 0, 2, 1 stores 26.
			int sum=savedCounts[5]+num1+num2+num3+num4;

			MyApplication.getInstance().trackEventSendValue("estghfar Page",
					"End", "all", (num1+num2+num3+num4));

			editor.putInt("SumOfAll", sum);
			// commit writes the new totals synchronously, before the analytics calls and the
			// counter reset below.
			editor.commit();

			//GA
			String analtic_title=getResources().getString(R.string.analtic_estghfar_title);


			// Sends one event per counter, labelled with that button's current text and carrying
			// the counter's session value.
			MyApplication.getInstance().trackEventSend(analtic_title,
					button1.getText().toString(),num1);


			MyApplication.getInstance().trackEventSend(analtic_title,
					button2.getText().toString(), num2);


			MyApplication.getInstance().trackEventSend(analtic_title,
					button3.getText().toString(), num3);


			MyApplication.getInstance().trackEventSend(analtic_title,
					button4.getText().toString(), num4);
			// Zeroed only after the totals are written and sent, so a later call adds only taps
			// made after this point.
			num1 = num2 = num3 = num4 = 0;





			// The level is read before and after mySys.setLevel. A toast with the new level number
			// appears only when setLevel returns more than the earlier value.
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
