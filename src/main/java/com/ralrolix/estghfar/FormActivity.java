/*
 * Shows one chosen collection of string-array sentences as swipeable pages, with a row of buttons
 * that can be toggled on to favourite, copy, share or get help for the sentence on screen.
 * onCreate reads the "Form_Name" extra, picks a title and array, wraps each entry in an InfoBundle
 * and hands the list to the inner Swip_page adapter, restoring a stored page for some forms
 * through Sys. The adapter counts every page it builds in counter, which saveData later adjusts,
 * reports to analytics and, for some forms, passes to Sys together with the current page before
 * returning to MainActivity. Banner and interstitial ads are loaded once in google_ads, and the
 * interstitial is shown at several points when it is ready.
 */
package com.ralrolix.estghfar;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

public class FormActivity extends Activity {

    /**
     * True while the extra buttons are hidden; Setting_click flips it on each click, starting from
     * the true that initViews sets.
     */
    boolean setting_open;

    TextView title, txt, sent_Number;

    ArrayList<InfoBundle> list_Strings = new ArrayList<>();
    Bundle extras;
    ViewPager viewPager;
    Resources res;
    Swip_page swip;
    String[] strings_Arr;
    Sys mySys;
    String form_id;
    Typeface font_ch_style;

    InterstitialAd mInterstitialAd;

    Animation tran_in, tran_out, rotate;

    ImageView love_it, setting_btn, share_btn, help_btn, copy_img;


    /**
     * counter counts the pages the adapter has built during this visit, not the page the user is
     * on; saveData reads it and the adapter displays it.
     */
    int counter, array_position, flag;
    AdView mAdView;


    /**
     * Shows a loaded interstitial on about half of all pauses: nextInt(50) + 1 is uniform over
     * 1..50, and 25 of those values (26..50) pass the test.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Random rand = new Random();
        int n = rand.nextInt(50) + 1;
        if (n > 25) {
            // To count with Random number.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, because initViews and google_ads look up views in it;
        // initViews must also run before google_ads, which calls checkConnection on the mySys that
        // initViews creates.
        setContentView(R.layout.activity_form2);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Link All Btns in 'Setting Menu '
        initViews();
        // Load Google Ads.
        google_ads();
        //Show Toast for Scroll
        Toast.makeText(FormActivity.this, getResources().getString(R.string.form_shar7), Toast.LENGTH_LONG).show();
        res = getResources();
        // Without extras only an error toast is shown: no adapter is set and the title keeps its
        // layout text, so the pager stays empty.
        extras = getIntent().getExtras();
        if (extras == null) {
            Toast.makeText(FormActivity.this, getResources().getString(R.string.slle_error), Toast.LENGTH_LONG).show();
        } else {
            //Get Value from Bundle ..
            form_id = extras.getString("Form_Name");
            // Each known form id selects a title and a string array; every entry becomes an
            // InfoBundle numbered by its array index, so positions in list_Strings match pager
            // positions, which the copy, share and favourite handlers rely on. An unknown id falls
            // to default and leaves the pager empty.
            switch (form_id) {
                case "Positive":
                    // The Positive form starts with the favourite button hidden.
                    love_it.setVisibility(View.GONE);
                    title.setText(getResources().getString(R.string.positive_title));
                    strings_Arr = res.getStringArray(R.array.positive_arr);
                    for (int i = 0; i < strings_Arr.length; i++) {
                        list_Strings.add(new InfoBundle(strings_Arr[i], i));
                    }
                    swip = new Swip_page(this, list_Strings);
                    viewPager.setAdapter(swip);
                    // Reopens at the page saveData stored for this form; the morning, night, sleep
                    // and Fadel_Quran forms have no such call and start at page 0.
                    viewPager.setCurrentItem(mySys.getPositiveIDNumber());
                    break;
                case "Azkar_sabah":
                    title.setText(getResources().getString(R.string.azkar_alert_morning));
                    strings_Arr = res.getStringArray(R.array.Azkar_Morning_Str);
                    for (int i = 0; i < strings_Arr.length; i++) {
                        list_Strings.add(new InfoBundle(strings_Arr[i], i));
                    }
                    swip = new Swip_page(this, list_Strings);
                    viewPager.setAdapter(swip);
                    break;
                case "Azkar_night":
                    title.setText(getResources().getString(R.string.azkar_alert_night));
                    strings_Arr = res.getStringArray(R.array.Azkar_Night_Str);
                    for (int i = 0; i < strings_Arr.length; i++) {
                        list_Strings.add(new InfoBundle(strings_Arr[i], i));
                    }
                    swip = new Swip_page(this, list_Strings);
                    viewPager.setAdapter(swip);
                    break;
                case "Azkar_sleep":
                    title.setText(getResources().getString(R.string.azkar_sleepTxt));
                    strings_Arr = res.getStringArray(R.array.azkar_sleep);
                    for (int i = 0; i < strings_Arr.length; i++) {
                        list_Strings.add(new InfoBundle(strings_Arr[i], i));
                    }
                    swip = new Swip_page(this, list_Strings);
                    viewPager.setAdapter(swip);
                    break;
                case "Azkar_benifts":
                    title.setText(getResources().getString(R.string.info_main_sen));
                    strings_Arr = res.getStringArray(R.array.est_StringArray);
                    for (int i = 0; i < strings_Arr.length; i++) {
                        list_Strings.add(new InfoBundle(strings_Arr[i], i));
                    }
                    swip = new Swip_page(this, list_Strings);
                    viewPager.setAdapter(swip);
                    viewPager.setCurrentItem(mySys.getBeniftsIDNumber());
                    break;
                case "Prayers":
                    title.setText(getResources().getString(R.string.main_Prayer));
                    strings_Arr = res.getStringArray(R.array.Do3a2_Arr);
                    for (int i = 0; i < strings_Arr.length; i++) {
                        list_Strings.add(new InfoBundle(strings_Arr[i], i));
                    }
                    swip = new Swip_page(this, list_Strings);
                    viewPager.setAdapter(swip);
                    viewPager.setCurrentItem(mySys.getPrayersIDNumber());
                    break;
                case "Qudsi":
                    title.setText(getResources().getString(R.string.qudsiTxt));
                    strings_Arr = res.getStringArray(R.array.Qudsi_Arr);
                    for (int i = 0; i < strings_Arr.length; i++) {
                        list_Strings.add(new InfoBundle(strings_Arr[i], i));
                    }
                    swip = new Swip_page(this, list_Strings);
                    viewPager.setAdapter(swip);
                    viewPager.setCurrentItem(mySys.getQudsiIDNumber());
                    break;
                case "Hadeth":
                    title.setText(getResources().getString(R.string.hadeth_textBtn));
                    strings_Arr = res.getStringArray(R.array.hadesArr);
                    for (int i = 0; i < strings_Arr.length; i++) {
                        list_Strings.add(new InfoBundle(strings_Arr[i], i));
                    }
                    swip = new Swip_page(this, list_Strings);
                    viewPager.setAdapter(swip);
                    viewPager.setCurrentItem(mySys.getHadethIDNumber());
                    break;
                case "Diffrent":
                    title.setText(getResources().getString(R.string.defrent_main_btn));
                    strings_Arr = res.getStringArray(R.array.end_Es_Array);
                    for (int i = 0; i < strings_Arr.length; i++) {
                        list_Strings.add(new InfoBundle(strings_Arr[i], i));
                    }
                    swip = new Swip_page(this, list_Strings);
                    viewPager.setAdapter(swip);
                    viewPager.setCurrentItem(mySys.getDiffrentIDNumber());
                    break;
                case "Fadel_Quran":
                    title.setText(getResources().getString(R.string.fadel_qruan_txt));
                    strings_Arr = res.getStringArray(R.array.quran_benfits_arr);
                    for (int i = 0; i < strings_Arr.length; i++) {
                        list_Strings.add(new InfoBundle(strings_Arr[i], i));
                    }
                    swip = new Swip_page(this, list_Strings);
                    viewPager.setAdapter(swip);
                    break;
                default:
                    break;
            }
            // The title font is applied only when extras exist; page text gets a different font
            // inside the adapter.
            font_ch_style = Typeface.createFromAsset(getAssets(), "fonts/arabic_titles.ttf");
            title.setTypeface(font_ch_style);
        }
    }

    // To make Google Ads ..
    private void google_ads() {
        // The banner is requested first and hidden afterwards if mySys reports no connection; the
        // interstitial loads separately and every place that shows it checks isLoaded first.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // To Prepare Google Full Ads ..
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_ad_unit_id));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);
        // Disappear the Ads if there is not Internet Connection ..
        if (!mySys.checkConnection()) {
            mAdView.setVisibility(View.GONE); // If there is no internet
        }
    }

    /**
     * Back-arrow handler: stores progress, opens MainActivity and vibrates; unlike the hardware
     * Back path in onKeyDown, nothing here finishes this activity.
     */
    public void PageBack(View view) {
        saveData();
        startActivity(new Intent(FormActivity.this, MainActivity.class));
        mySys.makeVarbiration();

    }

    // Adds the current sentence to the favourites.
    public void love_itFavourit(View view) {
        DB_Sqlite db = new DB_Sqlite(this);
        // Reads the sentence of the visible page; the boolean from insertZeker decides whether the
        // success or the error message is shown.
        String favourit = list_Strings.get(viewPager.getCurrentItem()).getSentence();
        String msg;
        if (db.insertZeker(favourit)) {
            msg = getResources().getString(R.string.personal_add_done);
        } else {
            msg = getResources().getString(R.string.personal_add_error);
        }
        // For Analatics.
        MyApplication.getInstance().trackEventSend(
                getResources().getString(R.string.ana_likeSentense),
                getResources().getString(R.string.ana_likeContentForm_title), 1
        );
        mySys.makeVarbiration();
        // To make alert and show msg to User
        makeDialogMsg(msg);
    }

    public void makeDialogMsg(String msg) {
        // Shows msg in a cancelable dialog titled with the app name; the OK listener is empty, so
        // the button only dismisses. It reads res, which onCreate assigns after initViews and
        // google_ads.
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle(res.getString(R.string.app_name));
        ad.setCancelable(true);
        ad.setMessage(msg);
        ad.setIcon(R.mipmap.ic_launcher);
        ad.setPositiveButton(res.getString(R.string.tamam), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        ad.show();
    }

    public void form1_Help(View view) {
        // To make alert and show msg to User
        makeDialogMsg(getResources().getString(R.string.form1_HelpMsg));
        mySys.makeVarbiration();
    }

    public void form1_Copy(View view) {
        // The copied text is the visible sentence followed by this fixed suffix; it is copied as
        // plain text and confirmed with a fixed toast.
        String share = "\n تطبيق سيد الاستغفار"+"  https://goo.gl/VmHXLA";
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("t", list_Strings.get(viewPager.getCurrentItem()).getSentence() +share);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(FormActivity.this, "تم نسخ النص للحافظة ", Toast.LENGTH_LONG).show();
    }

    public void Share_content(View view) {
        // To Show GoogleFulls.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

        String s = list_Strings.get(viewPager.getCurrentItem()).getSentence();
        mySys.makeVarbiration();
        String link = getResources().getString(R.string.sharemsg1);

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, " ");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, s + "   \n" + link);
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name_1)));

        MyApplication.getInstance().trackEventSendValue("Share Content from Form", "share content", "share", 1);

        // For Google Analtico.
        MyApplication.getInstance().trackEventSend(
                getResources().getString(R.string.ana_shareContent_title),
                getResources().getString(R.string.ana_shareContentForm_title), 1
        );
    }

    //Link All Btns in 'Setting Menu '
    private void initViews() {
        // Sys is created before anything else, because google_ads, the form switch and every click
        // handler use it.
        mySys = new Sys(this);
        title = (TextView) findViewById(R.id.form_title);
        viewPager = (ViewPager) findViewById(R.id.form_viewPager);
        setting_btn = (ImageView) findViewById(R.id.form1_setting_img);
        love_it = (ImageView) findViewById(R.id.form_loveit);
        copy_img = (ImageView) findViewById(R.id.form1_copy_img);
        share_btn = (ImageView) findViewById(R.id.form1_share_img);
        help_btn = (ImageView) findViewById(R.id.form1_help_img);
        // bringToFront puts these two buttons above their sibling views, so they draw and receive
        // touches on top.
        share_btn.bringToFront();
        help_btn.bringToFront();
        sent_Number = (TextView) findViewById(R.id.form_number);

        // Load Anim.. translate IN and Out.
        tran_in = AnimationUtils.loadAnimation(FormActivity.this, R.anim.setting_tan_in);
        tran_out = AnimationUtils.loadAnimation(FormActivity.this, R.anim.setting_tan_out);
        rotate = AnimationUtils.loadAnimation(FormActivity.this, R.anim.setting_rotate);
        flag = 0;
        setting_open = true;
        counter = 0;
    }

    // For Setting "Visible and Gone "setting
    public void Setting_click(View view) {
        mySys.makeVarbiration();// every Click
        // Opening makes the four buttons visible before sliding them in; closing starts the
        // slide-out and then sets INVISIBLE, which keeps their space in the layout.
        if (setting_open) {
            setting_open = false;

            share_btn.setVisibility(View.VISIBLE);
            help_btn.setVisibility(View.VISIBLE);
            love_it.setVisibility(View.VISIBLE);
            copy_img.setVisibility(View.VISIBLE);

            setting_btn.startAnimation(rotate);
            share_btn.startAnimation(tran_in);
            help_btn.startAnimation(tran_in);
            love_it.startAnimation(tran_in);
            copy_img.startAnimation(tran_in);
        } else {
            setting_open = true;

            setting_btn.startAnimation(rotate);
            share_btn.startAnimation(tran_out);
            help_btn.startAnimation(tran_out);
            love_it.startAnimation(tran_out);
            copy_img.startAnimation(tran_out);

            share_btn.setVisibility(View.INVISIBLE);
            help_btn.setVisibility(View.INVISIBLE);
            love_it.setVisibility(View.INVISIBLE);
            copy_img.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Back saves data and opens MainActivity, and the default handling then finishes this
     * activity. Other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Here when User Click Back Bottom "Phone" then Back to "Main Activity"
            saveData();
            startActivity(new Intent(FormActivity.this, MainActivity.class));
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Called from PageBack and the hardware Back key: turns counter into a read count, then per
     * form stores the current page, hands the count to Sys, or both, and reports the count to
     * analytics.
     */
    public void saveData() {
        String msg = null;
        if (extras != null) {
            //Get Value from Bundle ..
            form_id = extras.getString("Form_Name");
            // ctr increment eveytime when swipe

            counter = counter - 2;

            // Before this switch counter drops by 2, e.g. 7 pages built gives 5; the field itself
            // changes, so each further call lowers it by 2 again. Positive and Azkar_benifts only
            // store the page; morning, night and sleep only pass the count; Prayers, Qudsi, Hadeth
            // and Diffrent do both; Fadel_Quran matches no case and stores nothing.
            switch (form_id) {
                case "Positive":
                    // to save Position...
                    mySys.setPositiveIDNumber(viewPager.getCurrentItem());
                    MyApplication.getInstance().trackEventSend(
                            getResources().getString(R.string.analtic_form_title),
                            getResources().getString(R.string.analtic_form_positive_category), (counter)
                    );

                    break;
                case "Azkar_sabah":
                    // to count read sentence when open activity..
                    msg = mySys.saveDataAzkarSabah(counter);
                    MyApplication.getInstance().trackEventSend(
                            getResources().getString(R.string.analtic_form_azkar_morning_category),
                            "sum", (counter)
                    );
                    break;
                case "Azkar_night":
                    // same for Sabah.
                    msg = mySys.saveDataAzkarNight(counter);

                    MyApplication.getInstance().trackEventSend(
                            getResources().getString(R.string.analtic_form_azkar_night_category),
                            "sum", (counter)
                    );
                    break;
                case "Azkar_sleep":
                    msg = mySys.saveDataAzkarSleep(counter);

                    MyApplication.getInstance().trackEventSend(
                            getResources().getString(R.string.analtic_form_azkar_sleep_category),
                            "sum", (counter)
                    );
                    break;
                case "Azkar_benifts":
                    mySys.setBdniftsIDNumber(viewPager.getCurrentItem());
                    MyApplication.getInstance().trackEventSend(
                            getResources().getString(R.string.analtic_form_title),
                            getResources().getString(R.string.analtic_form_benfits_category), (counter)
                    );

                    break;
                case "Prayers":
                    msg = mySys.saveDataPrayers(counter);

                    mySys.setPrayersIDNumber(viewPager.getCurrentItem());
                    MyApplication.getInstance().trackEventSend(
                            getResources().getString(R.string.analtic_form_title),
                            getResources().getString(R.string.analtic_form_ad3yemostjabe_category), (counter)
                    );

                    break;
                case "Qudsi":
                    msg = mySys.saveDataQudsi(counter);

                    MyApplication.getInstance().trackEventSend(
                            getResources().getString(R.string.analtic_form_ahadeth_qudsi_category),
                            "sum", (counter)
                    );

                    mySys.setQudsiIDNumber(viewPager.getCurrentItem());
                    break;
                case "Hadeth":
                    msg = mySys.saveDataHadeth(counter);
                    MyApplication.getInstance().trackEventSend(
                            getResources().getString(R.string.analtic_form_ahadeth_nabwya_category),
                            "sum", (counter)
                    );
                    mySys.setHadethIDNumber(viewPager.getCurrentItem());
                    break;
                case "Diffrent":
                    msg = mySys.saveDataDiffrent(counter);
                    MyApplication.getInstance().trackEventSend(
                            getResources().getString(R.string.analtic_form_estghfarat_mo5tlfa_category),
                            "sum", (counter)
                    );

                    mySys.setDiffrentIDNumber(viewPager.getCurrentItem());
                    break;
            }
            // Only the saveData calls on Sys assign msg; a non-null result is shown both as a
            // dialog and as a toast.
            if (msg != null) {
                // Make Dialog if you Save in DB".
                makeDialogMsg(msg);
                Toast.makeText(FormActivity.this, msg, Toast.LENGTH_LONG).show();
            }
        }
        // This interstitial check runs even when extras is null.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Pager adapter over the InfoBundle list; each page shows one sentence, and building a page
     * also updates the activity's counter, sent_Number and txt fields.
     */
    class Swip_page extends PagerAdapter {
        private Context context;
        LayoutInflater layoutInflater;
        ArrayList<InfoBundle> list_item = new ArrayList<>();

        public Swip_page(Context context, ArrayList<InfoBundle> list_item) {
            this.context = context;
            this.list_item = list_item;

        }

        @Override
        public int getCount() {
            return list_item.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the inflated view itself as the page key, so a reference
            // comparison is enough; the cast requires the form_text root to be a LinearLayout.
            return view == (LinearLayout) o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.form_text, container, false);

            txt = (TextView) view.findViewById(R.id.form_text1);
            // sent_Number shows counter before the increment, which is the number of pages built
            // before this one: 0 for the first, 1 for the second. ViewPager also builds
            // neighbouring pages ahead of time, so this follows creations, not the visible
            // position.
            sent_Number.setText(counter + "");
            counter++;
            txt.setText(list_item.get(position).getSentence());
            Log.v("Possion now is ", position + " ");

            font_ch_style = Typeface.createFromAsset(getAssets(), "fonts/arab_nskh.ttf");
            txt.setTypeface(font_ch_style);
            container.addView(view);

            // Show Add per 10 Sentence at Positive only.
            if (counter % 10 == 0) {
                // Reached after every tenth page built (counter 10, 20, …); only the Positive form
                // then shows a ready interstitial.
                if (form_id.equals("Positive")) {
                    // To Show GoogleFulls.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added; the cast again relies on a
            // LinearLayout root.
            container.removeView((LinearLayout) object);
        }
    }
}
