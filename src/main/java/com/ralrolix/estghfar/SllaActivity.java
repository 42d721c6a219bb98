/*
 * Tap counter screen for seven dhikr kinds, chosen by the int extra "activity" (1 to 7), which
 * sets flag, the button text and the info text. Each tap on the main button raises index and shows
 * it; kind 3 walks the names array in order and kind 6 shows a random entry from its array.
 * Leaving through PageBack or the back key calls saveData, which adds index to that kind's stored
 * total and to "SumOfAll", resets index, and reports a level rise. The share button sends the
 * button's current text with a link string.
 */
package com.ralrolix.estghfar;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class SllaActivity extends Activity {
	Button click, share;
	TextView number;
	/**
	 * index counts taps since the last save. flag holds the kind and stays 0 when there are no
	 * extras or the value is unknown. nameIndex is the next position in the names array.
	 * numberHidden is 1 while the counter is visible and 0 while it is hidden.
	 */
	int index, flag, nameIndex,numberHidden;
	SharedPreferences sharedpreferences;
	Sys mySys;
	TextView info_plus;
	ImageView show_hide_Img;
	Typeface font_ch_style;
	ImageView star1;
	Bundle extras; // For Activity Bundle Get
	/**
	 * The name of the preferences file where saveData keeps per-kind totals and "SumOfAll".
	 */
	public static final String MyPREFERENCES = "MyPrefs";
	String[] sent; // for end Es array and Names
	InterstitialAd mInterstitialAd;

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.avtivity_defrent);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		sharedpreferences = getSharedPreferences(MyPREFERENCES,
				Context.MODE_PRIVATE);
		mySys = new Sys(this);
		mySys.animatIni();

		click = (Button) findViewById(R.id.def_refreshBtn);
		number = (TextView) findViewById(R.id.def_number);
		info_plus = (TextView) findViewById(R.id.def_info_plus);
		share = (Button) findViewById(R.id.def_shareBtn);
		star1 = (ImageView) findViewById(R.id.sym_img);
		show_hide_Img=(ImageView) findViewById(R.id.show_hide_numberImg);
		// Hide star1
		star1.setVisibility(View.INVISIBLE);
		// Starting at 1 matches the visible counter, so the first hide_Number call hides it.
		numberHidden=1;
		// Admob
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Interstitial Ad
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(
				R.string.full_ad_unit_id));
		AdRequest adRequest1 = new AdRequest.Builder().build();
		// The interstitial is requested early so it may be loaded by the time share or saveData
		// checks isLoaded.
		mInterstitialAd.loadAd(adRequest1);
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
			}
		});

		// Every visit counts from zero; only saveData carries the count into the stored totals.
		index = 0;
		extras = getIntent().getExtras();
		// Without extras flag stays 0, so taps still count, but saveData's switch reaches default
		// and stores nothing.
		if (extras == null) {
			Toast.makeText(this,
					getResources().getString(R.string.slle_error),
					Toast.LENGTH_LONG).show();
		} else {
			click.setHint(getResources().getString(R.string.main_names_hint));
			// getInt gives 0 for a missing key, which falls to default and leaves flag at 0.
			int a = extras.getInt("activity");
			switch (a) {
			case 1: // Yunus
				flag = 1;
				click.setText(getResources().getString(R.string.younis_est));
				info_plus
						.setText(getResources().getString(R.string.younis_info1));
				break;
			case 2: // Nabi
				flag = 2;
				click.setText(getResources().getString(R.string.slli));
				info_plus.setText(getResources().getString(R.string.slla_info));
				break;
			case 3: // Names of Alllah
				flag = 3;
				nameIndex = 0;
				// The names array is loaded once; taps then show its entries in order starting
				// from the first.
				sent = getResources().getStringArray(R.array.Names_Of_Allah);
				click.setTextSize(26);
				click.setText(getResources().getString(R.string.main_names));
				info_plus.setText(getResources()
						.getString(R.string.names_info));
				break;
			case 4: // Qadr Night
				flag = 4;
				click.setText(getResources().getString(R.string.qadr_str));
				info_plus.setText(getResources().getString(R.string.qadr_info));
				break;
			case 5: // Zekr Personal
				flag = 5;
				String Zeker = extras.getString("Zeker"); // For Personal
															// Activity

				ViewGroup.LayoutParams params = click.getLayoutParams();
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				click.setLayoutParams(params);
				click.setText(Zeker);
				info_plus.setText(getResources().getString(
						R.string.personal_myZeker));
				break;
			case 6: // Mokhtalef Ends
				flag = 6;
				info_plus.setText(getResources().getString(
						R.string.defrent_main_btn));
				// Kind 6 keeps the button's layout text until the first tap replaces it with a
				// random entry.
				sent = getResources().getStringArray(R.array.end_Es_Array);
				break;
			case 7: // power Sentence
				flag = 7;
				click.setText(getResources().getString(R.string.power_sen));
				info_plus.setText(getResources().getString(R.string.main_power));
				break;

			default:
				break;
			}
			// The font is applied only when extras exist, after the kind has set the button text.
			font_ch_style = Typeface.createFromAsset(getAssets(),
					"fonts/arab_nskh.ttf");
			click.setTypeface(font_ch_style);

		}

		click.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mySys.makeVarbiration();
				// index is raised before set_esPicture, so that call receives the count including
				// this tap.
				index = index + 1;
				mySys.set_esPicture(star1, index);

				if (flag == 3) {
					try {
						// Shows the entry at nameIndex, then advances it; at 100 it goes back to
						// 0, so tap 100 shows entry 99 and tap 101 shows entry 0 again.
						click.setText(sent[nameIndex]);
						nameIndex++;
						if (nameIndex == 100)
							nameIndex = 0;
					} catch (Exception e) {
					}

				}
				if (flag == 6) {
					Random rand = new Random();
					try {
						mySys.makeVarbiration();
						// nextInt returns 0 to length-1, which is always a valid position in the
						// array.
						int ran = rand.nextInt(sent.length);
						click.setText(sent[ran]);
						mySys.set_esPicture(star1, index);
					} catch (Exception e) {
						number.setText(getResources().getString(
								R.string.slle_error));
					}

				}
				// The counter view shows index after every tap, whatever the kind.
				number.setText(String.valueOf(index));

			}
		});

		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The ad is shown only if it has loaded, and the share chooser is started right
				// after it either way.
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
				String link = getResources().getString(R.string.sharemsg1);
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						" ");

				// for text / link
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						SllaActivity.this.click.getText().toString() + "   \n"
								+ link);

				startActivity(Intent.createChooser(sharingIntent,
						SllaActivity.this.click.getText().toString()));

				// Analytic Event

				MyApplication.getInstance().trackEventSend(
						getResources().getString(
								R.string.ana_shareContent_title),
						getResources().getString(
								R.string.ana_shareContentSlla_title), 1);

			}
		});

	}

	/**
	 * Saving runs within this call after the main screen is requested, so the totals are committed
	 * before the method returns.
	 */
	public void PageBack(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		saveData();
		mySys.makeVarbiration();
	}

	// ---------for back key
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key saves the same way as PageBack.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(this, MainActivity.class);
			saveData();
			startActivity(i);
		}

		// The default handling finishes this screen on back and keeps the other keys working.
		return super.onKeyDown(keyCode, event);
	}

	// ---------Save data
	@SuppressWarnings("deprecation")
	public void saveData() {
		// Adds this visit's taps to stored totals, then counts again from zero; all failures,
		// including analytics, are swallowed.
		try {
			// The editor comes from the preferences object opened in onCreate; reopening the same
			// name in the same process returns the same object, so the reads below see the same
			// file the editor writes.
			SharedPreferences.Editor editor = sharedpreferences.edit();
			sharedpreferences = getSharedPreferences(MyPREFERENCES,
					Context.MODE_PRIVATE);
			// The grand total is read once, before the switch, and each kind adds index to it.
			int sumOfAll = sharedpreferences.getInt("SumOfAll", 0);

			// Each case adds index to its own key and to the grand total. For example, with
			// "younis" at 40, "SumOfAll" at 100 and index 5, kind 1 stores 45 and 105.
			switch (flag) {
			case 1: // younis
				int count1 = sharedpreferences.getInt("younis", 0);
				editor.putInt("younis", index + count1);
				editor.putInt("SumOfAll", index + sumOfAll);
				// commit writes the values to storage before the analytics event is sent.
				editor.commit();
				// Analytics
				MyApplication.getInstance().trackEventSend(
						getResources().getString(R.string.ana_form_younis_title),"sum",
						index);

				break;
			case 2: // nabi
				count1 = sharedpreferences.getInt("nabi", 0);
				editor.putInt("nabi", index + count1);
				editor.putInt("SumOfAll", index + sumOfAll);
				editor.commit();
				MyApplication.getInstance().trackEventSend(
						getResources().getString(R.string.ana_form_muhammed_title),"sum",
						index);

				break;
			case 3: // names
				count1 = sharedpreferences.getInt("names", 0);
				editor.putInt("names", index + count1);
				editor.putInt("SumOfAll", index + sumOfAll);
				editor.commit();
				MyApplication.getInstance().trackEventSend(
						getResources().getString(R.string.ana_form_Allah_title),"sum",
						index);

				break;
			case 4: // qadr
				count1 = sharedpreferences.getInt("qadr", 0);
				editor.putInt("qadr", index + count1);
				editor.putInt("SumOfAll", index + sumOfAll);
				editor.commit();
				MyApplication.getInstance().trackEventSend(
						getResources().getString(R.string.ana_form_qadr_title),"sum",
						index);

				break;
			case 5: // Azkari
				count1 = sharedpreferences.getInt("Azkari", 0);
				editor.putInt("Azkari", index + count1);
				editor.putInt("SumOfAll", index + sumOfAll);
				editor.commit();
				MyApplication.getInstance().trackEventSend(
						getResources().getString(R.string.ana_form_azkari_title),"sum",
						index);
				break;
			case 6: // Estghfar mokhtalefa
				// Kind 6 keeps its total under "c5" and reports through trackEventSendValue with
				// fixed labels instead of resource strings.
				count1 = sharedpreferences.getInt("c5", 0);
				editor.putInt("c5", index + count1);
				editor.putInt("SumOfAll", index + sumOfAll);
				editor.commit();
				MyApplication.getInstance().trackEventSendValue(
						"Estghfarat mokhtalfe ", "End", "all", index);
				break;
			case 7: // power
				count1 = sharedpreferences.getInt("power", 0);
				editor.putInt("power", index + count1);
				editor.putInt("SumOfAll", index + sumOfAll);
				editor.commit();
				MyApplication.getInstance().trackEventSend(
						getResources().getString(R.string.ana_form_power_title),"sum",
						index);

				break;
			default:
				break;
			}
			// Clearing index after the switch means a second save in the same visit, such as
			// PageBack followed by the back key, does not add the same taps again.
			index = 0;

			// The level is read before setLevel so that the value setLevel returns can be compared
			// with it; only a higher value shows the message.
			int levelnow = mySys.getLevel();
			int x = mySys.setLevel();
			if (x > (levelnow)) { // for upgrade level
				String s = "\u0644\u0642\u062f \u0623\u0635\u0628\u062d\u062a \u0645\u0631\u062d\u0644\u0629  : " + x
						+ "  \u0645\u0640\u0628\u0640\u0627\u0631\u0643  ";
				// The same message appears twice, once in a dialog and once as a long toast.
				mySys.makeDialogMsg(s);
				Toast.makeText(this, s, Toast.LENGTH_LONG).show();

			}
		} catch (Exception e) {
		}
		// This check sits outside the try, so the ad can still appear when saving throws.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	/**
	 * Shows the help string in the dialog built by makeDialogMsg.
	 */
	public void info_helpClick(View view) {
		String hlp = getResources().getString(R.string.slla_help_info);
		makeDialogMsg(hlp);

	}

	/**
	 * Builds a cancelable dialog titled with the app name and showing the launcher icon. Its
	 * single button has an empty handler, so tapping it only closes the dialog.
	 */
	public void makeDialogMsg(String msg) {
		android.support.v7.app.AlertDialog.Builder ad = new android.support.v7.app.AlertDialog.Builder(
				this);
		ad.setTitle(getResources().getString(R.string.app_name));
		ad.setCancelable(true);
		ad.setMessage(msg);
		ad.setIcon(R.mipmap.ic_launcher);
		ad.setPositiveButton(getResources().getString(R.string.tamam),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});

		ad.show();
	}
	
	/**
	 * Hiding the counter only changes its visibility; taps keep updating its text, so it shows the
	 * current count when it appears again. The icon changes to offer the opposite action.
	 */
	public void hide_Number(View view) {
		
		if(numberHidden ==1){
			numberHidden=0;
			number.setVisibility(View.INVISIBLE);
			Toast.makeText(this, " لقد تم اخفاء العداد" , Toast.LENGTH_LONG).show();
			show_hide_Img.setImageResource(R.drawable.watch_42);
		}
		else{
			numberHidden=1;
			number.setVisibility(View.VISIBLE);
			Toast.makeText(this, " لقد تم إظهار العداد ", Toast.LENGTH_LONG).show();
			show_hide_Img.setImageResource(R.drawable.hide_icon_42);
		}
	}

}
