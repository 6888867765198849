/*
 * Opens the SQLite database with the name and version the caller gives. onCreate builds the one
 * table the first time that database is opened.
 */
package desi.tadka.stories.sapnokaarth;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates REGISTRATION_TABLE: one row per title, _id numbered from 1 in insert order, QUOT the
 * title and Favorit "1" for a favourite, "0" otherwise.
 */
public class RegistrationOpenHelper extends SQLiteOpenHelper {

	public RegistrationOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT stops _id values from being reused after deletes, so ordering by _id gives
		// insert order.
		db.execSQL("CREATE TABLE REGISTRATION_TABLE (_id INTEGER PRIMARY KEY AUTOINCREMENT, QUOT TEXT, Favorit TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
