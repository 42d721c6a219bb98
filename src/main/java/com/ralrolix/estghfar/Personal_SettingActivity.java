/*
 * Shows the personal adhkar menu: three buttons and a title in one shared font, each button
 * starting another screen. Add opens PersonalActivity with the "add" extra, and show-all opens
 * AzkarActivity with type 2. The settings button opens PersonalActivity with no extra, so that
 * screen comes up in its browse-and-edit mode.
 */
package com.ralrolix.estghfar;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Personal_SettingActivity extends Activity {

    Button  addButton,settingButton,showAllButton;
    TextView titleTxt;
    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_main);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // initViews must run after setContentView, because it looks up the views and applies the
        // font to them.
        initViews();
    }
    private void initViews(){
        addButton=(Button)findViewById(R.id.personal_setting_add);
        showAllButton=(Button)findViewById(R.id.personal_setting_showAll);
        settingButton=(Button)findViewById(R.id.personal_setting_setting);
        titleTxt=(TextView)findViewById(R.id.personal_title);
        //change font
        changeFont();
    }
    private  void changeFont(){
        Typeface font_ch_style= Typeface.createFromAsset(getAssets(),"fonts/arabic_titles.ttf") ;
        addButton.setTypeface(font_ch_style);
        showAllButton.setTypeface(font_ch_style);
        settingButton.setTypeface(font_ch_style);
        titleTxt.setTypeface(font_ch_style);
    }
    public void personal_add1(View v) {
        Intent i  = new Intent(this, PersonalActivity.class);
        i.putExtra("Personal_setting","add");
        startActivity(i);
    }
    public void personal_showall(View v) {
        Intent i  = new Intent(this, AzkarActivity.class);
        i.putExtra("type",2);
        startActivity(i);
    }
    public void personal_setting1(View v) {
        Intent i  = new Intent(this, PersonalActivity.class);
        startActivity(i);
    }

}
