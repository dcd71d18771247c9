/*
 * Holds one bani's id, name and enjabi text as plain mutable fields; DataProcessor.makeObjects
 * builds it through the package-private constructor from the values it read from the bani table.
 */
package org.calneren.android.gurbani.processor;

//The class for making object to act with the data properly.

public class Bani
{
	int baniid = 0;
	String baniname = "";
	String banienjabi = "";


	Bani(int id, String name, String enjabi)
	{
		baniid = id;
		baniname = name;
		banienjabi = enjabi;
	}

	public int getID()
	{
		return baniid;
	}
	public String getName()
	{
		return baniname;
	}
	public String getEnjabi()
	{
		return banienjabi;
	}

	public void setID(int id)
	{
		baniid = id;
	}
	public void setName(String name)
	{
		baniname = name;
	}
	public void setEnjabi(String enjabi)
	{
		this.banienjabi = enjabi;
	}
}
