/*
 * Displays the user's stored counters: it reads about twenty integers from the MyPrefs preferences
 * file and writes each beside its label, plus a stored overall total. The level shown on
 * levelButton, its info text and the level picture all come from mySys, which therefore must be
 * created before bindViews runs. A banner ad is loaded and hidden when mySys reports no
 * connection. The interstitial is shown only from PageBack, after MainActivity has been started.
 */
package com.ralrolix.estghfar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class StatisticsActivity extends Activity {
    InterstitialAd mInterstitialAd;
    public Sys mySys;
    SharedPreferences sharedpreferences;
    /**
     * Name of the preferences file that every counter below is read from with MODE_PRIVATE.
     */
    public static final String MyPREFERENCES = "MyPrefs";

    TextView sabah, night, azkari, qudsi, sumText, prayers, names, younis, qadr,hadethTxt,sleepTxt;
    TextView statNum1, statNum2, statNum3, statNum4, statNum5, statNum6, statNum7, statNum8, statNum9, statNum10,powerText,topLabel1,topLabel2,levelInfoText;
    ImageView levelPic;
    Button levelButton;
    int count1, count2, count3, count4, count5, count6, count7, count8, count9, count10, count11, count12, count13, count14,qudsi_number,night_number,
            azkari_number, qadr_numbers,sabah_number,hadeth_number,sleep_number;
    /**
     * Read as stored under "SumOfAll", not added up from the other counters, so it can differ from
     * their sum.
     */
    int  sumOfAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stati);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mySys = new Sys(this);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // The request is already sent before this check. When it fails, GONE removes the banner
        // from the layout, so it takes no space.
        if (!mySys.checkConnection())
            mAdView.setVisibility(View.GONE);


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_ad_unit_id));

        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);
        // Closing the ad triggers nothing here, because PageBack has already started MainActivity
        // before showing it.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

        });


        // Must run before levelButton and levelInfoText are used below. It also needs mySys, since
        // it calls setLevelPicture.
        bindViews();
        // The button reads level_Label2, a space and the number, so level 3 shows as the label
        // followed by " 3".
        int levelLabel= mySys.getLevel();

        levelButton.setText(getResources().getString(R.string.level_Label2)+" "+levelLabel);
        levelInfoText.setText(mySys.getLevelInfo());

        // Opens LevelsActivity without calling makeVarbiration, unlike PageBack.
        levelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StatisticsActivity.this,LevelsActivity.class));
            }
        });

        // Every read below passes 0 as its default, so a key that was never written shows as 0.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        // Keys c1 to c5 feed statNum1 to statNum5. "nabi" and e1 to e4 feed statNum6 to statNum10.
        count1 = sharedpreferences.getInt("c1", 0);
        count2 = sharedpreferences.getInt("c2", 0);
        count3 = sharedpreferences.getInt("c3", 0);
        count4 = sharedpreferences.getInt("c4", 0);
        count5 = sharedpreferences.getInt("c5", 0);
        sumOfAll = sharedpreferences.getInt("SumOfAll", 0);
        count6 = sharedpreferences.getInt("nabi", 0);
        count7 = sharedpreferences.getInt("e1", 0);
        count8 = sharedpreferences.getInt("e2", 0);
        count9 = sharedpreferences.getInt("e3", 0);
        count10 = sharedpreferences.getInt("e4", 0);
        // The remaining keys each map to one named TextView, for example "power" to powerText and
        // "qadr" to qadr.
        count11 = sharedpreferences.getInt("power", 0);
        count12 = sharedpreferences.getInt("prayer_num", 0);
        count13 = sharedpreferences.getInt("younis", 0);
        count14 = sharedpreferences.getInt("names", 0);
        qadr_numbers = sharedpreferences.getInt("qadr", 0);

        sabah_number = sharedpreferences.getInt("Azkar_sabah", 0);
        night_number= sharedpreferences.getInt("Azkar_Night",0);
        azkari_number= sharedpreferences.getInt("Azkari",0);
        qudsi_number= sharedpreferences.getInt("Qudsi",0);
        hadeth_number= sharedpreferences.getInt("Hadeth",0);
        sleep_number= sharedpreferences.getInt("Azkar_Sleep",0);



        // Each line is the label, spaces and the value. count1 = 7 shows as the sat_label1 string
        // followed by "   7".
        statNum1.setText(getResources().getString(R.string.sat_label1) + "   " + count1);
        statNum2.setText(getResources().getString(R.string.sat_label2) + "   " + count2);
        statNum3.setText(getResources().getString(R.string.sat_label3) + "   " + count3);
        statNum4.setText(getResources().getString(R.string.sat_label4) + "  " + count4);
        statNum5.setText(getResources().getString(R.string.sat_label5) + "   " + count5);
        statNum6.setText(getResources().getString(R.string.slli) + "   " + count6);
        // These four lines reuse the lab1 to lab4 labels that Sof2Avtivity uses for its four
        // counts.
        statNum7.setText(getResources().getString(R.string.lab1) + "   " + count7);
        statNum8.setText(getResources().getString(R.string.lab2) + "   " + count8);
        statNum9.setText(getResources().getString(R.string.lab3) + "   " + count9);
        statNum10.setText(getResources().getString(R.string.lab4) + "   " + count10);
        powerText.setText(getResources().getString(R.string.power_sen) + "   " + count11);
        prayers.setText(getResources().getString(R.string.main_Prayer) + "   " + count12);
        younis.setText(getResources().getString(R.string.younis_est) + "   " + count13);
        names.setText(getResources().getString(R.string.main_names) + "   " + count14);
        qadr.setText(getResources().getString(R.string.qadr) + "   " + qadr_numbers);

        sabah.setText(getResources().getString(R.string.azkar_alert_morning) + "   " + sabah_number);
        night.setText(getResources().getString(R.string.azkar_alert_night) + "   " + night_number);
        azkari.setText(getResources().getString(R.string.personal_azkari) + "   " + azkari_number);
        qudsi.setText(getResources().getString(R.string.qudsiTxt) + "   " + qudsi_number);
        hadethTxt.setText(getResources().getString(R.string.hadeth_textBtn) + "   " + hadeth_number);
        sleepTxt.setText(getResources().getString(R.string.azkar_sleepTxt) + "   " + sleep_number);
        // The total line shows the stored sumOfAll value, not a sum of the lines above.
        sumText.setText(getResources().getString(R.string.sat_label6) + "   " + sumOfAll);


    }


    public void bindViews() {
        sabah = (TextView) findViewById(R.id.sta_sabah);
       night = (TextView) findViewById(R.id.sta_night);
        azkari = (TextView) findViewById(R.id.sta_azkari);
        qudsi = (TextView) findViewById(R.id.sta_qudsi_txt);
        statNum1 = (TextView) findViewById(R.id.sat_Num1);
        statNum2 = (TextView) findViewById(R.id.sat_Num2);
        statNum3 = (TextView) findViewById(R.id.sat_Num3);
        statNum4 = (TextView) findViewById(R.id.sat_Num4);
        statNum5 = (TextView) findViewById(R.id.sat_Num5);
        statNum6 = (TextView) findViewById(R.id.sat_Num6);
        statNum7 = (TextView) findViewById(R.id.sat_Num7);
        statNum8 = (TextView) findViewById(R.id.sat_Num8);
        statNum9 = (TextView) findViewById(R.id.sat_Num9);
        statNum10 = (TextView) findViewById(R.id.sat_Num10);
        powerText = (TextView) findViewById(R.id.sat_power);
        prayers = (TextView) findViewById(R.id.sat_prayers);
        younis = (TextView) findViewById(R.id.sat_younis);
        names = (TextView) findViewById(R.id.sat_names);
        qadr = (TextView) findViewById(R.id.sat_qadr);
        sumText = (TextView) findViewById(R.id.sat_Num11);
        levelPic = (ImageView) findViewById(R.id.sta_levelPic);
        // The picture is set during binding, so mySys has to exist before bindViews is called.
        mySys.setLevelPicture(levelPic);

        topLabel1= (TextView) findViewById(R.id.sta_lab1);
        topLabel2= (TextView) findViewById(R.id.sta_lab2);
        levelButton= (Button) findViewById(R.id.sta_lab3);
        levelInfoText= (TextView) findViewById(R.id.sta_lab4);
        hadethTxt= (TextView) findViewById(R.id.sta_hadeth);
        sleepTxt= (TextView) findViewById(R.id.sta_sleep);

    }

    /**
     * Starts MainActivity first and then shows the interstitial if it is loaded. This activity is
     * not finished here.
     */
    public void PageBack(View view) {
        startActivity(new Intent(this, MainActivity.class));
        mySys.makeVarbiration();
        // If the ad is still loading or failed to load, navigation goes ahead without an ad.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
