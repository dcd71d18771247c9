/*
 * Finds the shabads whose lines contain every word of a query. It reloads each shabad's starting
 * line id, turns the query into an AND of LIKE clauses, collects matching line ids from gurbani,
 * maps each one to the shabad whose range holds it and drops duplicates. All lists are static and
 * shared by every call, so getResultShabadIDs must run before getResultFirstLines, and the getters
 * hand back those same lists.
 */
package org.calneren.android.gurbani.processor;

import android.database.Cursor;
import android.database.SQLException;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;

import org.calneren.android.gurbani.frontend.MainActivity;
import org.calneren.android.gurbani.util.Utility;

public class SearchEngine {
	static String searchString = "";
	static String[] searchWords = {};
	static Cursor cursor = null;
	static String sqlLikeString = "";
	static ArrayList<Integer> lineIDs = new ArrayList<Integer>();
	static ArrayList<Integer> sLineIDs = new ArrayList<Integer>();
	static ArrayList<Integer> shabadIDs = new ArrayList<Integer>();
	static ArrayList<Integer> sShabadIDs = new ArrayList<Integer>();
	static ArrayList<String> firstLines = new ArrayList<String>();
	static ArrayList<String> sFirstLines = new ArrayList<String>();
	
	/**
	 * Strips every digit, then splits on runs of whitespace, so "raam 12 naam" becomes "raam
	 * naam" and then the words raam and naam.
	 */
	private static void search(String kWords) {
		searchString = kWords;
		searchString = searchString.replaceAll("[0-9]", "");
		searchWords = searchString.split("\\s+");
	}
	
	/**
	 * Needs at least one word: every word but the last gets an AND and the last closes the group,
	 * so raam and naam give ( line LIKE '%raam%' AND line LIKE '%naam%' ).
	 */
	private static void createLikeString(String[] ws) {
		// search = Line LIKE %ws[i]%; single quotes are doubled so words stay inside the literal
		sqlLikeString = " (";
		for(int i=0;i<ws.length-1;i++) {
			sqlLikeString += " line LIKE '%";
			sqlLikeString += ws[i].replace("'", "''");
			sqlLikeString += "%' AND";
		}
		sqlLikeString += " line LIKE '%";
		sqlLikeString += ws[ws.length-1].replace("'", "''");
		sqlLikeString += "%' )";
	}
	
	/**
	 * Refreshes the shabad ranges before searching, since doRealSearch reads them; on SQLException
	 * the error is printed and the list returned is whatever shabadIDs holds at that point.
	 */
	public static ArrayList<Integer> getResultShabadIDs(String s) {
		DBProcessor db = new DBProcessor();
		fillShabadArrays();
		search(s);
		createLikeString(searchWords);
		
		try {
			lineIDs.clear();
			// The leading space in sqlLikeString keeps WHERE apart from the opening bracket.
			cursor = db.getCursor("SELECT lineid FROM gurbani WHERE" + sqlLikeString);
			while(cursor.moveToNext()) {
				lineIDs.add(cursor.getInt(0));
			}
			if(cursor != null) cursor.close();
			cursor = null;
			doRealSearch();
			db.disconnectDB();
		}catch (SQLException e) {
			e.printStackTrace();
		}
		return shabadIDs;
	}
	
	/**
	 * Ignores its argument and returns what getResultFirstLines last filled.
	 */
	public static ArrayList<String> getFirstLines(String s) {
		return sFirstLines;
	}
	
	public static ArrayList<Integer> getShabadIDs() {
		return sShabadIDs;
	}
	
	public static ArrayList<Integer> getSLinesIDs(){
		return sLineIDs;
	}
	
	/**
	 * Fills sShabadIDs and sLineIDs as parallel lists, one pair per shabad row; the query also
	 * reads firstline, but that column is never stored.
	 */
	private static void fillShabadArrays() {
		try{
			DBProcessor db = new DBProcessor();
			sShabadIDs.clear();
			sLineIDs.clear();
			cursor = db.getCursor("SELECT shabadid, lineid, firstline FROM shabad");
			while(cursor.moveToNext()) {
				sShabadIDs.add(cursor.getInt(0));
				sLineIDs.add(cursor.getInt(1));
			}
			if(cursor != null) cursor.close();
			cursor = null;
		}catch(SQLException e){
			e.printStackTrace();
		}
	}
	
	private static void doRealSearch(){
		shabadIDs.clear();
		// Each shabad owns the lines from its own first line id up to the next shabad's, and the
		// last one the lines from its own on. This assumes rows come back sorted by line id.
		for(int i=0;i<lineIDs.size();i++){
			for(int j=0;j<sShabadIDs.size();j++)
			{
				if((lineIDs.get(i) >= sLineIDs.get(j)) && (j == sShabadIDs.size()-1 || lineIDs.get(i) < sLineIDs.get(j+1)))
					shabadIDs.add(sShabadIDs.get(j));
			}
		}
		//Passing to HashSet to weed out duplicate entries
		HashSet<Integer> h = new HashSet<Integer>(shabadIDs);
		//Removing everything from the list and copying from hash set
		shabadIDs.clear();
		// A HashSet does not keep insertion order, so results come back in no set order.
		shabadIDs.addAll(h);
		if(shabadIDs.size() < 1){
			// MainActivity.activity must already be set for this toast.
			Toast.makeText(MainActivity.activity, "No result found", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Runs one query per id in shabadIDs order; when each id has one row, the result lines up
	 * index by index with shabadIDs.
	 */
	public static ArrayList<String> getResultFirstLines() {
		try{
			DBProcessor db = new DBProcessor();
			sFirstLines.clear();
			for(int i=0;i<shabadIDs.size();i++){
				cursor = db.getCursor("SELECT firstline FROM shabad WHERE shabadid=" + String.valueOf(shabadIDs.get(i)));
				while(cursor.moveToNext()) {
					sFirstLines.add(Utility.alterString(cursor.getString(0)));
				}
				if(cursor != null) cursor.close();
				cursor = null;
			}
			db.disconnectDB();
		}catch(SQLException e){
			e.printStackTrace();
		}
		return sFirstLines;
	}
}
