package com.ralrolix.estghfar;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * List Activity include 3 forms
 * 1- holy quran list from database
 * 2- personal list from database
 * 3- another list from array
 *
 */
public class AzkarActivity extends ListActivity {
	/**
	 * Listview for list of items
	 */
	ListView listView;
	/**
	 * Quran database helper
	 */
	DatabaseQuran quranDb;
	/**
	 * string of ayat or ayaa
	 */
	String ayat;
	/**
	 * TextView top label
	 */
	TextView topLabel;
	/**
	 * top label font
	 */
	Typeface font_ch_style;
	/**
	 * Array item
	 */
	ArrayAdapter<String> adapter;
	/**
	 * list item
	 */
	ArrayList<InfoBundle> mylist = new ArrayList<InfoBundle>();
	/**
	 * form id number page will load depend on it
	 */
	int form_id;
	/**
	 * google full screen ads obj
	 */
	InterstitialAd mInterstitialAd;
	/**
	 * object of Sys class
	 */
	Sys mySys;

	// show full screen ad when leaving any form except the quran
	@Override
	protected void onStop() {
		// onStop also runs when this list opens another activity, so the interstitial can appear
		// after every tap, not only on leaving.
		super.onStop();
		// if it not quran show interstites ads
		if (form_id != 1) {
			// mInterstitialAd is created in onCreate before any form branch. It is never null
			// here, even when form_id stayed 0.
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_azkarlist);
		// lock activity to portrait
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// load google interstitial ad
		google_ads();

		// ListActivity needs a ListView with id android.R.id.list. setListAdapter in form 3 and
		// listView.setAdapter in forms 1 and 2 therefore drive the same view.
		listView = (ListView) findViewById(android.R.id.list);
		topLabel = (TextView) findViewById(R.id.azkar_top_lab);

		// mySys obj to check the system
		mySys = new Sys(this);
		// set top label typeface to be fashion
		font_ch_style = Typeface.createFromAsset(this.getAssets(),
				"fonts/arabic_titles.ttf");
		topLabel.setTypeface(font_ch_style);
		// resource for string array and load right array
		Resources res = getResources();

		// get extra intent from main page to load right array form
		Bundle extras = getIntent().getExtras();
		// if this extra are null it is bug or problem of system, i will notify
		// user
		if (extras == null) {
			// With no extras, form_id stays 0. No adapter is set, clicks do nothing, and onStop
			// still treats it as a non-Quran form.
			Toast.makeText(this, getResources().getString(R.string.slle_error),
					Toast.LENGTH_LONG).show();
		} else {

			// read form id number from intent extra
			form_id = extras.getInt("type");
			// make switch for extra id number
			switch (form_id) {

			// ayat must be set before the adapter is attached, because ListAdapterQuran.getView
			// reads it for every row.
			case 1:// holy quran list from sql database
				// label shown before the ayat count of each sora
				ayat = getResources().getString(R.string.quran_ayat);
				// load the database helper obj
				quranDb = new DatabaseQuran(this);
				// set top label cotent to be holy quran title
				topLabel.setText(getResources()
						.getString(R.string.holy_quran));
				// get sora name from database and put it into arraylist
				mylist = quranDb.getSowarNames();
				// ListAdapterQuran as adapter between list item and list view
				// i used custom adapter to load every row in the list view with
				// my Quran row items
				ListAdapterQuran ad1 = new ListAdapterQuran(mylist);
				listView.setAdapter(ad1);
				break;

			// mylist is replaced by the adapter's own list. edit_text and repet_method index into
			// mylist, so both must stay the same object.
			case 2:// The personal list from sql database
				// set content text of the top label to be the personal zkars
				topLabel.setText(getResources()
						.getString(R.string.personal_myall));
				// database obj for personal table
				DB_Sqlite db = new DB_Sqlite(this);
				// put all items into the array getAllAzkar in db handeler
				mylist = db.getAllAzkar();
				// ListAdapter as adapter between list item and list view
				// i used custom adapter to load every row in the list view with
				// my Personal row items
				ListAdapter ad = new ListAdapter(mylist);
				listView.setAdapter(ad);
				break;

			// mylist stays empty in this form. Row positions map only to entries of
			// another_list_titles.
			case 3:// another list from array
				// set content text of the top label to be the another title
				topLabel.setText(getResources().getString(
						R.string.main_3ebadat_txt));
				// string array resource obj for another list items
				String[] parms1 = res.getStringArray(R.array.another_list_titles);
				// load parms1 as array item
				adapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_list_item_1, parms1);
				// set list adapter as adapter between listview and list items
				setListAdapter(adapter);
				break;

			default:
				break;
			}
		}
		// set on item click listener to make action when user click on the
		// items
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int position,
					long id) {
				switch (form_id) {

				// List positions start at 0 and sora ids at 1, so position 0 asks for id 1. This
				// relies on the sora rows being listed in id order without gaps.
				case 1:
					// sent holy quran positon
					QuranSoraInfo infoReturned = quranDb.showSora(position + 1);
					Intent intent = new Intent(AzkarActivity.this,
							QuranActivity.class);
					intent.putExtra("Form_Name", "Quran");
					intent.putExtra("sora_name", infoReturned.getSoraname());
					intent.putExtra("sora", infoReturned.getSora());
					startActivity(intent);
					mySys.makeVarbiration();
					// capture event of reading quran
					MyApplication.getInstance().trackEventSendValue(
							getResources().getString(R.string.holy_quran_ana),
							"قراءة ", infoReturned.getSoraname(), 1);
					// capture event of reading quran
					MyApplication.getInstance().trackEventSend(
							getResources().getString(R.string.holy_quran),
							infoReturned.getSoraname(), 1);

					break;
				case 2:
					repet_method(position);
					break;
				case 3:
					switch (position) {
					// Only the third title (position 2) opens FormActivity. Every other title goes
					// to FreeTextActivity with its position.
					case 2:
						// open form activity to show fadel quran
						Intent intent2;
						intent2 = new Intent(AzkarActivity.this, FormActivity.class);
						intent2.putExtra("Form_Name", "Fadel_Quran");
						startActivity(intent2);
						break;
					default:
						// open new another list to show one item on the free
						// text
						Intent intent3;
						intent3 = new Intent(AzkarActivity.this,
								FreeTextActivity.class);
						intent3.putExtra("another_positon", position);
						intent3.putExtra("Form_Free_Text", "another_list");
						startActivity(intent3);
						break;
					}
					break;

				default:
					break;
				}
			}
		});
	}
// google full screen interstites ad
	private void google_ads() {
		// create mInterstitialAd obj
		mInterstitialAd = new InterstitialAd(this);
		// set ad id for the interstitial
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.full_ad_unit_id));
		// create new ad request and add build to it
		AdRequest adRequest = new AdRequest.Builder().build();
		// load ad request to the mInterstitialAd
		mInterstitialAd.loadAd(adRequest);
	}

	// edit personal azkar method
	public void edit_text(int pos) {
		// open new activity for manage personal azkar
		Intent intent = new Intent(this, PersonalActivity.class);
		// data_id carries the table id from getNumber, not the list position, so edits target the
		// right row after deletions.
		intent.putExtra("Personal_setting", "edit_from_list");
		// put zkar text
		intent.putExtra("data_text", mylist.get(pos).getSentence());
		// put zkar id number
		intent.putExtra("data_id", mylist.get(pos).getNumber());
		// send event of edit click personal azkar
		MyApplication
				.getInstance()
				.trackEventSendValue(
						getResources().getString(
								R.string.analtic_perosnal_title),
						"click", 
						getResources().getString(R.string.analtic_perosnal_edit), 1);

		startActivity(intent);
		mySys.makeVarbiration();

	}

	// repet method
	public void repet_method(int position) {
		// get zker from listview
		String data = mylist.get(position).getSentence();
		// open slla activity for made repet
		Intent intent = new Intent(AzkarActivity.this, SllaActivity.class);
		// send zker data
		intent.putExtra("Zeker", data);
		// flag for activity id number
		intent.putExtra("activity", 5);
		startActivity(intent);
		mySys.makeVarbiration();
		// send event of repet click
		MyApplication
				.getInstance()
				.trackEventSendValue(
						getResources().getString(
								R.string.analtic_perosnal_title),
						"click", 
						getResources().getString(R.string.analtic_perosnal_repet), 1);
	}

	public void PageBack(View v) {
		// A new MainActivity is started on top of this one instead of finishing it, so each back
		// press adds another entry.
		Intent intent = null;
		intent = new Intent(this, MainActivity.class);

		startActivity(intent);
		mySys.makeVarbiration();

	}
	// custom adapter between list item and listview
	// all alements in all rows will have right click function
	class ListAdapter extends BaseAdapter {
		ArrayList<InfoBundle> list = new ArrayList<InfoBundle>();

		public ListAdapter(ArrayList<InfoBundle> list) {
			this.list = list;
		}

		public int getCount() {
			return list.size();
		}

		public long getItemId(int position) {
			// For personal rows, getNumber is the Personal_user_db id.
			return list.get(position).getNumber();
		}

		public Object getItem(int position) {
			return list.get(position);
		}
		// function return view for row items
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is ignored. Each row therefore
			// loads its own banner ad and creates its typefaces again.
			View v = getLayoutInflater().inflate(R.layout.list_row, null);

			TextView titleTxt = (TextView) v.findViewById(R.id.list_row_title);
			TextView textTxt = (TextView) v.findViewById(R.id.list_row_text);
			Button repetBtn = (Button) v.findViewById(R.id.list_row_repetBtn);
			Button editBtn = (Button) v.findViewById(R.id.list_row_editBtn);
			// banner ad
			AdView mAdView = (AdView) v.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			// check sysstem connection to show or not to show google banner ads
			if (mySys.checkConnection() == false) {
				mAdView.setVisibility(View.GONE);
			}
			// set row data
			titleTxt.setText(position + 1 + " : ");

			textTxt.setText(list.get(position).getSentence());
			// set click listener to control the repet method
			repetBtn.setOnClickListener(new View.OnClickListener() {

				// position is final and captured per row, so each button acts on the row it was
				// drawn in.
				public void onClick(View v) {
					repet_method(position);
				}
			});
			// set click listener to control the edit text button
			editBtn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					edit_text(position);
				}
			});
			// set typeface style for elements

			Typeface font_ch_style = Typeface.createFromAsset(getAssets(),
					"fonts/arab_nskh.ttf");
			textTxt.setTypeface(font_ch_style);
			font_ch_style = Typeface.createFromAsset(getAssets(),
					"fonts/arabic_titles.ttf");

			titleTxt.setTypeface(font_ch_style);
			repetBtn.setTypeface(font_ch_style);
			editBtn.setTypeface(font_ch_style);

			return v;
		}
	}
	/**
	 * class adapter between quran list items and quran list 
	 *
	 */
	class ListAdapterQuran extends BaseAdapter {
		ArrayList<InfoBundle> list = new ArrayList<InfoBundle>();

		public ListAdapterQuran(ArrayList<InfoBundle> list) {
			this.list = list;
		}

		public int getCount() {
			return list.size();
		}

		/**
		 * For Quran rows, getNumber holds the ayat count read from ayat_numb, not the sora id.
		 */
		public long getItemId(int position) {
			return list.get(position).getNumber();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = getLayoutInflater().inflate(R.layout.list_quran_row, null);

			TextView soraName = (TextView) v.findViewById(R.id.quran_row_name);
			TextView soraNumber = (TextView) v
					.findViewById(R.id.quran_row_number);
			// set row data
			soraName.setText(list.get(position).getSentence());
			// This shows the ayat label followed by the count, e.g. a sora with 7 ayat shows the
			// label then " : 7".
			soraNumber.setText(ayat + " : " + list.get(position).getNumber());
			// set typeface style for elements

			Typeface font_ch_style = Typeface.createFromAsset(getAssets(),
					"fonts/arab_nskh.ttf");
			soraNumber.setTypeface(font_ch_style);
			font_ch_style = Typeface.createFromAsset(getAssets(),
					"fonts/arabic_titles.ttf");

			soraName.setTypeface(font_ch_style);

			return v;
		}
	}
}
