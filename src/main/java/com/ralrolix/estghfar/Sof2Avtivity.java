/*
 * Shows a results screen for four counts that arrive as intent extras: each count is printed on
 * its own line after its label, and their sum goes on a fifth line. onCreate loads a banner and an
 * interstitial ad, binds the views, rolls through ShareMe to decide whether the share button and
 * its note appear, then fills in the counts and sets the fonts. The interstitial is shown only
 * from onStop, and closing it opens MainActivity. The back, menu and share buttons each start
 * another screen and call appHelper.makeVarbiration().
 */
package com.ralrolix.estghfar;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Sof2Avtivity extends Activity {
    InterstitialAd mInterstitialAd;
TextView lineText1,lineText2,lineText3,lineText4,title,sum,note;
    Button back, menuButton,share;
    Sys appHelper;
    int count1,count2,count3,count4;
    @Override
    protected void onPause() {
        super.onPause();

    }
    @Override
    protected void onStop(){
        super.onStop();
        // A loaded interstitial is shown only when this screen is finishing, so a screen that the
        // back, menu or share buttons open, or the app going to the background, gets none.
        if (isFinishing() && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end2);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        appHelper=new Sys(this);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // The interstitial starts loading as soon as the screen opens so it can be ready when
        // onStop checks isLoaded(). If loading has not finished by then, no ad appears.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_ad_unit_id));

        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Runs after the ad shown from onStop is closed. If the back key led here,
                // onKeyDown has already started MainActivity once, and this starts it a second
                // time.
                Intent i = new Intent();
                i.setClass(Sof2Avtivity.this, MainActivity.class);
                startActivity(i);
            }

        });
        note= (TextView) findViewById(R.id.end_txt6);
        lineText1 = (TextView) findViewById(R.id.end_txt1);
        lineText2 = (TextView) findViewById(R.id.end_txt2);
        lineText3 = (TextView) findViewById(R.id.end_txt3);
        lineText4 = (TextView) findViewById(R.id.end_txt4);
        sum = (TextView) findViewById(R.id.end_txt5);
         title = (TextView) findViewById(R.id.end1_title);
        back = (Button) findViewById(R.id.end_backPageBtn);
        menuButton= (Button) findViewById(R.id.end_backBtn);
        share= (Button) findViewById(R.id.end_shareBtn);

        // ShareMe writes to share and note, so it must run after both are bound above. It also
        // calls makeVarbiration as soon as the screen opens.
        ShareMe();
         back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Sof2Avtivity.this, Estghfar2Activity.class);
                appHelper.makeVarbiration();
                startActivity(i);
            }
        });
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Sof2Avtivity.this, MainActivity.class));
                appHelper.makeVarbiration();

            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same string is used as the shared text and as the chooser's title. The
                // subject is a single space rather than being left out.
                String shareMsg=getResources().getString(R.string.sharemsg);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, " ");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                startActivity(Intent.createChooser(sharingIntent, shareMsg));
                appHelper.makeVarbiration();

            }
        });
        // Extras are read only on a fresh start. When the activity is recreated from saved state,
        // this block is skipped and this code does not refill the count lines.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                // Only the note is reset here. The share button keeps the visibility that the roll
                // in ShareMe gave it.
                note.setText(getResources().getString(R.string.slle));
            } else {
                // This is a second roll and a second vibration on top of the one above. A losing
                // roll hides share again.
                ShareMe();
                // getInt returns 0 for a missing key, so extras without these keys show zeros.
                // These keys differ from the ones SofAvtivity reads.
                count1 = extras.getInt("number11");
                count2 = extras.getInt("number22");
                count3 = extras.getInt("number33");
                count4 = extras.getInt("number44");
                // Each line is the label, a separator, the count and a trailing space. For count1
                // = 33 this gives the lab1 string followed by "  : 33 ".
                String s = getResources().getString(R.string.lab1) + "  : " + count1;
                lineText1.setText(s + " ");
                s = getResources().getString(R.string.lab2) + "  : " + count2;
                lineText2.setText(s + " ");
                s = getResources().getString(R.string.lab3) + "   : " + count3;
                lineText3.setText(s + " ");
                s = getResources().getString(R.string.lab4) + "   :" + count4;
                lineText4.setText(s + " ");
                // The total is recomputed from the four extras: 10 + 20 + 30 + 40 gives 100.
                int su = count1 + count2 + count3 + count4;
                s = getResources().getString(R.string.end_cal) + "  " + su;
                sum.setText(s + " ");
            }
        }
        changeFont();
    }
    private void changeFont() {
        // Two asset fonts are loaded: the first for the count lines, sum and note, the second for
        // the title and the three buttons.
        Typeface font_ch_style = Typeface.createFromAsset(getAssets(), "fonts/arab_nskh.ttf");
        lineText1.setTypeface(font_ch_style);
        lineText2.setTypeface(font_ch_style);
        lineText3.setTypeface(font_ch_style);
        lineText4.setTypeface(font_ch_style);
        sum.setTypeface(font_ch_style);
        note.setTypeface(font_ch_style);
        font_ch_style = Typeface.createFromAsset(getAssets(), "fonts/arabic_titles.ttf");
        title.setTypeface(font_ch_style);
        back.setTypeface(font_ch_style);
        menuButton.setTypeface(font_ch_style);
        share.setTypeface(font_ch_style);
    }
    public  void ShareMe(){
        // This call sits outside the try, so an exception from makeVarbiration is not turned into
        // the slle_error note.
        appHelper.makeVarbiration();
        try {
        // one chance in four to show the share button
        Random rand=new Random();
         // nextInt(4) yields 0 to 3. Only 1 shows share, so 0, 2 and 3 hide it. INVISIBLE keeps
         // the button's space in the layout.
         int roll=rand.nextInt(4);
        if(roll!=1){
            share.setVisibility(View.INVISIBLE);
            note.setText(getResources().getString(R.string.slle));
        }
        else{
            share.setVisibility(View.VISIBLE);
            note.setText(getResources().getString(R.string.end_txt_hades));
        }
        }catch (Exception e){
            // Any exception while rolling or updating the views ends with this note, and share
            // keeps whatever visibility was last set.
            note.setText(getResources().getString(R.string.slle_error));
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens MainActivity, and the default handling then finishes this activity. Other
        // keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }
}
