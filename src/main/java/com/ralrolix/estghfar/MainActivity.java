/*
 * Builds the app's main menu screen: it binds the menu buttons, gives them one Arabic title font,
 * and routes each click to another screen, usually with a content key in the intent and a call to
 * mySys.makeVarbiration(). onCreate also loads a banner and an interstitial ad, may show a random
 * reminder dialog, and on the first run schedules the daily repeating notification alarms through
 * inFirst and makeNotificationTimer. The level label is rewritten from mySys.getLevel() on every
 * create, restart and resume. The Back key is handled here, and the app is left only through an
 * exit or rating dialog.
 */
package com.ralrolix.estghfar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

/**
 * The fields set in onCreate (mySys, mContext, alarm, sPrefs, editor and the bound views) are read
 * by later methods, so those methods assume onCreate has already run.
 */
public class MainActivity extends AppCompatActivity {
	/**
	 * Hours of the day (0 to 23) for the morning and evening alarms that inFirst schedules when
	 * "cb1" is true.
	 */
	public static final int MORNING_HOUR = 7;
	public static final int NIGHT_HOUR = 17;
	private PendingIntent pendingIntent;
	public static final String MESSAGE_TAG = "message";
	public static final String MyPREFERENCES = "MyPrefs";
	public SharedPreferences sharedpreferences;
	Context mContext;
	AlarmManager alarm;
	/**
	 * Loaded once in google_ads and shown only from the settings-icon click, if it has finished
	 * loading by then.
	 */
	InterstitialAd mInterstitialAd;
	/**
	 * The "check" preferences file; inFirst reads "cb1" from it and writes "cb1" and "np" through
	 * editor.
	 */
	SharedPreferences sPrefs;

	SharedPreferences.Editor editor;
	Button fwaedBtn, shareBtn, startBtn, defBtn, useBtn, est2, slla,
			sendUsOp, azkar, fwa2ed, names, facebook, lev, positive, profile_user,
			hadethBtn, quranBtn, ebadatBtn,
			m_power, younis, qadr, helpBtn, qudsiBtn,notiBtn;

	ImageButton help;

	ImageView share_level, setting,share;

	ImageView levelPic;

	/**
	 * Used throughout for the level, the first-run and rate flags, the connection check and the
	 * makeVarbiration call that nearly every click ends with.
	 */
	public Sys mySys;
	Bitmap myBitmap;
	int exit_press;

	/**
	 * Guards the random reminder in onCreate; it is set to true after the dialog is shown.
	 */
	public Boolean flag = false;
	TextView topLabel,firstText,secondText,thirdText,fourthText;


/**
 * Refreshes the level label when the user comes back from another screen, such as LevelsActivity,
 * where the level may have changed.
 */
@Override
			protected void onRestart() {
				super.onRestart();
				int level = mySys.getLevel();
				lev.setText(getResources().getString(R.string.main_levelTxt) + " "
						+ level);
				Log.v("Level", "888 + " + level);

			}

			/**
			 * onResume also runs after onCreate and onRestart, so the label is rewritten there
			 * too; setting the same text twice has no visible effect.
			 */
			@Override
			protected void onResume() {
				super.onResume();
				int level = mySys.getLevel();
				lev.setText(getResources().getString(R.string.main_levelTxt) + " "
						+ level);
				Log.v("Level", "777 + " + level);

			}

			/**
			 * Steps run in a fixed order: the window features must be requested before
			 * setContentView, and mySys must exist before google_ads (which calls
			 * mySys.checkConnection) and before the first-run check.
			 */
			@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main2);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		sharedpreferences = getPreferences(Context.MODE_PRIVATE);

		mySys = new Sys(this);

		// google_ads looks up the ad view on its own, so it does not depend on bindViews.
		google_ads();
		// bindViews must run before btnsFontStyle and before any listener is attached, or those
		// fields are still null.
		bindViews();
		btnsFontStyle();
		mySys.setLevelPicture(levelPic);
		// mContext and alarm must be set before inFirst, because makeNotificationTimer builds its
		// intents and alarms from them.
		mContext = getApplicationContext();
		alarm = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
		// This is a separate preferences file from the activity-private one read at the start of
		// onCreate.
		sPrefs = getSharedPreferences("check", Context.MODE_PRIVATE);
		editor = sPrefs.edit();

		// First-run path: it schedules the notifications, shows the help dialog and then clears
		// the flag through mySys, so later launches skip it.
		if (mySys.getFirsteFlag()) {
			inFirst();
			showHelpDialog(null);
			mySys.setFirstFlag(false);
		}

		// show the random reminder dialog on roughly one launch in eight
		int ran = (new Random().nextInt(8));
		// nextInt(8) returns 0 to 7, and only the value 1 passes, so the chance is 1 in 8.
		if(ran == 1 && !flag )
		{
			showDialogRandom();
			flag = true;
		}


		// Same label text as in onResume, built from the main_levelTxt string, a space and the
		// level number; for example level 3 gives that string followed by " 3".
		int level = mySys.getLevel();
		lev.setText(getResources().getString(R.string.main_levelTxt) + " "
				+ level);

		// Each listener below starts one screen. FormActivity picks its content from the
		// "Form_Name" string extra, and SllaActivity reads the "activity" int extra, so the string
		// and number values must match what those screens expect.
		notiBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this,NotificationSettingActivity.class));
				mySys.makeVarbiration();
			}
		});


		lev.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this,
						LevelsActivity.class));
				mySys.makeVarbiration();
			}
		});

		est2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this,
						Estghfar2Activity.class));
				mySys.makeVarbiration();
			}
		});

		positive.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, FormActivity.class);
				i.putExtra("Form_Name", "Positive");
				startActivity(i);
				mySys.makeVarbiration();
			}
		});

		// Opens a three-way chooser: positive opens "Azkar_sabah", negative "Azkar_night" and
		// neutral "Azkar_sleep", all in FormActivity.
		azkar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mySys.makeVarbiration();

				AlertDialog.Builder ad = new AlertDialog.Builder(
						MainActivity.this);
				ad.setIcon(R.drawable.ic_alert);
				ad.setCancelable(true);
				ad.setTitle(getResources().getString(
						R.string.azkar_alert_title));
				ad.setMessage(getResources().getString(
						R.string.azkar_alert_sen));
				ad.setPositiveButton(getResources().getString(
						R.string.azkar_alert_morning),
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int whichButton) {
						Intent i = new Intent(
								MainActivity.this,
								FormActivity.class);
						i.putExtra("Form_Name",
								"Azkar_sabah");
						startActivity(i);
					}
				});
				ad.setNegativeButton(getResources().getString(
						R.string.azkar_alert_night),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent i = new Intent(
										MainActivity.this,
										FormActivity.class);
								i.putExtra("Form_Name","Azkar_night");
								startActivity(i);
							}
						});

				ad.setNeutralButton(getResources().getString(
						R.string.azkar_sleepTxt),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent i = new Intent(
										MainActivity.this,
										FormActivity.class);
								i.putExtra("Form_Name","Azkar_sleep");
								startActivity(i);
							}
						});
				
				mySys.makeVarbiration();
				ad.show();
			}
		});

		// nextInt(4) is 0 on one click in four. The interstitial is shown only then and only if it
		// has loaded, but Setting_Noti is started on every click.
		setting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Random rand = new Random();
				int  n = rand.nextInt(4);
				if(n == 0)
				{
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();

					}

				}
				startActivity(new Intent(MainActivity.this,
						Setting_Noti.class));
				mySys.makeVarbiration();

			}
		});

		fwaedBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, FormActivity.class);
				i.putExtra("Form_Name", "Azkar_benifts");
				startActivity(i);
				mySys.makeVarbiration();

			}
		});

		// Shares the sharemsg text as plain text through the system chooser, which also uses that
		// message as its title, and then records a "share_app" event through MyApplication.
		shareBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String msg = ""
						+ getResources().getString(R.string.sharemsg);

				String subject = " ";

				Intent shareIntent = new Intent(
						android.content.Intent.ACTION_SEND);

				shareIntent.setType("text/plain");
				shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						subject);
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
				startActivity(Intent.createChooser(shareIntent, msg));
				MyApplication.getInstance().trackEvent("share_app",
						"share_app", "1");
				mySys.makeVarbiration();

			}
		});

		startBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this,
						EstghfarActivity.class));
				mySys.makeVarbiration();
			}
		});

		defBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, FormActivity.class);
				i.putExtra("Form_Name", "Diffrent");
				startActivity(i);
				mySys.makeVarbiration();
			}
		});

		useBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this,
						StatisticsActivity.class));
				mySys.makeVarbiration();

			}
		});

		// These four buttons all open SllaActivity and differ only in the "activity" number they
		// pass: 7, 1, 2 and 4 here, and 3 for names.
		m_power.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, SllaActivity.class);
				i.putExtra("activity", 7);
				startActivity(i);
				mySys.makeVarbiration();
			}
		});

		younis.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, SllaActivity.class);
				i.putExtra("activity", 1);
				startActivity(i);
				mySys.makeVarbiration();
			}
		});

		slla.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, SllaActivity.class);
				i.putExtra("activity", 2);
				startActivity(i);
				mySys.makeVarbiration();
			}
		});

		names.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, SllaActivity.class);
				i.putExtra("activity", 3);
				startActivity(i);
				mySys.makeVarbiration();
			}
		});

		qadr.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, SllaActivity.class);
				i.putExtra("activity", 4);
				startActivity(i);
				mySys.makeVarbiration();
			}
		});

		fwa2ed.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainActivity.this, FormActivity.class);
				i.putExtra("Form_Name", "Prayers");
				startActivity(i);
				mySys.makeVarbiration();
			}
		});

		// Opens the link stored in the face_group_link resource with ACTION_VIEW and records the
		// visit through MyApplication; unlike its siblings it makes no makeVarbiration call.
		facebook.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse(getResources().getString(
						R.string.face_group_link));
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);

				startActivity(intent);
				MyApplication.getInstance().trackEvent(
						"faceBook Group enter", "Group",
						 "1");

			}
		});

		sendUsOp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mySys.makeVarbiration();
				startActivity(new Intent(MainActivity.this,
						AboutActivity.class));
			}
		});


	}


	/**
	 * Initialises the Mobile Ads SDK, loads the banner and starts loading the interstitial in the
	 * background, so the interstitial may not be ready when the settings icon is first clicked.
	 */
	private void google_ads() {
		MobileAds.initialize(this, getResources().getString(R.string.banner_ad_unit_id));
		AdView mAdView = (AdView) findViewById(R.id.adView); // Find the ad view
		// by ID
		AdRequest adRequest = new AdRequest.Builder().build(); // Request the
		// ad
		mAdView.loadAd(adRequest); // Load the ad into the view
		// Intertitial
		mInterstitialAd = new InterstitialAd(this); // Create the interstitial
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_ad_unit_id)); // Set the adUnitId
		AdRequest adRequest1 = new AdRequest.Builder().build(); // Request the ad like before
		mInterstitialAd.loadAd(adRequest1);

		// When the interstitial is closed, a new MainActivity is started on top of the current
		// one.
		mInterstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				Intent i = new Intent();
				i.setClass(MainActivity.this, MainActivity.class);
				startActivity(i);
			}


		});
		// The banner request has already been sent; with no connection the view is only hidden, so
		// it takes no layout space.
		if (!mySys.checkConnection())//cheack if no connection
			mAdView.setVisibility(View.GONE);
	}

	/**
	 * Loads the font once from assets and applies it to each bound button and label; every field
	 * used here must already be set by bindViews.
	 */
	private void btnsFontStyle() {
		final Typeface font_ch_style = Typeface.createFromAsset(getAssets(),
				"fonts/arabic_titles.ttf");

		notiBtn.setTypeface(font_ch_style);
		fwaedBtn.setTypeface(font_ch_style);
		shareBtn.setTypeface(font_ch_style);
		startBtn.setTypeface(font_ch_style);
		defBtn.setTypeface(font_ch_style);
		useBtn.setTypeface(font_ch_style);
		est2.setTypeface(font_ch_style);
		slla.setTypeface(font_ch_style);
		sendUsOp.setTypeface(font_ch_style);
		m_power.setTypeface(font_ch_style);
		azkar.setTypeface(font_ch_style);
		fwa2ed.setTypeface(font_ch_style);
		younis.setTypeface(font_ch_style);
		names.setTypeface(font_ch_style);
		qadr.setTypeface(font_ch_style);
		facebook.setTypeface(font_ch_style);
		positive.setTypeface(font_ch_style);
		profile_user.setTypeface(font_ch_style);
		helpBtn.setTypeface(font_ch_style);
		topLabel.setTypeface(font_ch_style);
		lev.setTypeface(font_ch_style);
		qudsiBtn.setTypeface(font_ch_style);
		hadethBtn.setTypeface(font_ch_style);
		quranBtn.setTypeface(font_ch_style);
		ebadatBtn.setTypeface(font_ch_style);

	}

	/**
	 * This and the handlers below take one View and are not called from this class; their View
	 * argument is never read.
	 */
	public void qudsi_click(View view) {
		Intent i = new Intent(MainActivity.this, FormActivity.class);
		i.putExtra("Form_Name", "Qudsi");
		startActivity(i);
		mySys.makeVarbiration();
	}
	public void main_personalBtn(View view) {
		startActivity(new Intent(MainActivity.this,
				Personal_SettingActivity.class));
		mySys.makeVarbiration();

	}
	public void main_hadethClick(View view) {
		Intent i = new Intent(MainActivity.this, FormActivity.class);
		i.putExtra("Form_Name", "Hadeth");
		startActivity(i);
		mySys.makeVarbiration();
	}

	/**
	 * AzkarActivity picks its content from the "type" int extra: 3 here and 1 in elkahf_click.
	 */
	public void ebadat_Click(View view) {
		Intent i = new Intent(MainActivity.this, AzkarActivity.class);
		i.putExtra("type", 3);
		startActivity(i);
		mySys.makeVarbiration();

	}

	/**
	 * Records an analytics event with the value 1 before opening AzkarActivity.
	 */
	public void elkahf_click(View view) {
		MyApplication.getInstance().trackEventSendValue(
				"القران الكريم", "click", "عرض الصور",
				1);
		Intent i = new Intent(MainActivity.this, AzkarActivity.class);
		i.putExtra("type", 1);
		startActivity(i);
		mySys.makeVarbiration();

	}

	/**
	 * Looks up every view used elsewhere in this class; each ID must exist in activity_main2, or
	 * the field stays null and the later setTypeface or setOnClickListener call fails.
	 */
	public void bindViews() {
		notiBtn = (Button)findViewById(R.id.noti_Button);
		fwaedBtn = (Button) findViewById(R.id.main_fwaedBtn);
		shareBtn = (Button) findViewById(R.id.main_sharebtn);
		startBtn = (Button) findViewById(R.id.main_startBtn);
		defBtn = (Button) findViewById(R.id.main_defBtn);
		useBtn = (Button) findViewById(R.id.main_useBtn);
		est2 = (Button) findViewById(R.id.main_btn_estghfar2);
		slla = (Button) findViewById(R.id.main_btn_sllaNabbe);
		sendUsOp = (Button) findViewById(R.id.like_facebook);
		setting = (ImageView) findViewById(R.id.main_setting_img);
		m_power = (Button) findViewById(R.id.main_power);
		azkar = (Button) findViewById(R.id.main_azkar);
		fwa2ed = (Button) findViewById(R.id.main_prayer);
		younis = (Button) findViewById(R.id.main_younis);
		names = (Button) findViewById(R.id.main_names);
		qadr = (Button) findViewById(R.id.main_qadr);
		facebook = (Button) findViewById(R.id.main_facebook_group);
		positive = (Button) findViewById(R.id.main_pos);
		lev = (Button) findViewById(R.id.main_Level);
		levelPic = (ImageView) findViewById(R.id.main_levelPic);
		profile_user = (Button) findViewById(R.id.main_personal);
		helpBtn = (Button) findViewById(R.id.main_help_Btn);
		topLabel = (TextView) findViewById(R.id.main_top_sen);

		exit_press = 0;

		qudsiBtn = (Button)findViewById(R.id.main_qudsiBtn);
		hadethBtn = (Button)findViewById(R.id.main_hadeth);

		quranBtn = (Button)findViewById(R.id.main_elkahfBtn);
		ebadatBtn = (Button)findViewById(R.id.main_3ebadat);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	/**
	 * Schedules the daily alarms on first run. Each alarm's request code is idFactor plus the
	 * hour, so the six alarms get the distinct codes 107, 117, 210, 213, 215 and 220.
	 */
	public void inFirst() {
		int idFactor = 100;

		// "cb1" defaults to true, so on a fresh install the morning and evening alarms are always
		// scheduled.
		Boolean mor = sPrefs.getBoolean("cb1", true);
		Log.i("morning flag", mor + " ");
		if (mor) {
			editor.putBoolean("cb1", true);
			makeNotificationTimer(MORNING_HOUR,
					getResources().getString(R.string.noti_morning), idFactor);
			makeNotificationTimer(NIGHT_HOUR,
					getResources().getString(R.string.noti_night), idFactor);

		}

		// The hours 10, 13, 15 and 20 are scheduled whatever "cb1" says; commit writes "cb1" and
		// "np" to disk before those alarms are set.
		idFactor = 200;
		editor.putInt("np", 3);
		editor.commit();
		// for non-morning and night notifications

		makeNotificationTimer(10, getResources().getString(R.string.noti_1),
				idFactor);
		makeNotificationTimer(13, getResources().getString(R.string.noti_2),
				idFactor);
		makeNotificationTimer(15, getResources().getString(R.string.noti_3),
				idFactor);
		makeNotificationTimer(20, getResources().getString(R.string.noti_4),
				idFactor);

	}

	/**
	 * Sets a daily repeating RTC_WAKEUP alarm for the next time it is the given hour. If that hour
	 * has already started or passed today, the first alarm goes off tomorrow: at 14:30, hour 13
	 * first fires tomorrow at 13:00, hour 15 today at 15:00, and hour 14 tomorrow at 14:00.
	 */
	public void makeNotificationTimer(int hour, String message, int idFactor) {
		// creating the pending intent object and send the repeated message at
		// mentioned hours.
		int id = idFactor + hour;
		Calendar cal = new GregorianCalendar();
		// Create a Calendar to be the actual current time
		cal.setTimeInMillis(System.currentTimeMillis());
		// Do a quick check to make sure we didn't specify a time in the past
		if (hour <= cal.get(Calendar.HOUR_OF_DAY))
			cal.add(Calendar.DAY_OF_YEAR, 1);
		// Set the alarm to start at approximately hours of the day.
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		// Create an Intent and set the class that will execute when the Alarm
		// triggers
		Intent intent = new Intent(mContext, MyAlarmReceiver.class);
		// PendingIntents are told apart by request code as well as by intent, so two calls with
		// the same idFactor and hour produce the same PendingIntent and the second alarm replaces
		// the first.
		intent.setAction("MyPackage.MyAlarmReceiver");
		// Put extra string into the intent
		intent.putExtra(MESSAGE_TAG, message);
		// Passes the message text and the id on to MyAlarmReceiver as extras.
		intent.putExtra("id", id);
		// Create a PendingIntent to be triggered when the alarm goes off
		PendingIntent pi = PendingIntent.getBroadcast(mContext, id, intent, 0);
		// Set the Alarm to repeat daily at the given hour
		alarm.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
				AlarmManager.INTERVAL_DAY, pi);
		Log.v("Alarm", hour + " : 00   " + message);
		Log.v("Alarm", "made the alarm at : " + cal.getTime().toString());

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * On Back, one of two dialogs is shown. The rating dialog appears only while
	 * mySys.getRateFlag() is false, and otherwise the plain exit dialog is shown.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent key) {

		AlertDialog.Builder ad = new AlertDialog.Builder(MainActivity.this);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// nextInt(17) returns 0 to 16, and only 0 and 1 pass, so the rating dialog shows on
			// about 2 Back presses in 17.
			int random = new Random().nextInt(17) ;
			if(random < 2 && !mySys.getRateFlag()){

				ad.setCancelable(true);

				ad.setIcon(R.drawable.ic_alert);
				ad.setTitle(getResources().getString(
						R.string.exit_sen_title2));
				ad.setMessage(getResources().getString(
						R.string.rate_exit_sen));

				ad.setPositiveButton(getResources().getString(
						R.string.votenow),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								Intent i = new Intent(
										Intent.ACTION_VIEW);
								i.setData(Uri
										.parse("https://play.google.com/store/apps/details?id=com.ralrolix.estghfar"));
								startActivity(i);
									
							}
						});
				ad.setNegativeButton(getResources().getString(
						R.string.noLater),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {


								finish();
								Intent intent = new Intent(
										Intent.ACTION_MAIN);
								intent.addCategory(Intent.CATEGORY_HOME);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
									
							}
						});

				ad.setNeutralButton(getResources().getString(R.string.Ivoted), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mySys.setRatFlag(true);
						finish();
						Intent intent = new Intent(
								Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_HOME);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
				});
				ad.show();
			}else{
				// Exit dialog: "yes" only brings up the home screen without finishing, so this
				// activity stays in its task, while "no" just closes the dialog.
				ad.setCancelable(true);

				ad.setTitle(getResources().getString(
						R.string.exit_sen_title));
				ad.setMessage(getResources().getString(
						R.string.exit_sen));

				ad.setIcon(R.mipmap.ic_launcher);
				ad.setPositiveButton(getResources().getString(
						R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								Intent intent = new Intent(
										Intent.ACTION_MAIN);
								intent.addCategory(Intent.CATEGORY_HOME);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							}
						});
				ad.setNegativeButton(getResources().getString(
						R.string.no),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});

				ad.show();
			}
			
		}

		// Back is kept here, so leaving is done only through the dialog buttons. Other keys keep
		// their default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, key);
	}

	public void goLevels(View v) {
		startActivity(new Intent(MainActivity.this, LevelsActivity.class));
		mySys.makeVarbiration();
	}

	/**
	 * Asks for storage permission only when it is not granted and no rationale is due. The
	 * screenshot is taken and saved on this same call either way.
	 */
	public void share_Level(View v) {

		if (ContextCompat.checkSelfPermission(this,
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
					android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				ActivityCompat.requestPermissions(this,
						new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE },
						1);
			}
		}

		// The root view's drawing cache is turned on so that getDrawingCache returns a bitmap of
		// everything now on screen.
		View v1 = getWindow().getDecorView().getRootView();
		v1.setDrawingCacheEnabled(true);
		myBitmap = v1.getDrawingCache();
		saveBitmap(myBitmap);
		mySys.makeVarbiration();

	}

	/**
	 * Writes the bitmap as a PNG to a fixed path under external storage, so each share overwrites
	 * the previous file. On a file error it logs and returns without sharing.
	 */
	public void saveBitmap(Bitmap bitmap) {
		String filePath = Environment.getExternalStorageDirectory()
				+ File.separator + "Pictures/screenshot.png";
		File imagePath = new File(filePath);
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(imagePath);
			// PNG is lossless, so the quality value 100 does not change the output.
			bitmap.compress(CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
			// Sharing starts only after the file has been written and closed.
			share_Level_ScreenShot(filePath);
		} catch (FileNotFoundException e) {
			Log.e("GREC", e.getMessage(), e);
		} catch (IOException e) {
			Log.e("GREC", e.getMessage(), e);
		}
	}

	/**
	 * Shares the saved image together with a message built from the two level_share strings around
	 * the current level, for example the first string, then 5, then the second.
	 */
	public void share_Level_ScreenShot(String path) {

		int level = mySys.getLevel();
		String msg = getResources().getString(R.string.level_share_Extra1)
				+ level
				+ getResources().getString(R.string.level_share_Extra2);

		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

		emailIntent.putExtra(Intent.EXTRA_TEXT, msg);
		emailIntent.setType("image/png");
		Uri myUri = Uri.parse("file://" + path);
		emailIntent.putExtra(Intent.EXTRA_STREAM, myUri);
		startActivity(Intent.createChooser(emailIntent, getResources()
				.getString(R.string.share_level_above_title)));

	}

	/**
	 * Inflates helpdialogmain into a framework AlertDialog offering both counting screens.
	 * onCreate calls it with null, which works because the View argument is never read.
	 */
	public void showHelpDialog(View v) {
		mySys.makeVarbiration();
		LayoutInflater layoutInflaterAndroid = this.getLayoutInflater();
		View alertLayout = layoutInflaterAndroid.inflate(
				R.layout.helpdialogmain, null);
		android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(
				this);
		alert.setTitle("مساعدة");
		alert.setView(alertLayout);

		alert.setCancelable(true);
		alert.setIcon(R.drawable.ic_alert);

		alert.setPositiveButton(
				getResources().getString(R.string.gotoeshtghfar),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						startActivity(new Intent(MainActivity.this,
								Estghfar2Activity.class));
					}
				});
		alert.setNegativeButton(getResources().getString(R.string.gototasbeh),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(MainActivity.this,
								EstghfarActivity.class));

					}
				});

		alert.setNeutralButton(getResources().getString(R.string.noLater),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});

		// The neutral "later" button has an empty handler, and the button closes the dialog by
		// itself.
		android.app.AlertDialog dialog = alert.create();
		dialog.show();

	}

	/**
	 * Shows one random line from the alertString array with buttons for the two counting screens
	 * and an empty "later" button.
	 */
	public void showDialogRandom(){

		AlertDialog.Builder ad = new AlertDialog.Builder(MainActivity.this);
		String[] sent = getResources().getStringArray(R.array.alertString);
		String s;
		try {
		Random random = new Random();
		// With an empty array, nextInt(0) throws, and the catch block shows slle_error instead.
		int ran = random.nextInt(sent.length);
		  s = sent[ran];
		}catch (Exception e){
			s = getResources().getString(R.string.slle_error);
		}
		ad.setCancelable(true);
		ad.setTitle(getResources().getString(R.string.app_name));
		ad.setMessage(s);
		ad.setIcon(R.drawable.ic_alert);
		ad.setPositiveButton(getResources().getString(R.string.gotoeshtghfar),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
										int whichButton) {
						startActivity(new Intent(MainActivity.this,
								Estghfar2Activity.class));
					}
				});
		ad.setNegativeButton(getResources().getString(R.string.gototasbeh),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						startActivity(new Intent(MainActivity.this,
								EstghfarActivity.class));
					}
				});
		ad.setNeutralButton(getResources().getString(R.string.noLater),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {

					}
				});
		ad.show();

		return;
	}

	/**
	 * Shows a custom framework dialog from activity_hint whose two buttons set the rate flag;
	 * nothing in this class calls it.
	 */
	public void Rate_Dialog() {
		this.mySys.makeVarbiration();
		LayoutInflater inflater = getLayoutInflater();
		View alertLayout = inflater.inflate(R.layout.activity_hint, null);
		android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(
				this);
		alert.setTitle(getResources().getString(R.string.help1));
		alert.setView(alertLayout);
		alert.setIcon(R.mipmap.ic_launcher);
		alert.setCancelable(true);
		android.app.AlertDialog dialog = alert.create();
		dialog.show();
		TextView title, txt;
		title = (TextView) alertLayout.findViewById(R.id.def_number);
		txt = (TextView) alertLayout.findViewById(R.id.def_number);
		Button neverShowBtn = (Button) alertLayout
				.findViewById(R.id.hint_never_show);

		Button okBtn = (Button) alertLayout.findViewById(R.id.hint_ok);

		title.setText(getResources().getString(R.string.exit_sen_title2));
		txt.setText(getResources().getString(R.string.rate_exit_sen));

		// "Never show" marks the app as rated, finishes this activity and brings up the home
		// screen.
		neverShowBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mySys.setRatFlag(true);
				finish();
				Intent intent = new Intent(
						Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				mySys.makeVarbiration();

			}
		});

		// "OK" clears the rate flag and opens the app's store page; the dialog has no dismiss call
		// here.
		okBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mySys.setRatFlag(false);
				Intent i = new Intent(
						Intent.ACTION_VIEW);
				i.setData(Uri
						.parse("https://play.google.com/store/apps/details?id=com.ralrolix.estghfar"));
				startActivity(i);
				mySys.makeVarbiration();

			}
		});

	}

}
