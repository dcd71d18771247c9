/*
 * Loads everything shown for one shabad from the database through DBProcessor and keeps it in
 * static fields shared across the app. getAShabad runs a fixed chain: the relation row gives the
 * bani, raag and lekhuk ids, and the shabad row gives the first gurbani line id and the line
 * count. The gurbani rows are then read one line id at a time, and makeObjects wraps the results
 * in objects. getRaagInfo and the link methods reuse the dbProcessor field that getAShabad
 * creates, while the bookmark and shabad-number methods open their own.
 */
package org.calneren.android.gurbani.processor;

import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

import org.calneren.android.gurbani.frontend.MainActivity;

//The class for handling the data from the databases. All the interactions with databases will be through this class.

public class DataProcessor
{
	//our fetched data will be stored here.
	private static int relationID = 1, baniID = 1, raagID = 1, lekhukID = 1;

	/**
	 * The query methods overwrite these inside a cursor loop, so when a query returns several rows
	 * the last one wins, and when it returns none the previous shabad's values stay.
	 */
	public static String baniName = "";
	public static String baniEnjabi = "";
	
	public static String raagName = "";
	public static String raagDescription = ""; 
	public static String raagEngDescription = "";
	public static String raagTime = "";
	public static String raagOriginPlace = "";
	public static String raagEnjabi = "";

	public static String lekhukName = "";
	public static String lekhukMata = "";
	public static String lekhukPita = "";
	public static String lekhukJanam = "";
	public static String lekhukGurgadi = "";
	public static String lekhukJotijot = "";
	public static String lekhukJanamSthan = "";
	public static int lekhukMahala = 0;
	public static String lekhukDescription = "";
	public static String lekhukEngDescription = "";

	public static String lekhukEnjabiName = "";
	public static String lekhukEnjabiMata = "";
	public static String lekhukEnjabiPita = "";
	public static String lekhukEnjabiJanam = "";
	public static String lekhukEnjabiGurgadi = "";
	public static String lekhukEnjabiJotijot = "";
	public static String lekhukEnjabiJanamSthan = "";

	
	public static String shabadFirstLine = "";
	public static int shabadLineID = 1;
	public static int shabadLines = 1;
	public static String shabadMeaning = ""; 

	
	/**
	 * Never reassigned in this class, so every Gurbani that makeObjects builds gets id 1.
	 */
	private static int gurbaniID = 1;
	/**
	 * These lists are handed to the Gurbani object by reference, so clearing them here or in
	 * DataFetcherThread also empties the lists that object holds.
	 */
	public static ArrayList<String> gurbaniLine = new ArrayList<String>();
	public static ArrayList<String> gurbaniMeaning = new ArrayList<String>();
	public static ArrayList<String> gurbaniMeaningPA = new ArrayList<String>();
	public static ArrayList<Integer> gurbaniPage = new ArrayList<Integer>();
	public static ArrayList<Integer> gurbaniLineNumber = new ArrayList<Integer>();
	public static ArrayList<Integer> gurbaniWords = new ArrayList<Integer>();
	public static ArrayList<String> gurbaniEnjabi = new ArrayList<String>();
	/**
	 * Derived from the lists above by getPages, getLines and getTotalWords at the end of
	 * getGurbani.
	 */
	public static String gurbaniPageList = "";
	public static String gurbaniLineNumberList = "";
	public static String gurbaniTotalWords = "";
	
	//our objects
	public static Bani bani = null;
	public static Gurbani gurbani = null;
	public static Lekhuk lekhuk = null;
	public static LekhukEnjabi lekhukEnjabi = null;
	public static Raag raag = null;
	public static Shabad shabad = null;
	
	/**
	 * The query methods that use it replace it with a new result, and most set it back to null
	 * after reading.
	 */
	private static Cursor cursor = null;
	private static DBProcessor dbProcessor = null;
	
	//this method is the key to all our data. 
	public static void getAShabad(int sID)
	{
		// The new connection is kept in the static field, where getRaagInfo and the link methods
		// also find it.
		dbProcessor = new DBProcessor();
		
		relationID = sID;

		// Order matters: getRelation sets the ids the next four calls use, getShabad sets
		// shabadLineID and shabadLines for getGurbani, and makeObjects reads everything these
		// fill.
		getRelation(relationID);
		getBani(baniID);
		getRaag(raagID);
		getLekhuk(lekhukID);
		getLekhukEnjabi(lekhukID);
		getShabad(relationID);
		getGurbani(shabadLineID ,shabadLines);
		makeObjects();

		dbProcessor.disconnectDB();
	}

	//escapes a value for use inside a single-quoted SQL string literal
	private static String escapeSql(String value)
	{
		// String.valueOf turns null into the text null, and each single quote is doubled, so it's
		// becomes it''s and stays inside the quoted literal.
		return String.valueOf(value).replace("'", "''");
	}

	//This method gets the IDs of the other objects' data and gives it to them.
	private static void getRelation(int rlID)
	{		
		// The id is an int, so it is concatenated without quoting; with no matching row the three
		// ids keep their previous values, which start at 1.
		cursor = dbProcessor.getCursor("SELECT baniid, raagid, lekhukid FROM relation WHERE relationid="+ rlID);

		while(cursor.moveToNext())
		{
			baniID = cursor.getInt(0);
			raagID = cursor.getInt(1);
			lekhukID = cursor.getInt(2);
		}

		Log.v("gurbani", "\nbID="+baniID +"\nrID="+rlID+"\nrgID="+raagID+"\nlID="+lekhukID+"\n");
		cursor = null;
	}


	//gets Bani details
	private static void getBani(int bID)
	{
		cursor = dbProcessor.getCursor("SELECT baniname, enjabi FROM bani WHERE baniid="+ bID);

		while(cursor.moveToNext())
		{
			baniName = cursor.getString(0);
			baniEnjabi = cursor.getString(1);
		}

		Log.v("gurbani", "bnm="+baniName+"\nben="+baniEnjabi);
		cursor = null;
	}


	//gets Raag details
	private static void getRaag(int rID)
	{
		cursor = dbProcessor.getCursor("SELECT raagname, description, englishdescription, time, originplace, enjabi FROM raag WHERE raagid="+ rID);

		while(cursor.moveToNext())
		{
			raagName = cursor.getString(0);
			raagDescription = cursor.getString(1);
			raagEngDescription = cursor.getString(2);
			raagTime = cursor.getString(3);
			raagOriginPlace = cursor.getString(4);
			raagEnjabi = cursor.getString(5);
		}

		Log.v("gurbani", "rgnm="+raagName);
		cursor = null;
	}


	//gets Lekhuk details
	private static void getLekhuk(int lID)
	{
		// Index 8 is englishdescription and index 9 is description, and makeObjects passes them to
		// Lekhuk in that same order.
		cursor = dbProcessor.getCursor("SELECT lekhukname, mata, pita, janam, gurgadi, jotijot, janamsthan, mahala, englishdescription, description FROM lekhuk WHERE lekhukid="+ lID);

		while(cursor.moveToNext())
		{
			lekhukName = cursor.getString(0);
			lekhukMata = cursor.getString(1);
			lekhukPita = cursor.getString(2);
			lekhukJanam = cursor.getString(3);
			lekhukGurgadi = cursor.getString(4);
			lekhukJotijot = cursor.getString(5);
			lekhukJanamSthan = cursor.getString(6);
			lekhukMahala = cursor.getInt(7);
			lekhukEngDescription = cursor.getString(8);
			lekhukDescription = cursor.getString(9);
		}

		Log.v("gurbani", "lknm="+lekhukName);
		cursor = null;
	}


	//gets Lekhuk details
	private static void getLekhukEnjabi(int leID)
	{
		cursor = dbProcessor.getCursor("SELECT lekhukname, mata, pita, janam, gurgadi, jotijot, janamsthan FROM lekhukenjabi WHERE lekhukid="+ leID);

		while(cursor.moveToNext())
		{
			lekhukEnjabiName = cursor.getString(0);
			lekhukEnjabiMata = cursor.getString(1);
			lekhukEnjabiPita = cursor.getString(2);
			lekhukEnjabiJanam = cursor.getString(3);
			lekhukEnjabiGurgadi = cursor.getString(4);
			lekhukEnjabiJotijot = cursor.getString(5);
			lekhukEnjabiJanamSthan = cursor.getString(6);
		}

		Log.v("gurbani", "lknme="+lekhukEnjabiName);
		cursor = null;
	}

	
	//gets the shabad details
	private static void getShabad(int sID)
	{
		// Looked up by the relation id, so a shabad row shares its id with its relation row.
		cursor = dbProcessor.getCursor("SELECT firstline, lineid, lines, meaning FROM shabad WHERE shabadid="+ sID);

		while(cursor.moveToNext())
		{
			shabadFirstLine = cursor.getString(0);
			shabadLineID = cursor.getInt(1);
			shabadLines = cursor.getInt(2);
			shabadMeaning = cursor.getString(3);
		}

		Log.v("gurbani", "fln="+shabadFirstLine+" for sID: "+sID);
		cursor = null;
	}


	//gets the gurbani
	private static void getGurbani(int gID, int lns)
	{
		//clearing the arraylists
		gurbaniLine.clear();
		gurbaniMeaning.clear();
		gurbaniMeaningPA.clear();
		gurbaniPage.clear();
		gurbaniLineNumber.clear();
		gurbaniWords.clear();
		gurbaniEnjabi.clear();

		// Reads lines by consecutive line id: a first line id of 120 with 3 lines queries 120, 121
		// and 122, one query each, and a count of 0 or less leaves the lists empty.
		for (int i = gID;i < gID+lns;i++)
		{
			cursor = dbProcessor.getCursor("SELECT line, meaning, page, linenumber, words, enjabi, pa_meaning FROM gurbani WHERE lineid="+ i);

			while(cursor.moveToNext())
			{
				// If a getter throws, the remaining adds for that row are skipped, and the catch
				// only hides MainActivity's progress dialog when one is showing.
				try
				{
					gurbaniLine.add(cursor.getString(0));
					gurbaniMeaning.add(cursor.getString(1));
					gurbaniPage.add(cursor.getInt(2));
					gurbaniLineNumber.add(cursor.getInt(3));
					gurbaniWords.add(cursor.getInt(4));
					gurbaniEnjabi.add(cursor.getString(5));
					gurbaniMeaningPA.add(cursor.getString(6));
				}
				catch (Exception e)
				{
					if (MainActivity.progressDialog != null && MainActivity.progressDialog.isShowing()) {

						MainActivity.progressDialog.hide();
					}
				}
			}
		}
		cursor = null;

		// Runs after the lists are filled.
		gurbaniPageList = DataProcessor.getPages();
		// getLines reads the first line number directly, so an empty gurbaniLineNumber list throws
		// IndexOutOfBoundsException here, which propagates out of getAShabad.
		gurbaniLineNumberList = DataProcessor.getLines();
		gurbaniTotalWords = DataProcessor.getTotalWords();
	}


	private static String getPages()
	{
		String pages = " ";
		//sort the pages before extracting them
		Collections.sort(gurbaniPage);
		// Sorting reorders gurbaniPage in place. Each number is matched with spaces on both sides
		// so 1 is not found inside 11; pages 12, 11, 12 produce " 11 12 ".
		for (int i = 0;i < gurbaniPage.size();i++)
		{
			if (!pages.contains(" "+gurbaniPage.get(i)+" "))
			{
				pages += gurbaniPage.get(i)+" ";
			}
		}
		return pages;
	}


	private static String getLines()
	{
		String lines = " ";
		int lastEnteredNumber = gurbaniLineNumber.get(0);
		// Keeps read order and skips numbers already present. It inserts " | " when a number is
		// lower than lastEnteredNumber, which changes only then; 18, 19, 1, 2 give " 18 19  | 1 2
		// ".
		for (int i = 0;i < gurbaniLineNumber.size();i++)
		{
			if (!lines.contains(" "+gurbaniLineNumber.get(i)+" "))
			{
				if (lastEnteredNumber > gurbaniLineNumber.get(i))
				{
					lastEnteredNumber = gurbaniLineNumber.get(i);
					lines += " | ";
				}
				lines += gurbaniLineNumber.get(i)+" ";
			}
		}
		return lines;
	}


	private static String getTotalWords()
	{
		int words = 0;
		for (int i = 0;i < gurbaniWords.size();i++)
		{
			words += gurbaniWords.get(i);
		}
		return String.valueOf(words);
	}

	//take the data to form separate objects for an easy access of the fetched data.
	private static void makeObjects()
	{
		Log.v("gurbani", "making app objects");
		bani = new Bani(baniID, baniName, baniEnjabi);
		// The gurbani lists are passed themselves rather than copied, and the Shabad below takes
		// relationID as its id.
		gurbani = new Gurbani(gurbaniID, gurbaniLine, gurbaniMeaning, gurbaniMeaningPA, gurbaniPageList, gurbaniLineNumberList, gurbaniTotalWords, gurbaniEnjabi);
		lekhuk = new Lekhuk(lekhukID, lekhukName, lekhukMata, lekhukPita, lekhukJanam, lekhukGurgadi, lekhukJotijot, lekhukJanamSthan, lekhukMahala, lekhukEngDescription, lekhukDescription);
		lekhukEnjabi = new LekhukEnjabi(lekhukID, lekhukEnjabiName, lekhukEnjabiMata, lekhukEnjabiPita, lekhukEnjabiJanam, lekhukEnjabiGurgadi, lekhukEnjabiJotijot, lekhukEnjabiJanamSthan);
		raag = new Raag(raagID, raagName, raagDescription, raagEngDescription, raagTime, raagOriginPlace, raagEnjabi);
		shabad = new Shabad(relationID, shabadFirstLine, shabadLineID, shabadLines, shabadMeaning);
	}


	//method to add a bookmark
	public static boolean addBookmark(int sn, String fln)
	{
		// Uses its own DBProcessor, so it does not depend on getAShabad. Any exception from the
		// insert is shown as an existing bookmark and leaves the result false; disconnectDB runs
		// on both paths.
		DBProcessor dbProcessor = new DBProcessor();
		boolean bookmarkAdded = false;
		try
		{
			dbProcessor.execute("INSERT INTO bookmark (shabadid, firstline) VALUES("+sn+", '"+escapeSql(fln)+"')");
			bookmarkAdded = true;
			Toast.makeText(MainActivity.activity, "Bookmarked", Toast.LENGTH_SHORT).show();
		}
		catch (Exception ex)
		{
			Toast.makeText(MainActivity.activity, "Bookmark already exists", Toast.LENGTH_SHORT).show();
		}
		dbProcessor.disconnectDB();
		return bookmarkAdded;
	}


	//method to get raag related data from a relationID
	public static String[] getRaagInfo(int sID)
	{
		// The subquery maps the relation id to its raag id; entries stay null when either row is
		// missing.
		String[] info = new String[5];
		cursor = dbProcessor.getCursor("SELECT raagname, description, englishdescription, time, originplace FROM raag WHERE raagid=(SELECT raagid FROM relation WHERE relationid="+sID+")");
		while(cursor.moveToNext())
		{
			info[0] = cursor.getString(0);
			info[1] = cursor.getString(1);
			info[2] = cursor.getString(2);
			info[3] = cursor.getString(3);
			info[4] = cursor.getString(4);
		}
		cursor = null;
		return info;
	}

	//method to get the video related data from the linkID
	public static String getVideoLink(int sID)
	{
		// Returns an empty string when no links row matches; getAudioLink reads the audiolink
		// column the same way.
		String link = "";
		cursor = dbProcessor.getCursor("SELECT videolink FROM links WHERE linkid="+sID);
		while(cursor.moveToNext())
		{
			link = cursor.getString(0);
		}
		cursor = null;
		return link;
	}

	//method to get audio related data from the linkID
	public static String getAudioLink(int sID)
	{
		String link = "";
		cursor = dbProcessor.getCursor("SELECT audiolink FROM links WHERE linkid="+sID);
		while(cursor.moveToNext())
		{
			link = cursor.getString(0);
		}
		cursor = null;
		return link;
	}

	//method to get other links
	public static ArrayList<String> getOtherLinks(int sID)
	{
		ArrayList<String> links = new ArrayList<String>();
		String linkString = "";
		// A stored value such as " a  b " yields a and b; a null or blank value yields an empty
		// list.
		cursor = dbProcessor.getCursor("SELECT otherlinks FROM links WHERE linkid="+sID);
		while(cursor.moveToNext())
		{
			linkString = cursor.getString(0);
		}
		// Splitting the trimmed string on runs of whitespace leaves no empty entries.
		if (linkString != null && linkString.trim().length() > 0)
		{
			for (String l : linkString.trim().split("\\s+"))
			{
				links.add(l);
			}
		}
		cursor = null;
		return links;
	}

	//method to add a link
	public static boolean addALink(int sID, String l)
	{
		// Always returns true and does not check for an existing copy; stored a b plus c is
		// written back as a b c.
		String links = "";
		cursor = dbProcessor.getCursor("SELECT otherlinks FROM links WHERE linkid="+sID);
		while(cursor.moveToNext())
		{
			links = cursor.getString(0);
		}
		cursor = null;
		// Appends with a space separator; a null or empty stored value is replaced by the new link.
		dbProcessor.execute("UPDATE links SET otherlinks='"+escapeSql(links == null || links.isEmpty() ? l : links+" "+l)+"' WHERE linkid="+sID);
		return true;
	}

	//method to delete a link
	public static void deleteALink(int sID, String l)
	{
		String linkString = "";
		cursor = dbProcessor.getCursor("SELECT otherlinks FROM links WHERE linkid="+sID);
		while(cursor.moveToNext())
		{
			linkString = cursor.getString(0);
		}
		// This branch only prints to standard output; the replacement below runs whether or not
		// the link is present.
		if (linkString.contains(l))
		{
			System.out.println(linkString+" x "+l);

		}
		// l is taken literally; every occurrence is replaced with a space.
		linkString = linkString.replace(l, " ");
		System.out.println(linkString);
		// Removing y from x y z leaves x, three spaces and z, which getOtherLinks still splits
		// into x and z.
		dbProcessor.execute("UPDATE links SET otherlinks='"+escapeSql(linkString)+"' WHERE linkid="+sID);
	}



	public static int getShabadNumber(String shabadFirstLine)
	{
		DBProcessor dbProcessor = new DBProcessor();
		// Takes the first matching bookmark; when no bookmark has this first line, the cursor
		// stays before the first row and getInt(0) throws.
		Cursor cursor = dbProcessor.getCursor("SELECT shabadid FROM bookmark WHERE firstline='"+escapeSql(shabadFirstLine)+"'");
		cursor.moveToNext();
		int sNumber = cursor.getInt(0);
		dbProcessor.disconnectDB();
		return sNumber;
	}


	public static int getShabadNumberS(String shabadFirstLine)
	{
		DBProcessor dbProcessor = new DBProcessor();
		// Same lookup as getShabadNumber but against the shabad table, so it finds any shabad, not
		// only bookmarked ones.
		Cursor cursor = dbProcessor.getCursor("SELECT shabadid FROM shabad WHERE firstline='"+escapeSql(shabadFirstLine)+"'");
		cursor.moveToNext();
		int sNumber = cursor.getInt(0);
		dbProcessor.disconnectDB();
		return sNumber;
	}
}
