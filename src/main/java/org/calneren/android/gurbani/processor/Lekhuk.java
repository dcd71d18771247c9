/*
 * Holds the details read for one lekhuk from the lekhuk table as mutable fields, with a getter and
 * a setter for each. DataProcessor.makeObjects fills it through the package-private constructor,
 * which sets every field.
 */
package org.calneren.android.gurbani.processor;

//The class for making object to act with the data properly.

public class Lekhuk
{
	int lekhukid = 0;
	String lekhukname = "";
	String mata = "";
	String pita = "";
	String janam = null;
	String gurgadi = null;
	String jotijot = null;
	String janamsthan = "";
	int mahala = 0;
	String englishdescription = "";
	String description = "";

	/**
	 * The tenth argument is the English description and the eleventh the other description;
	 * DataProcessor passes lekhukEngDescription and lekhukDescription in that order.
	 */
	Lekhuk(int id, String nm, String mt, String pt, String jn, String gg, String jj, String js, int mh, String ed, String ds)
	{
		lekhukid = id;
		lekhukname = nm;
		mata = mt;
		pita = pt;
		janam = jn;
		gurgadi = gg;
		jotijot = jj;
		janamsthan = js;
		mahala = mh;
		englishdescription = ed;
		description = ds;
	}


	public int getID()
	{
		return lekhukid;
	}
	public String getName()
	{
		return lekhukname;
	}
	public String getMata()
	{
		return mata;
	}
	public String getPita()
	{
		return pita;
	}
	public String getJanam()
	{
		return janam;
	}
	public String getGurgadi()
	{
		return gurgadi;
	}
	public String getJotijot()
	{
		return jotijot;
	}
	public String getJanamsthan()
	{
		return janamsthan;
	}
	/**
	 * Named getMahal while its setter is setMahala; both use the mahala field.
	 */
	public int getMahal()
	{
		return mahala;
	}
	public String getEnglishDescription()
	{
		return englishdescription;
	}
	public String getDescription()
	{
		return description;
	}

	public void setID(int id)
	{
		lekhukid = id;
	}
	public void setName(String ln)
	{
		this.lekhukname = ln;
	}
	public void setMata(String mt)
	{
		this.mata = mt;
	}
	public void setPita(String pt)
	{
		this.pita = pt;
	}
	public void setJanam(String jn)
	{
		this.janam = jn;
	}
	public void setGurgadi(String gg)
	{
		this.gurgadi = gg;
	}
	public void setJotijot(String jj)
	{
		this.jotijot = jj;
	}
	public void setJanamsthan(String js)
	{
		this.janamsthan = js;
	}
	public void setMahala(int mh)
	{
		this.mahala = mh;
	}
	public void setEnglishDescription(String ed)
	{
		this.englishdescription = ed;
	}
	public void setDescription(String ds)
	{
		this.description = ds;
	}
}
