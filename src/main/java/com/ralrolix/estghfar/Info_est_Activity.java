/*
 * Shows one numbered sentence at a time, in one of two modes chosen by the "type1" intent extra: 0
 * steps through sentences, and any other value steps through prayers, both fetched from Sys. The
 * back and next buttons move through the current list, and each press adds one to index. In prayer
 * mode, leaving by the back button or the back key hands index to saveData_prayer, which adds it
 * to the totals stored in "MyPrefs" and resets it. Share sends the shown text through a chooser,
 * and banner and interstitial ads are loaded on create.
 */
package com.ralrolix.estghfar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Info_est_Activity extends Activity {

    Button share, refresh;
    Bundle extras;
    InterstitialAd mInterstitialAd;

    public Sys mySys;
    TextView  number,topLabel;
    InfoBundle info;
    /**
     * Counts presses of back or next since the last save, not the position in the list;
     * saveData_prayer adds it to the stored totals and then sets it back to zero.
     */
    int index;
    TextView text;
    int temp;
    /**
     * Is 0 for sentence mode and 1 for prayer mode; it is set once in onCreate and stays 0 when
     * the intent has no extras.
     */
    int flag;
    Vibrator v;

    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs";
    SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mySys=new Sys(this);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // One editor is kept for the activity's whole life and reused by every save.
        editor = sharedpreferences.edit();
        index=0;


        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
       /////////////////////////////////////////////////////////// Full Ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_ad_unit_id));
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest2);
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
            }
        });



        topLabel=(TextView)findViewById(R.id.info_mainSen);
        number=(TextView)findViewById(R.id.info_numberLabel);
        share=(Button)findViewById(R.id.info_shareBtn);
        text=(TextView)findViewById(R.id.info_sen);
        info=new InfoBundle();
        v= (Vibrator) getSystemService (Context.VIBRATOR_SERVICE);

        // With no extras a toast is shown, but the screen is still filled from the empty
        // InfoBundle made above, and flag stays 0.
        extras = getIntent().getExtras();
        if(extras == null) {
            Toast.makeText(this, getResources().getString(R.string.slle_error), Toast.LENGTH_LONG).show();
        } else {
            // getInt gives 0 when "type1" is missing, so a missing key also picks sentence mode.
            int x= extras.getInt("type1");
            if(x==0) {
                flag = 0;
                info = mySys.giveMeFirstSentence();
                topLabel.setText(getResources().getString(R.string.info_main_sen));
            }else{
                flag = 1;
                info = mySys.giveMeFirstDo3a2();
                topLabel.setText(getResources().getString(R.string.main_Prayer));
            }


        }
        // String concatenation turns the number into text, with a leading space before it.
        number.setText(" "+info.getNumber());
        text.setText(info.getSentence());

        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // show the full-screen ad on roughly one share in four
                int ran=new Random().nextInt(4);

                if ((ran == 0) && (mInterstitialAd.isLoaded()))
                    mInterstitialAd.show();

                // The shared text is the sentence, three spaces, then the sharemsg1 string, and
                // the sentence is also used as the chooser title.
                String link=getResources().getString(R.string.sharemsg1);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, " ");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, text.getText().toString()+"   "+link);


                startActivity(Intent.createChooser(sharingIntent, text.getText().toString()));
            }
        });


    }

    /**
     * Opens MainActivity and vibrates, and only in prayer mode saves the presses; nothing here
     * finishes this activity.
     */
    public void PageBack(View view){
        Intent next_activity=new Intent(Info_est_Activity.this,MainActivity.class);

        startActivity(next_activity);
        mySys.makeVarbiration();
        // Only prayer mode saves totals, here and on the back key below.
        if(flag==1)
            saveData_prayer();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent nextActivity=new Intent(Info_est_Activity.this,MainActivity.class);
            // Here the save runs before MainActivity is started, while PageBack saves after
            // starting it.
            if(flag==1)
                saveData_prayer();
            startActivity(nextActivity);
        }

        // The default handling finishes this screen on back and keeps the other keys working.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Shows the previous item of the current mode, yet still adds one to index, because index
     * counts presses. For example, two presses of next and one of back leave index at 3.
     */
    public void backSenten(View view){
        mySys.makeVarbiration();
        index++;
        if(flag==0)
            info=mySys.giveMeBackSentence();
        else
            info=mySys.giveMeBackDo3a2();

        text.setText(info.getSentence());
        number.setText(" "+info.getNumber());

    }
    /**
     * Same as backSenten but forward: the mode's next item from Sys replaces both the shown text
     * and the number.
     */
    public void nextSenten(View view){

        mySys.makeVarbiration();
        index++;
        if(flag==0)
            info=mySys.giveMeNextSentence();
        else
            info=mySys.giveMeNextDo3a2();

        text.setText(info.getSentence());
        number.setText(" "+info.getNumber());

    }


    /**
     * Adds index to both "prayer_num" and "SumOfAll" and commits synchronously. For example, a
     * stored 10 plus 5 presses becomes 15, and the presses then count again from zero. Any
     * exception is swallowed, and the interstitial is still shown if it has loaded.
     */
    public void saveData_prayer(){

        try {

            int count1,sumOfAll;

            count1 = sharedpreferences.getInt("prayer_num", 0);
            sumOfAll = sharedpreferences.getInt("SumOfAll", 0);

            editor.putInt("prayer_num", count1+index);
            editor.putInt("SumOfAll",sumOfAll+index);
            editor.commit();

            int x;
            // The level is read before setLevel runs on the new totals, so a higher result means
            // this save crossed into a new level.
            int levelnow=mySys.getLevel();

            // The event value is the unsaved press count, so this call has to come before index is
            // reset.
            MyApplication.getInstance().trackEventSendValue("ad3ye mostjabe","End","all",index);
            index=0;


            x=mySys.setLevel();
            if(x>levelnow){
               // The toast text puts the new level number x between two fixed phrases.
               String str= "\u0644\u0642\u062f \u0623\u0635\u0628\u062d\u062a \u0645\u0631\u062d\u0644\u0629  "+": "+(x)+"  \u0645\u0640\u0628\u0640\u0627\u0631\u0643  ";
                Toast.makeText(this,str,Toast.LENGTH_LONG).show();}

        }catch (Exception e){}

        // This check sits outside the try, so it runs even when the save throws.
        if(mInterstitialAd.isLoaded())
            mInterstitialAd.show();

    }

}
