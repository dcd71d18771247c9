package org.calneren.android.gurbani.processor;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.calneren.android.gurbani.frontend.MainActivity;
import org.calneren.android.gurbani.util.Utility;

//Holds one connection to the database copied by Utility.copyDBIfRequired, and the last cursor.

public class DBProcessor
{
	/**
	 * Each instance keeps one connection and one cursor; callers end with disconnectDB.
	 */
	private SQLiteDatabase database = null;
	private Cursor cursor = null;

	//opens the database again when disconnectDB has closed it
	private SQLiteDatabase connectDB()
	{
		if (database == null || !database.isOpen())
		{
			// The connection is read-write because execute runs statements such as DELETE.
			database = SQLiteDatabase.openDatabase(Utility.destLocation + "/" + MainActivity.DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
		}
		return database;
	}

	//closes the cursor that it kept before
	public Cursor getCursor(String sql)
	{
		// A returned cursor stays valid only until the next getCursor, clearCursor or disconnectDB
		// on this instance.
		clearCursor();
		cursor = connectDB().rawQuery(sql, null);
		return cursor;
	}

	//an SQLException, such as a failed insert, reaches the caller
	public void execute(String sql)
	{
		connectDB().execSQL(sql);
	}

	public void clearCursor()
	{
		if (cursor != null)
		{
			cursor.close();
		}
		cursor = null;
	}

	public void disconnectDB()
	{
		clearCursor();
		if (database != null)
		{
			// The field keeps the closed database, and connectDB reopens it because isOpen is then
			// false.
			database.close();
		}
	}
}
