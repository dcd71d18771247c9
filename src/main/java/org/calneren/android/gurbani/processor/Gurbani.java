/*
 * Holds one shabad's lines, English and Punjabi meanings, and its derived page, line-number and
 * word-count strings, and turns them into styled text for display. processShabad walks the lines
 * in order, appending each line after Utility.alterString, an italic colored English meaning and a
 * colored Punjabi meaning when MainActivity's flags allow them and MODE is 1. Alongside, it fills
 * completeShabad with the raw lines and the meanings marked by eng and pun tags.
 */
package org.calneren.android.gurbani.processor;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.ArrayList;

import org.calneren.android.gurbani.frontend.MainActivity;
import org.calneren.android.gurbani.util.Utility;

//The class for making object to act with the data properly.


public class Gurbani
{
	int lineid = 0;
	ArrayList<String> line = new ArrayList<String>();
	ArrayList<String> meaning = new ArrayList<String>();
	ArrayList<String> meaningPA = new ArrayList<String>();
	String page = "";
	String linenumber = "";
	String words = "";
	ArrayList<String> enjabi = new ArrayList<String>();
	
	 StringBuilder completeShabad = new StringBuilder();
	
	final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();
    /**
     * Emptied at the start of processShabad too, so a second call on the same object does not
     * repeat the earlier text.
     */
    Spanned spannable = spannableFactory.newSpannable("");



	/**
	 * Stores the given lists themselves, so later changes to them, such as DataProcessor clearing
	 * its lists, show up here.
	 */
	public Gurbani(int id, ArrayList<String> ln, ArrayList<String> mn, ArrayList<String> pamn, String pg, String lnb, String wrd, ArrayList<String> en)
	{
		lineid = id;
		line = ln;
		meaning = mn;
		meaningPA = pamn;
		page = pg;
		linenumber = lnb;
		words = wrd;
		enjabi = en;
	}

	int getID()
	{
		return lineid;
	}
	public ArrayList<String> getLine()
	{
		return line;
	}
	public ArrayList<String> getMeaning()
	{
		return meaning;
	}
	public String getPage()
	{
		return page;
	}
	public String getLineNumber()
	{
		return linenumber;
	}
	public String getWords()
	{
		return words;
	}
	public ArrayList<String> getEnjabi()
	{
		return enjabi;
	}


	public void setID(int id)
	{
		lineid = id;
	}
	public void setLine(ArrayList<String> ln)
	{
		this.line = ln;
	}
	public void setMeaning(ArrayList<String> mn)
	{
		this.meaning = mn;
	}
	public void setPage(String pg)
	{
		this.page = pg;
	}
	public void setLineNumber(String lnb)
	{
		this.linenumber = lnb;
	}
	public void setWords(String wd)
	{
		this.words = wd;
	}
	public void setEnjabi(ArrayList<String> en)
	{
		this.enjabi = en;
	}
	
	public Spanned processShabad()
	{
		// completeShabad is emptied too, so its tagged text also starts fresh on each call.
		completeShabad.delete(0, completeShabad.length());
		spannable = spannableFactory.newSpannable("");
		
		completeShabad.append("\n");
		
		// meaning and meaningPA are read at index i, so when their branches are enabled they need
		// at least as many entries as line.
		for (int i = 0;i < line.size();i++)
		{
			//get the current banni
			String banni = Utility.alterString(line.get(i))+"\n";
			// completeShabad receives the line as read, while the displayed text uses the
			// Utility.alterString form.
			completeShabad.append(line.get(i)+"\n");
			
	        Spannable gurbaniSpannable = spannableFactory.newSpannable(banni);
	        
	        Spannable englishSpannable = spannableFactory.newSpannable("");
	        Spannable punjabiSpannable = spannableFactory.newSpannable("");

	        
	        if (MainActivity.showEnglishTranslation && MainActivity.MODE == 1)
	        {
	        	String englishUrth = "\n"+meaning.get(i)+"\n";
	        	completeShabad.append("<eng>"+meaning.get(i)+"</eng>\n\n");
	        	
	        	englishSpannable = spannableFactory.newSpannable(englishUrth);
	        	englishSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#1bb1ff")), 0, englishUrth.length(), 0);
	        	englishSpannable.setSpan(new StyleSpan(Typeface.ITALIC), 0, englishUrth.length(), 0);
	        }
	        // The Punjabi meaning is shown only when it is longer than 4 characters, so null,
	        // empty or very short entries fall to the else branch.
	        if (MainActivity.showPunjabiTranslation && MainActivity.MODE == 1 && meaningPA != null && meaningPA.get(i) != null && meaningPA.get(i).length() > 4)
	        {
	        	String punjabiUrth = "\n---------------------------\n"+Utility.alterString(meaningPA.get(i))+"\n---------------------------\n\n";
	        	completeShabad.append("---------------------------\n");
	        	completeShabad.append("<pun>"+meaningPA.get(i)+"</pun>\n---------------------------\n\n");
	        	
	        	punjabiSpannable = spannableFactory.newSpannable(punjabiUrth);
	        	punjabiSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#cda400")), 0, punjabiUrth.length(), 0);
	        }
	        else
	        {
	        	// This newline for completeShabad is added whenever the Punjabi block is skipped,
	        	// whether or not English was appended.
	        	completeShabad.append("\n");
	        }
	        
	        // TextUtils.concat keeps the spans of each piece, and the trailing newline leaves a
	        // blank line between entries.
	        spannable = (Spanned) TextUtils.concat(spannable, gurbaniSpannable, englishSpannable, punjabiSpannable, "\n");
		}
		
		return spannable;
	}
}
