/*
 * Shows a chapter's name and text in fullscreen, taking both strings from the extras of the intent
 * that started this screen. onCreate sets the layout and binds the views and asset fonts through
 * initViews before it reads the extras, because the text is written into those views. If there are
 * no extras, it shows a long error toast instead. Any exception while filling the views is
 * ignored.
 */
package com.ralrolix.estghfar;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

public class QuranActivity extends Activity {
	
	TextView sora_name,sora_bsmla,sora,sora_end;
	Bundle extras ;
	Typeface font_ch_style;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quran);
		// Fullscreen is requested after the layout is set, so it applies to the window that
		// already holds the content.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		initViews();
	
		 extras = getIntent().getExtras();   
		 if(extras==null){
			 Toast.makeText(this,getResources().getString(R.string.slle_error),Toast.LENGTH_LONG).show() ;
		 }
		 else{
			 // The "sora_name" and "sora" keys fill the name and text views; the basmala and end
			 // views keep their layout text.
			 try{
				 sora_name.setText(extras.getString("sora_name"));
		         sora.setText(extras.getString("sora"));
			 }catch (Exception e) {}
		
		 }
		
	}

	private void initViews() {
		sora_name = (TextView) findViewById(R.id.quran_sora_name);
		sora_bsmla = (TextView) findViewById(R.id.quran_basmla);
		sora = (TextView) findViewById(R.id.quran_sora);
		sora_end =(TextView) findViewById(R.id.quran_end_sora);
		
		// One field serves two fonts: the titles face goes to the basmala and end views, then the
		// field is replaced with the Quran face for the chapter text, so it ends up holding the
		// second one.
		font_ch_style = Typeface.createFromAsset(getAssets(),"fonts/arabic_titles.ttf");
		sora_bsmla.setTypeface(font_ch_style);
		sora_end.setTypeface(font_ch_style);
		font_ch_style = Typeface.createFromAsset(getAssets(),"fonts/font_quran.otf");
		sora.setTypeface(font_ch_style);
	}


}
