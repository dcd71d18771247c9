/*
 * Holds one record made of an int id and seven strings, filled all at once by the constructor and
 * then read or replaced one field at a time; no value is checked or copied.
 */
package org.calneren.android.gurbani.processor;

public class LekhukEnjabi {
	int lekhukid = 0;
	String lekhukname = "";
	String mata = "";
	String pita = "";
	String janam = "";
	String gurgadi = "";
	String jotijot = "";
	String janamsthan = "";
	
	/**
	 * Stores each argument in order into the matching field, so a null argument replaces that
	 * field's empty-string default with null.
	 */
	public LekhukEnjabi (int id, String nm, String mt, String pt, String jn, String gg, String jj, String js) {
		lekhukid = id;
		lekhukname = nm;
		mata = mt;
		pita = pt;
		janam = jn;
		gurgadi = gg;
		jotijot = jj;
		janamsthan = js;
	}
	
	/**
	 * getID has package access while setID is public, so code outside this package can set the id
	 * but not read it.
	 */
	int getID() {return this.lekhukid;}
	public String getName() {return lekhukname;}
	public String getMata() {return mata;}
	public String getPita() {return pita;}
	public String getJanam() {return janam;}
	public String getGurgadi() {return gurgadi;}
	public String getJotijot() {return jotijot;}
	public String getJanamsthan() {return janamsthan;}
	
	public void setID (int id) {this.lekhukid = id;}
	public void setName(String nm) {this.lekhukname = nm;} 
	public void setMata(String mt) {this.mata = mt;}
	public void setPita(String pt) {this.pita = pt;}
	public void setJanam(String jn) {this.janam = jn;}
	public void setGurgadi(String gg) {this.gurgadi = gg;}
	public void setJotijot(String jj) {this.jotijot = jj;}
	public void setJanamsthan(String js) {this.janamsthan = js;}
}
