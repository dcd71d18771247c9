/*
 * Holds one record of an int id and six strings, set together by the constructor and then read or
 * replaced one at a time, stored exactly as given.
 */
package org.calneren.android.gurbani.processor;

public class Raag {
	int raagid = 0;
	String raagname = "";
	String description = "";
	String englishdescription = "";
	String singingtime = "";
	String originplace = "";
	String enjabi = "";
	
	/**
	 * The constructor has package access, so only code in this package can create one; a null
	 * argument leaves that field null.
	 */
	Raag(int id, String nm, String ds, String ed, String st, String op, String en) {
		raagid = id;
		raagname = nm;
		description = ds;
		englishdescription = ed;
		singingtime = st;
		originplace = op;
		enjabi = en;
	}
	
	/**
	 * As with the constructor, getID is package-private while setID is public.
	 */
	int getID() {return raagid;}
	public String getName() {return raagname;}
	public String getDescription() {return description;}
	public String getEnglishDescription() {return englishdescription;}
	public String getSingingtime() {return singingtime;}
	public String getOriginPlace() {return originplace;}
	public String getEnjabi() {return enjabi;}
	
	public void setID(int id) {this.raagid = id;}
	public void setName(String nm) {this.raagname = nm;}
	public void setDescription(String ds) {this.description = ds;}
	public void setEnglishDescription(String ed) {this.englishdescription = ed;}
	public void setSingingTime(String st) {this.singingtime = st;}
	public void setOriginPlace(String op) {this.originplace = op;}
	public void setEnjabi(String en) {this.enjabi = en;}
}
