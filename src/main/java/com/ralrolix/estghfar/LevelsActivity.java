/*
 * Lists the level names from the Levels_Str array and scrolls to the user's current level. The
 * level number appears on a button that opens StatisticsActivity, and level details from Sys fill
 * a label below it. A banner ad is loaded and then hidden when Sys reports no connection, and an
 * interstitial is loaded for the back button. The three header views use a font from the app
 * assets.
 */
package com.ralrolix.estghfar;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class LevelsActivity extends ListActivity {

    ListView l1;
    TextView firstText;
    Button secondText;
    InterstitialAd mInterstitialAd;

    TextView thirdText;

    public Sys mySys;
    private int pos;
    private ArrayAdapter<String> adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
/////////////////////////////////////////////////////////// Ad

        AdView mAdView = (AdView) findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mySys=new Sys(this);
        mAdView.loadAd(adRequest);

/////////////////////////////////////////////////////////// Full Ad

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_ad_unit_id));
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest2);

        // The banner request has already been made; only its view is hidden when there is no
        // connection.
        if(!mySys.checkConnection())
                mAdView.setVisibility(View.GONE);

        ///////////////////////////////////////////////////////////

        l1=(ListView)findViewById(android.R.id.list);
        firstText=(TextView)findViewById(R.id.lev_lab1);
        secondText=(Button)findViewById(R.id.lev_lab2);
        thirdText=(TextView)findViewById(R.id.lev_lab3);

        int nowLevel=mySys.getLevel();
        secondText.setText(getResources().getString(R.string.level_Label2)+" "+nowLevel);
        String [] parms = getResources().getStringArray(R.array.Levels_Str);

        thirdText.setText(mySys.getLevelInfo());



        adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1,parms);
        setListAdapter(adapter);
        // Levels start at 1 and list rows at 0, so level 3 selects row 2.
        l1.setSelection(nowLevel-1);


        secondText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent nextAcitvity=new Intent(LevelsActivity.this,StatisticsActivity.class);
                startActivity(nextAcitvity);

            }
        });


        changeFont();///change font
    }

    /**
     * Loads the asset font on each call and applies it to the three header views; the list rows
     * keep their default font.
     */
    private void changeFont() {

        Typeface font_ch_style = Typeface.createFromAsset(getAssets(), "fonts/arabic_titles.ttf");
        firstText.setTypeface(font_ch_style);
        secondText.setTypeface(font_ch_style);
        thirdText.setTypeface(font_ch_style);
    }

    /**
     * Vibrates and opens MainActivity, then shows the interstitial only if it has finished
     * loading.
     */
    public void PageBack(View view){
        Intent next_activity=new Intent(LevelsActivity.this,MainActivity.class);
        startActivity(next_activity);
        mySys.makeVarbiration();
        if(mInterstitialAd.isLoaded())
            mInterstitialAd.show();
    }


    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {


        // Turns the 0-based row into a 1-based level number, so the first row gives 1.
        pos = position + 1;

    }
}
