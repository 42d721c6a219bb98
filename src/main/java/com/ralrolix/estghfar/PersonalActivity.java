/*
 * Lets the user add, browse, edit and delete personal adhkar entries stored through DB_Sqlite, one
 * at a time in a single EditText. refreshAzkar loads the whole list into list_Strings, and
 * position1 indexes the shown entry, which Back_Zeker and Next_Zeker move. Edit_Zeker and
 * Delete_Zeker act either on a record passed in through the intent or on the entry at position1.
 * The "Personal_setting" extra picks the mode: "add" hides every listed button except add,
 * "edit_from_list" targets the record given by data_id and hides add, and no extra keeps all
 * buttons for browsing. Every action reports its outcome in a dialog from makeDialogMsg.
 */
package com.ralrolix.estghfar;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class PersonalActivity extends Activity {
    DB_Sqlite db=new DB_Sqlite(this);
    EditText txt;
   Sys mySys;

TextView title;
    Typeface font_ch_style;
    /**
     * Snapshot of all entries as last loaded. Only refreshAzkar replaces it, so inserts and
     * deletes by record id are not reflected here until the next refresh.
     */
    ArrayList<InfoBundle> list_Strings=new ArrayList<InfoBundle>();
    int  position1=0;
Bundle extras;
    String form_id,Data_text;
    /**
     * Data_id stays -1 unless edit_from_list mode supplied a record id. Edit_Zeker and
     * Delete_Zeker check it to choose between that record and the browsed entry.
     */
    int flag,Data_id=-1;
    ImageView deleteBtn,nextBtn,backBtn,addBtn,editBtn,show_allBtn,refreshBtn;
    ViewPager viewPager;
    Resources res;

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mySys=new Sys(this);

        initViews();

        // The list is loaded and its first entry shown before the extras are read, so the mode
        // branches below overwrite that text: add clears it, and edit_from_list replaces it with
        // the passed text.
        refreshAzkar();
        extras = getIntent().getExtras();
        if (extras != null) {
            form_id  = extras.getString("Personal_setting");

            if (form_id != null) {
            switch (form_id)
            {
                case "add" :
                    txt.setText("");
                    deleteBtn.setVisibility(View.GONE);
                    nextBtn.setVisibility(View.GONE);
                    backBtn.setVisibility(View.GONE);
                    editBtn.setVisibility(View.GONE);
                    refreshBtn.setVisibility(View.GONE);
                    show_allBtn.setVisibility(View.GONE);
                break ;

                case "edit_from_list" :
                    Data_text= extras.getString("data_text");
                    Data_id=extras.getInt("data_id");
                    txt.setText(Data_text);
                    addBtn.setVisibility(View.GONE);
                 break ;
            }
            }
        }

        // A long press only shows a hint toast; returning true consumes the event so no ordinary
        // click follows.
        deleteBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Toast.makeText(PersonalActivity.this,getResources().getString(R.string.hint_personal_delet),Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    private void initViews(){
        //display أذكارك
        txt=(EditText)findViewById(R.id.personal_edit_text1);
        title=(TextView)findViewById(R.id.personal_title);
        font_ch_style= Typeface.createFromAsset(getAssets(),"fonts/arabic_titles.ttf") ;
        title.setTypeface(font_ch_style);
        // init image buttons
        deleteBtn=(ImageView)findViewById(R.id.personal_delete);
        nextBtn=(ImageView)findViewById(R.id.personal_next);
        backBtn=(ImageView)findViewById(R.id.personal_back);
        editBtn=(ImageView)findViewById(R.id.personal_edit);
        show_allBtn=(ImageView)findViewById(R.id.personal_showAll);
        addBtn=(ImageView)findViewById(R.id.personal_add);
        refreshBtn=(ImageView)findViewById(R.id.personal_refresh);

    }

    /////////////// actions on AdhkarCustom page
    public void Show_All(View v){

        // Opens the full list screen with type 2, the same extra Personal_SettingActivity uses for
        // its show-all button.
        Intent i=new Intent(this, AzkarActivity.class);
        i.putExtra("type",2);
        startActivity(i);
        mySys.makeVarbiration();
        MyApplication.getInstance().trackEventSend(getResources().getString(R.string.analtic_personal_form_title)
                ,getResources().getString(R.string.analtic_personal_showall_category),1);
        }

    /**
     * With a passed record id, that record gets the current text. Otherwise the entry at position1
     * is updated and the list reloaded, so the shown text reflects what was stored. An empty list
     * gives the personal_edit_error2 message without touching the database.
     */
    public void Edit_Zeker( View v) {
        String msg;
        if(Data_id!=-1){
            Boolean check = db.UpdateData(Integer.toString(Data_id),  txt.getText().toString());
            if (check) {
                msg = getResources().getString(R.string.personal_edit_done);
            } else {
                msg = getResources().getString(R.string.personal_edit_error);
            }
        }
        else {
            if (list_Strings.size()>0) {
                int text_id = list_Strings.get(position1).getNumber();
                Boolean check = db.UpdateData(Integer.toString(text_id), txt.getText().toString());
                if (check) {
                    msg = getResources().getString(R.string.personal_edit_done);
                } else {
                    msg = getResources().getString(R.string.personal_edit_error);
                }
                refreshAzkar();
            } else {
                msg = getResources().getString(R.string.personal_edit_error2);
            }
        }
        makeDialogMsg(msg);
        MyApplication.getInstance().trackEventSend(getResources().getString(R.string.analtic_personal_form_title)
                ,getResources().getString(R.string.analtic_personal_edit_category),1);
    }
    /**
     * Back and next stop at the ends of the list, leaving position1 and the text unchanged there;
     * on an empty list both do nothing.
     */
    public void Back_Zeker(View v) {
        if (position1 > 0) {
            position1--;
            txt.setText(list_Strings.get(position1).getSentence());
        }
    }
    public void Next_Zeker(View v) {
        if ((position1 + 1) < list_Strings.size()) {
            position1++;
            txt.setText(list_Strings.get(position1).getSentence());
        }
    }
    /**
     * In edit_from_list mode the passed record is deleted and the field blanked, but the list is
     * not reloaded.
     */
    public void Delete_Zeker(View v) {
        String msg;
       if(Data_id!=-1){
           int check =db.DeleteData(Integer.toString(Data_id));
           if(check>0){
               msg = getResources().getString(R.string.personal_delete_done);
               txt.setText(" ");
           }
           else {
               msg = getResources().getString(R.string.personal_delete_error);
           }
       }
        else{
            if (list_Strings.size()>0){
                int text_id=list_Strings.get(position1).getNumber();

                int check =db.DeleteData(Integer.toString(text_id));
                // After a delete the index steps back one, so the entry before the deleted one is
                // shown; from 0 it stays at 0 and shows the new first entry. With three entries at
                // position 2, a delete leaves position 1 in a two-entry list, showing its last
                // entry.
                if(check>0) {
                    if (position1 > 0) {
                        position1--;
                    } else {
                        position1 = 0;
                    }
                    msg = getResources().getString(R.string.personal_delete_done);
                    refreshAzkar();
                }else {
                    msg = getResources().getString(R.string.personal_delete_error);
                    Toast.makeText(this,"Try Again ",Toast.LENGTH_LONG).show();
                }
            }else {
                msg = getResources().getString(R.string.personal_delete_error2);
            }
        }
        makeDialogMsg(msg);
        MyApplication.getInstance().trackEventSend(getResources().getString(R.string.analtic_personal_form_title)
                ,getResources().getString(R.string.analtic_personal_delete_category),1);
    }
    /**
     * Text that is empty after trimming is rejected. A successful add leaves a single space in the
     * field, so pressing add again without typing shows the empty-text message. The new entry
     * reaches list_Strings only when refreshAzkar next runs.
     */
    public void Add_Zeker(View v) {
        String msg;
          String zeker = txt.getText().toString();
            if (!zeker.trim().isEmpty()) {
                if (db.insertZeker(zeker)) {
                    msg = getResources().getString(R.string.personal_add_done);
                    Toast.makeText(this, "Added ", Toast.LENGTH_LONG).show();
                    txt.setText(" ");
                } else {
                    msg = getResources().getString(R.string.personal_add_error);
                    Toast.makeText(this, "Error ", Toast.LENGTH_LONG).show();
                }
            } else {
                msg = getResources().getString(R.string.personal_emptyTextMsg);
            }
        makeDialogMsg(msg);
        MyApplication.getInstance().trackEventSend(getResources().getString(R.string.analtic_personal_form_title)
                ,getResources().getString(R.string.analtic_personal_add_category),1);
    }
    /**
     * The button listener is empty because the dialog dismisses itself on a button click;
     * setCancelable also lets the back key close it.
     */
    public void makeDialogMsg(String msg){
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle(getResources().getString(R.string.app_name));
        ad.setCancelable(true);
        ad.setMessage(msg);
        ad.setIcon(R.mipmap.ic_launcher); //Finally set icon to alertdialog
        ad.setPositiveButton(getResources().getString(R.string.tamam), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        ad.show();
    }

/**
 * Replaces the whole list from the database and shows the entry at position1, which moves to the
 * last entry when the list has shrunk below it.
 */
public void refreshAzkar(){
    list_Strings=db.getAllAzkar();
    if (list_Strings.size()!=0){
        position1=Math.min(position1,list_Strings.size()-1);
        txt.setText(list_Strings.get(position1).getSentence());
    }else {
        txt.setText(" ");
    }
}

    /**
     * Reloads the list from the database on demand; the View parameter fits Android's XML onClick
     * handler signature.
     */
    public void refresh_data(View v){
        refreshAzkar();
    }
}
