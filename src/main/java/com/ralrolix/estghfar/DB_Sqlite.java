package com.ralrolix.estghfar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

/**
 * Personal sql database with CRUD
 *
 */
public class DB_Sqlite extends SQLiteOpenHelper {
	/**
	 * db name
	 */
	public static final String DBname = "data.db";
	/**
	 * db version number
	 */
	public static final int version_number = 1;

	public DB_Sqlite(Context context) {

		super(context, DBname, null, version_number);
	}
	//db close
	@Override
	public synchronized void close() {
		super.close();
	}
	//create table
	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT means ids of deleted rows are never reused. getAllAzkar reads id as column
		// 0 and Zeker as column 1.
		db.execSQL("create table Personal_user_db "
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT,Zeker TEXT)");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS Personal_user_db");
		onCreate(db);

	}

	/**
	 * insert new zkar to the db
	 * 
	 * @param txt
	 * @return true or false
	 */
	public Boolean insertZeker(String txt) {
		try {
			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues cn = new ContentValues();

			cn.put("Zeker", txt);
			// db.insert returns -1 when the row is not written. Any exception also yields false.
			if (db.insert("Personal_user_db", null, cn) == -1)
				return false;

		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * get all items from sqlite db and put it in the array
	 * 
	 * @return type ArrayList<InfoBundle>
	 */
	public ArrayList<InfoBundle> getAllAzkar() {
		ArrayList<InfoBundle> list = new ArrayList<InfoBundle>();

		try {
			SQLiteDatabase db = this.getReadableDatabase();

			Cursor res = db.rawQuery("select * from Personal_user_db", null);

			res.moveToFirst();

			while (res.isAfterLast() == false) {
				// select * depends on the column order from onCreate: id first, then Zeker.
				list.add(new InfoBundle(res.getString(1), Integer.parseInt(res
						.getString(0))));
				Log.v("data  ", res.getString(1) + res.getString(0));

				res.moveToNext();
			}
			res.close();
		} catch (Exception e) {
			// On any error the list holds a single placeholder row numbered 999999, so callers get
			// no exception. An empty table yields an empty list.
			list.add(new InfoBundle("No Data", 999999));

		}
		return list;
	}

	/**
	 * update function to update any data on the db
	 * 
	 * @param id
	 * @param text
	 * @return true or false
	 */
	public Boolean UpdateData(String id, String text) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		try {
			cv.put("Zeker", text);
			int flag = db.update("Personal_user_db", cv, "id=?",
					new String[] { id });
			// Returns true only when at least one row had this id. An unknown id gives false.
			if (flag > 0)
				return true;

		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * DeleteData function to delete any item depend on item id
	 * 
	 * @param id
	 * @return number of good operations in database when delete item
	 */
	public int DeleteData(String id) {
		// -1 means the delete threw. 0 means no row had that id.
		int rowsAffected = -1;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			rowsAffected = db.delete("Personal_user_db", "id=?",
					new String[] { id });

		} catch (Exception e) {
			return rowsAffected;
		}

		return rowsAffected;

	}

}
