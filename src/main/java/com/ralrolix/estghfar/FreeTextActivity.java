/*
 * Shows a title and a text chosen by the "Form_Free_Text" extra: either the about text with the
 * version string appended, or one entry of a pair of string arrays picked by an index extra.
 */
package com.ralrolix.estghfar;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

public class FreeTextActivity extends Activity {
    Bundle extras;
    String form_id;
    TextView title;
    TextView txt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_info);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();
        extras = getIntent().getExtras();
        String ver = getResources().getString(R.string.App_Verosin);
        if (extras == null) {
            Toast.makeText(FreeTextActivity.this, getResources().getString(R.string.slle_error), Toast.LENGTH_LONG).show();
        } else {
            //Get Value from Bundle ..
            form_id = extras.getString("Form_Free_Text");
            // Any other key leaves both views with their layout text; without extras only an error
            // toast appears.
            switch (form_id) {
                case "about_app":
                    title.setText(getResources().getString(R.string.form_about_title1));
                    txt.setText(getResources().getString(R.string.form_about_txt1)+ver);
                    break;
                case "another_list":

                    String[] another_titles = getResources().getStringArray(R.array.another_list_titles);
                    String[] another_texts = getResources().getStringArray(R.array.another_list_txt);
                    // pos indexes both arrays, so they must line up entry for entry; getInt
                    // returns 0 when the key is missing.
                    int pos = extras.getInt("another_positon");
                    title.setText(another_titles[pos]);
                    txt.setText(another_texts[pos]);

                    break;

            }
        }
    }

    private void initViews() {
        title = (TextView) findViewById(R.id.about_info_title);
        txt = (TextView) findViewById(R.id.about_info_text);
        // Only the title gets this font; the body text keeps the layout's font.
        Typeface font_ch_style = Typeface.createFromAsset(getAssets(), "fonts/regular_1.ttf");
        title.setTypeface(font_ch_style);
    }


}
