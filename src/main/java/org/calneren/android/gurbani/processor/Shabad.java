package org.calneren.android.gurbani.processor;

/**
 * A shabad is located by its first line id; lines holds its line count.
 */
public class Shabad {
	int shabadid = 0;
	String firstline = "";
	int lineid = 0;
	int lines = 0;
	String meaning = "";
	
	/**
	 * Values are stored as given; meaning may be empty.
	 */
	public Shabad (int id, String ln, int lnid, int ls, String mn) {
		shabadid = id;
		firstline = ln;
		lineid = lnid;
		lines = ls;
		meaning = mn;
	}
	
	public int getID() {return this.shabadid;}
	public String getFirstLine() {return firstline;}
	public int getLineID() {return this.lineid;}
	public int getLines() {return this.lines;}
	public String getMeaning() {return meaning;}
	
	public void setID (int id) {this.shabadid = id;}
	public void setFirstLine(String ln) {this.firstline = ln;} 
	public void setLineID(int lnid) {this.lineid = lnid;}
	public void setLines(int ls) {this.lines = ls;}
	public void setMeaning(String mn) {this.meaning = mn;}
}
