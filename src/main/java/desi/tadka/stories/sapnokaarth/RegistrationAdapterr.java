/*
 * Reads and writes rows of REGISTRATION_TABLE, each holding a QUOT text and a Favorit flag, in the
 * REGISTRATION_DB database. Every data method opens the database afresh through opnToWrite.
 * Insert, update and delete close it before returning, while the query methods return a Cursor
 * over the database they leave open.
 */
package desi.tadka.stories.sapnokaarth;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class RegistrationAdapterr {

	Context c ;
	RegistrationOpenHelper helper_ob;
	SQLiteDatabase database_ob; 

	
	public RegistrationAdapterr(Context con) {
		c=con;	
	}

	public RegistrationAdapterr opnToRead()
	{
		helper_ob=new RegistrationOpenHelper(c, "REGISTRATION_DB", null, 1);
		database_ob=helper_ob.getReadableDatabase();
		return this;
	}
	public RegistrationAdapterr opnToWrite()
	{
		helper_ob=new RegistrationOpenHelper(c, "REGISTRATION_DB", null, 1);
		database_ob=helper_ob.getWritableDatabase();
		return this;
	}
	
	public void Close()
	{
		// Needs a prior opnToRead or opnToWrite call; before that, database_ob is null.
		database_ob.close();
	}
	
	
	public long insertDetails(String _REGISYRATION_Quot, String Favorit )
	{
		ContentValues cv=new ContentValues();
		
	
		
		cv.put("QUOT", _REGISYRATION_Quot);
		cv.put("Favorit", Favorit);
		

		
		opnToWrite();
		// Returns the new row id, or -1 if the insert failed.
		long x=database_ob.insert("REGISTRATION_TABLE", null, cv);
		Close();
		return x;
	}
	
	
	public Cursor queryFavourites()
	{


		String[] COLUMS={"_id","_id","QUOT","Favorit"};
		
		opnToWrite();
	    return database_ob.query("REGISTRATION_TABLE", COLUMS, "Favorit"+ "=" + 1, null, null, null, null);
	}

	public Cursor queryCurrentStory()
	{


		String[] COLUMS={"_id","QUOT","Favorit"};

		opnToWrite();
		// Utils.pos must hold the wanted row id before this call; for example, pos 3 gives the
		// filter _id=3.
		return database_ob.query("REGISTRATION_TABLE", COLUMS, "_id"+ "=" + Utils.pos, null, null, null, null);
	}

	public Cursor queryAll(int nameId)
	{


		String[] COLUMS={"_id","QUOT","Favorit"};

		opnToWrite();
		return database_ob.query("REGISTRATION_TABLE", COLUMS, "Favorit"+ "=" + "1", null, null, null, null);
	}


	public long updateldetail(int rowId,String _REGISYRATION_QUOT ,
							  String Favorit)
	{


		ContentValues contentValues = new ContentValues();
		contentValues.put("QUOT", _REGISYRATION_QUOT);
		contentValues.put("Favorit", Favorit);
		opnToWrite();
		// Returns the count of rows changed; rowId 5 yields the filter _id=5, so 0 means no row
		// had that id.
		long x =database_ob.update("REGISTRATION_TABLE", contentValues, "_id"
				+ "=" + rowId, null);
		Close();

		return x;
	}

	public int deletOneRecord(int row)
	{
		opnToWrite();
		int x=database_ob.delete("REGISTRATION_TABLE",
				"_id"+"="+row, null);
		Close();
		return x;
	}



}
