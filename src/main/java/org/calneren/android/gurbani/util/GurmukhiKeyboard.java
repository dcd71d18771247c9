/*
 * Drives an on-screen Gurmukhi keyboard. init loads the key layout into a KeyboardView and
 * attaches a listener. That listener turns each pressed key code into an edit of whichever
 * EditText has focus in the stored activity. The view and the activity are held in static fields,
 * so init must run before hideCustomKeyboard or any key press, and a later init replaces both for
 * every caller. Most codes insert one fixed character at the cursor; one deletes backwards, one
 * inserts a two-character sequence, one takes its text from a string resource and one runs the
 * search screen's query instead of editing.
 */
package org.calneren.android.gurbani.util;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import org.calneren.android.gurbani.frontend.MainActivity;
import org.calneren.android.gurbani.frontend.R;
import org.calneren.android.gurbani.frontend.SearchFragmentActivity;

/**
 * All state lives in the two static fields below, shared by every instance and every caller.
 */
public class GurmukhiKeyboard extends Activity{
	/**
	 * Null until init runs; isCustomKeyboardVisible treats null as hidden, while
	 * hideCustomKeyboard needs it set.
	 */
	private static KeyboardView mKeyboardView;
	
	/**
	 * Its window's focused view receives typed text; it is public and static, so whatever assigned
	 * it last decides where input goes.
	 */
	public static Activity activity;
	
	/**
	 * Order matters: the activity is stored before the listener exists so onKey can find a window,
	 * and mKeyboardView is set before setKeyBoard, which calls into it. Any exception is printed
	 * and swallowed, so the fields stay as far as setup got and the caller is not told.
	 */
	public static void init(KeyboardView kv,Activity ac){
		try {
			
		Log.v("imPunjabi-Log", "Now in KeyboardView.init()");
		activity= ac;
		Keyboard mKeyboard = new Keyboard(ac, R.layout.keyboard_gui);
		mKeyboardView = kv;
		mKeyboardView.setKeyboard(mKeyboard);
		// closing() dismisses any key preview or popup left on this view before the listener is
		// attached.
		mKeyboardView.closing();
		setKeyBoard();
		Log.v("imPunjabi-Log", "leaving KeyboardView.init()");
		
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
	   }
	/**
	 * mKeyboardView is only assigned in init, so init must have run first.
	 */
	public static void hideCustomKeyboard() {
		
		mKeyboardView.setVisibility(View.GONE);
		
		mKeyboardView.setEnabled(false);  
	}
	/**
	 * Returns true only when init has set a view and that view is VISIBLE; INVISIBLE and GONE both
	 * count as hidden.
	 */
	public static boolean isCustomKeyboardVisible() {
		return (mKeyboardView!=null)&&(mKeyboardView.getVisibility() == View.VISIBLE);
	}
	
	/**
	 * Only onKey has a body, so swipe, text, press and release events are ignored.
	 */
	private  static void setKeyBoard() {
		 
		mKeyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {

			@Override
			public void swipeUp() {
				
			}

			@Override
			public void swipeRight() {

			}

			@Override
			public void swipeLeft() {

			}

			@Override
			public void swipeDown() {

			}

			@Override
			public void onText(CharSequence text) {

			}

			@Override
			public void onRelease(int primaryCode) {

			}

			@Override
			public void onPress(int primaryCode) {

			}

			@Override
			public void onKey(int primaryCode, int[] keyCodes) {
				// The target is looked up on every press, so moving focus to another field
				// redirects input without running init again.
				View focusCurrent = activity.getWindow().getCurrentFocus();
		    	// The test is on the exact class, so a focused view whose class only extends
		    	// EditText is skipped like a null focus, and the key does nothing.
		    	if ((focusCurrent==null) || focusCurrent.getClass() != EditText.class) return;
		    		EditText edittext = (EditText) focusCurrent;
		    		Editable editable = edittext.getText();
		    		// Each key works at the selection start, and a selected range is not replaced;
		    		// new text goes in before it. The blocks below are separate ifs with distinct
		    		// codes, so at most one runs per press. The codes are those given to the keys
		    		// of the layout loaded in init.
		    		int start = edittext.getSelectionStart();


				/* GURMUKHI KEYS */
				if (primaryCode == 1001) {
					// kanna (0a3e)
					editable.insert(start, String.valueOf('ਾ'));
				}
				// When Utility.sihariChangeNeeded accepts the running Android release, the sign
				// goes one position back, before the character left of the cursor. With "ਕ" and
				// the cursor at 1, it lands at index 0. At index 0 there is no earlier character,
				// so it goes at the cursor.
				if (primaryCode == 1002) {
					// sihari (0a3f); on some Android versions it is placed before the consonant
					if((start > 0)&&(Utility.sihariChangeNeeded(Build.VERSION.RELEASE)))
					editable.insert(start-1,
							String.valueOf('ਿ'));
					else
					editable.insert(start,
							String.valueOf('ਿ'));
				}

				if (primaryCode == 1003) {
					// bihari (0a40)
					editable.insert(start, String.valueOf('ੀ'));
				}

				if (primaryCode == 1004) {
					// aunkar (0a41)
					editable.insert(start, String.valueOf('ੁ'));
				}
				if (primaryCode == 1005) {
					// dulainkar (0a42)
					editable.insert(start, String.valueOf('ੂ'));
				}

				if (primaryCode == 1006) {
					// hora (0a4b)
					editable.insert(start, String.valueOf('ੋ'));

				}
				if (primaryCode == 1007) {
					// kanaura (0a4c)
					editable.insert(start, String.valueOf('ੌ'));
				}

				if (primaryCode == 1008) {
					// lawa (0a47)
					editable.insert(start, String.valueOf('ੇ'));
				}
				if (primaryCode == 1009) {
					// dulawa (0a48)
					editable.insert(start, String.valueOf('ੈ'));

				}

				if (primaryCode == 1010) {
					// addak (0a71)
					editable.insert(start, String.valueOf('ੱ'));
				}
				if (primaryCode == 1011) {
					// ura (0a73)
					editable.insert(start, String.valueOf('ੳ'));
				}

				if (primaryCode == 1012) {
					// mukta
					editable.insert(start, String.valueOf('ਅ'));
				}
				if (primaryCode == 1013) {
					// iri (0a72)
					editable.insert(start, String.valueOf('ੲ'));

				}

				if (primaryCode == 1014) {
					// sassa
					editable.insert(start, String.valueOf('ਸ'));

				}

				if (primaryCode == 1015) {
					// haha
					editable.insert(start, String.valueOf('ਹ'));

				}

				/* GURMUKHI ALPHABET KEYS */
				if (primaryCode == 1016) {
					// ka
					editable.insert(start, String.valueOf('ਕ'));

				}

				if (primaryCode == 1017) {
					// kha
					editable.insert(start, String.valueOf('ਖ'));

				}

				if (primaryCode == 1018) {
					// gagga
					editable.insert(start, String.valueOf('ਗ'));
				}

				if (primaryCode == 1019) {
					// ghagga
					editable.insert(start, String.valueOf('ਘ'));
				}

				if (primaryCode == 1020) {
					// ngangga
					editable.insert(start, String.valueOf('ਙ'));
				}

				if (primaryCode == 1021) {
					// chacha
					editable.insert(start, String.valueOf('ਚ'));
				}

				if (primaryCode == 1022) {
					// chacha
					editable.insert(start, String.valueOf('ਛ'));
				}

				if (primaryCode == 1023) {
					// chacha
					editable.insert(start, String.valueOf('ਜ'));
				}

				if (primaryCode == 1024) {
					// chacha
					editable.insert(start, String.valueOf('ਝ'));
				}

				if (primaryCode == 1025) {
					// chacha
					editable.insert(start, String.valueOf('ਞ'));
				}

				if (primaryCode == 1026) {
					// tacca
					editable.insert(start, String.valueOf('ਟ'));
				}

				if (primaryCode == 1027) {
					// tacca
					editable.insert(start, String.valueOf('ਠ'));
				}

				if (primaryCode == 1028) {
					// tacca
					editable.insert(start, String.valueOf('ਡ'));
				}

				if (primaryCode == 1029) {
					// tacca
					editable.insert(start, String.valueOf('ਢ'));
				}

				if (primaryCode == 1030) {
					// tacca
					editable.insert(start, String.valueOf('ਣ'));
				}

				if (primaryCode == 1031) {
					// taita
					editable.insert(start, String.valueOf('ਤ'));
				}

				if (primaryCode == 1032) {
					// taita
					editable.insert(start, String.valueOf('ਥ'));
				}

				if (primaryCode == 1033) {
					// taita
					editable.insert(start, String.valueOf('ਦ'));
				}

				if (primaryCode == 1034) {
					// taita
					editable.insert(start, String.valueOf('ਧ'));
				}

				if (primaryCode == 1035) {
					// taita
					editable.insert(start, String.valueOf('ਨ'));
				}

				if (primaryCode == 1036) {
					// papa
					editable.insert(start, String.valueOf('ਪ'));
				}

				if (primaryCode == 1037) {
					// papa
					editable.insert(start, String.valueOf('ਫ'));
				}

				if (primaryCode == 1038) {
					// papa
					editable.insert(start, String.valueOf('ਬ'));
				}

				if (primaryCode == 1039) {
					// papa
					editable.insert(start, String.valueOf('ਭ'));
				}

				if (primaryCode == 1040) {
					// papa
					editable.insert(start, String.valueOf('ਮ'));
				}

				if (primaryCode == 1041) {
					// yayya
					editable.insert(start, String.valueOf('ਯ'));
				}

				if (primaryCode == 1042) {
					// rara
					editable.insert(start, String.valueOf('ਰ'));
				}

				if (primaryCode == 1043) {
					// lalla
					editable.insert(start, String.valueOf('ਲ'));
				}
				if (primaryCode == 1044) {
					// vava
					editable.insert(start, String.valueOf('ਵ'));
				}

				if (primaryCode == 1045) {
					// rarra
					editable.insert(start, String.valueOf('ੜ'));
				}

				/* -KANA KEYS */

				if (primaryCode == 1046) {
					// half stop
					editable.insert(start, String.valueOf('.'));
				}

				// This key does not edit the focused field. It reads the search fragment's own
				// etSearch, trims it, stores it as searchTerm and only then calls showData.
				// etSearch must be non-null, and because of the early return above this fires only
				// while an EditText has focus.
				if (primaryCode == 1047) {
					// run the search with the current search text
					SearchFragmentActivity.SearchFragment.searchTerm = SearchFragmentActivity.SearchFragment.etSearch.getText().toString().trim();
										SearchFragmentActivity.SearchFragment.showData();
				}

				if (primaryCode == 1048) {
					// ek onkar (0a74)
					editable.insert(start, String.valueOf('ੴ'));
				}

				if (primaryCode == 1049) {
					// nasal bindi (0a02)
					editable.insert(start, String.valueOf('ਂ'));
				}

				if (primaryCode == 1050) {
					// tippi (0a70)
					editable.insert(start, String.valueOf('ੰ'));
				}


				if (primaryCode == 1051) {
					// danda
					editable.insert(start, String.valueOf('।'));
				}
				
				if (primaryCode == 1052) {
					// double danda
					editable.insert(start, String.valueOf('॥'));
				}

				
				if (primaryCode == 1053) {
					// add space
					editable.insert(start, String.valueOf(' '));
				}

				if (primaryCode == 1054) {
					// zero (0a66)
					editable.insert(start, String.valueOf('੦'));
				}

				// Deletes one UTF-16 unit before the cursor and does nothing at index 0. Text from
				// key 1113 is two units, so removing it takes two presses.
				if (primaryCode == 1055) {
					if (start > 0)
					editable.delete(start - 1, start);

				}

				if (primaryCode == 1056) {
					// new line
					editable.insert(start, String.valueOf('\n'));
				}

				/* VOWELS */

				if (primaryCode == 1101) {
					// aa
					editable.insert(start, String.valueOf('ਆ'));
				}
				if (primaryCode == 1102) {
					// i (0a07)
					editable.insert(start, String.valueOf('ਇ'));
				}
				if (primaryCode == 1103) {
					// ii (0a08)
					editable.insert(start, String.valueOf('ਈ'));
				}
				if (primaryCode == 1104) {
					// u (0a09)
					editable.insert(start, String.valueOf('ਉ'));
				}
				if (primaryCode == 1105) {
					// uu (0a0a)
					editable.insert(start, String.valueOf('ਊ'));
				}
				if (primaryCode == 1106) {
					// o (0a13)
					editable.insert(start, String.valueOf('ਓ'));
				}
				if (primaryCode == 1107) {
					// au (0a14)
					editable.insert(start, String.valueOf('ਔ'));
				}
				if (primaryCode == 1108) {
					// e (0a0f)
					editable.insert(start, String.valueOf('ਏ'));
				}
				if (primaryCode == 1109) {
					// ai (0a10)
					editable.insert(start, String.valueOf('ਐ'));
				}

				/* half riha (0a4d) */

				if (primaryCode == 1110) {
					// This is given as a numeric code point instead of a character literal, and it
					// is the same sign key 1113 puts first.
					editable.insert(start, String.valueOf((char) 0x0A4D));
				}
				
				// This key alone takes its text from a string resource, read through
				// MainActivity.context, which must be set. The whole resource string is inserted,
				// whatever its length.
				if (primaryCode== 114) {
					// khanda
					editable.insert(start, MainActivity.context.getResources().getString(R.string.khandaKey));
				}

				// Gives the same '.' as key 1046.
				if (primaryCode == 115) {
					// full stop
					editable.insert(start, String.valueOf('.'));
				}


				/* punctuation - special chars section (1st) */

				if (primaryCode==132){
					// Codes 132 to 161 each insert one ASCII punctuation character.
					editable.insert(start, ",");
				}

				if (primaryCode==133){
					editable.insert(start, "-");
				}

				if (primaryCode==134){
					editable.insert(start, "_");
				}

				if (primaryCode==135){
					editable.insert(start, "?");
				}

				if (primaryCode==136){
					editable.insert(start, ";");
				}

				if (primaryCode==137){
					editable.insert(start, ":");
				}

				if (primaryCode==138){
					editable.insert(start, "<");
				}

				if (primaryCode==139){
					editable.insert(start, ">");
				}

				if (primaryCode==140){
					editable.insert(start, "(");
				}

				if (primaryCode==141){
					editable.insert(start, ")");
				}

				if (primaryCode==142){
					editable.insert(start, "[");
				}

				if (primaryCode==143){
					editable.insert(start, "]");
				}

				if (primaryCode==144){
					editable.insert(start, "{");
				}

				if (primaryCode==145){
					editable.insert(start, "}");
				}
				if (primaryCode==146){
					editable.insert(start, "!");
				}
				if (primaryCode==147){
					editable.insert(start, "@");
				}
				if (primaryCode==148){
					editable.insert(start, "#");
				}
				if (primaryCode==149){
					editable.insert(start, "$");
				}
				if (primaryCode==150){
					editable.insert(start, "%");
				}
				if (primaryCode==151){
					editable.insert(start, "&");
				}
				if (primaryCode==152){
					editable.insert(start, "~");
				}
				if (primaryCode==153){
					editable.insert(start, "^");
				}
				if (primaryCode==154){
					editable.insert(start, "*");
				}
				if (primaryCode==155){
					editable.insert(start, "+");
				}
				if (primaryCode==156){
					editable.insert(start, "/");
				}
				if (primaryCode==157){
					editable.insert(start, "=");
				}
				if (primaryCode==158){
					editable.insert(start, "'");
				}
				if (primaryCode==159){
					editable.insert(start, "\"");
				}
				if (primaryCode==160){
					editable.insert(start, "|");
				}
				if (primaryCode==161){
					editable.insert(start, "\\");
				}
					/*punctuation section ends */

					/* DIACRITICS (more) section starts */

				if (primaryCode==1111){
					// This key and the next each insert one character given by numeric code point.
					editable.insert(start, String.valueOf((char) 0x0A3C));
				}

				if (primaryCode==1112){
					editable.insert(start, String.valueOf((char) 0x0A03));
				}

				if (primaryCode==1113){
					// These are two separate characters: the sign from key 1110, then a second
					// one.
					editable.insert(start, "\u0A4D" + "\u0A30");
				}

			/* Numeral section starts */

					if (primaryCode==162){
						// Codes 162 to 171 insert U+0A66 to U+0A6F in order, so code 162+n gives
						// U+0A66+n; 162 matches key 1054.
						editable.insert(start, ("\u0A66"));
					}

					if (primaryCode==163){
						editable.insert(start, ("\u0A67"));
					}

					if (primaryCode==164){
						editable.insert(start, ("\u0A68"));
					}

					if (primaryCode==165){
						editable.insert(start, ("\u0A69"));
					}

					if (primaryCode==166){
						editable.insert(start, ("\u0A6A"));
					}

					if (primaryCode==167){
						editable.insert(start, ("\u0A6B"));
					}

					if (primaryCode==168){
						editable.insert(start, ("\u0A6C"));
					}

					if (primaryCode==169){
						editable.insert(start, ("\u0A6D"));
					}

					if (primaryCode==170){
						editable.insert(start, ("\u0A6E"));
					}

					if (primaryCode==171){
						editable.insert(start, ("\u0A6F"));
					}


			}

		});

	}

}
