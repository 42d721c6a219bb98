package com.ralrolix.estghfar;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Quran database helper built on SQLiteAssetHelper, reading the
 * database shipped in the assets.
 *
 */
public class DatabaseQuran extends SQLiteAssetHelper{
	/**
	 * database name
	 */
	public static final String DBNAME = "quranlire.sqlite";
	/**
	 * database location 
	 */
	public static final String DBLOCATION = Environment.getDataDirectory()+"/data/com.ralrolix.estghfar/databases/";
	/**
	 * context obj
	 */
	   private Context mContext;
	   /**
	    * database 
	    */
	   private SQLiteDatabase mDatabase;
	   /**
	    * new SqliteOpenHelper obj
	    */
	   private SQLiteOpenHelper openHelper;
	   /**
	    * constructor 
	    * @param context
	    */
	   public DatabaseQuran(Context context) {
	    // The version is fixed at 1 and onUpgrade is empty, so a changed asset is never reapplied
	    // to an existing install.
	    super(context, DBNAME, null, 1);
	    this.mContext = context;
	}
	   /**
	    * onUpgrade function
	    */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	
	/**
	 * open database from location
	 */
	public void openDatabase() {
	    String dbPath = mContext.getDatabasePath(DBNAME).getPath();
	    Log.i("path1", dbPath);
	    // An already-open handle is reused. Otherwise the file is opened read-write directly by
	    // path, outside the helper's own connection.
	    if(mDatabase != null && mDatabase.isOpen()) {
	        return;
	    }
	    mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
	    Log.i("mDatabase", "opend");
	}

	/**
	 * close database
	 */
	public void closeDatabase() {
	    if(mDatabase!=null) {
	        mDatabase.close();
	    }
	}
	/**
	 * copy database from assets to databases final file
	 * @return true or false if copy successfully or not
	 * @throws IOException
	 */
	public boolean copyDatabase() throws IOException {
		boolean err = true;
		try{
	    //Open the asset db as the input stream
	    	
	    	File file=mContext.getDatabasePath(DBNAME);
	    	// The copy runs only when the file is absent. An existing file is left untouched and
	    	// the method returns true.
	    	if(!file.exists()){
	    	
	    	InputStream myInput = mContext.getAssets().open(DBNAME);
	    // Path of the target db file
	    	String outFileName = file.getPath();
	    	file.getParentFile().mkdirs();
	    
	    //Open the target db file as the output stream
	    	OutputStream myOutput = new FileOutputStream(outFileName);

	    //transfer bytes from the inputfile to the outputfile
	    	byte[] buffer = new byte[1024];
	    	int length;
	    	// read returns -1 at end of stream. Only the bytes actually read are written.
	    	while ((length = myInput.read(buffer))>0){
	    		myOutput.write(buffer, 0, length);
	    	}
	    //Close the output stream
		    myOutput.flush();
		    myOutput.close();
		    myInput.close();
		    closeDatabase();
	    	}
		}catch (Exception error){
			// Any failure, such as a missing asset or an unwritable path, returns false instead of
			// throwing.
			err = false;
		}	
		return err;
	}
	/**
	 * get sowar from database 
	 * 
	 * @return array list of sowar list
	 */
	public ArrayList<InfoBundle> getSowarNames(){
		ArrayList<InfoBundle> list=new ArrayList<InfoBundle>();
		try {
			// The copy result is not checked, and the query below runs regardless.
			copyDatabase();
		} catch (Exception e1) {}
		try{
			SQLiteDatabase db = this.getReadableDatabase ();  
			Cursor res = db.rawQuery("select sora_name,ayat_numb from sora",null);
			
			res.moveToFirst();
			while (res.isAfterLast() == false) {
				list.add(new InfoBundle(res.getString(0),res.getInt(1)));
				Log.v("data  ",res.getString(0)+res.getString(1));	
				res.moveToNext();
			}
			res.close();
		}catch(Exception e){
			// On any error the list holds one row carrying an error message and the number 999999.
			list.add(new InfoBundle("هنالك خطأ نرجو المحاولة مرة أخرى",999999));
			
		}
		return list;
	}
	/**
	 * get sora data from database
	 * @param position
	 * @return QuranSoraInfo
	 */
	public QuranSoraInfo showSora(int position){
		QuranSoraInfo infoReturned=null;
		try {
			copyDatabase();
			SQLiteDatabase db = this.getReadableDatabase ();  
			// The id is compared with LIKE against the number as text, e.g. position 1 becomes
			// "like '1'".
			Cursor cursor =db.rawQuery("select * from sora where id like '"+position+"'",null);
			// If several rows match, the last one is kept. If none match, null is returned.
			if (cursor.moveToFirst()) {
				do {
					
					infoReturned=new QuranSoraInfo();
					
					infoReturned.setSoraname(cursor.getString(1));
					infoReturned.setSora(cursor.getString(2));
				} while (cursor.moveToNext()); 
			}
			cursor.close();
			
			
		} catch (Exception e) {
			// On an exception, a placeholder with an error name and blank sora text is returned
			// instead of null.
			infoReturned=new QuranSoraInfo();
			infoReturned.setSoraname("هنالك خطأ نرجو المحاولة مرة أخرى");
			infoReturned.setSora(" ");
		}
		return infoReturned;
}
}
