/*
 * Tests the search page by typing through the Gurmukhi keyboard. Setup moves the pager to page 1,
 * runs the looper so the fragment is built, and takes the KeyboardView's action listener by
 * reflection, because that getter is not public. type sends each key code to the listener and
 * returns the search box text; results idles the looper before reading the list. The cases cover
 * where sihari is placed, a search with one match that opens its shabad, a search with none, and a
 * match found only in the last shabad.
 */
package org.calneren.android.gurbani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.time.Duration;

import org.calneren.android.gurbani.frontend.MainActivity;
import org.calneren.android.gurbani.frontend.R;
import org.calneren.android.gurbani.frontend.ShabadFragmentActivity.ShabadFragment;
import org.calneren.android.gurbani.util.Utility;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchPageTest
{
	/**
	 * These are the key codes the tests name; the other numbers passed to type are plain keys.
	 */
	private static final int SIHARI = 1002, SPACE = 1053, BACKSPACE = 1055, SEARCH = 1047;
	private MainActivity activity;
	private ViewPager pager;
	private KeyboardView.OnKeyboardActionListener keyboard;

	@Before
	public void start() throws Exception
	{
		activity = Robolectric.setupActivity(MainActivity.class);
		StartApp.waitForShabad();
		pager = (ViewPager) activity.findViewById(R.id.viewPager);
		pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
		listener.setAccessible(true);
		keyboard = (KeyboardView.OnKeyboardActionListener) listener.invoke(activity.findViewById(R.id.keyboardview));
	}

	private String type(int... codes)
	{
		for (int code : codes)
		{
			// The array holds the codes for the pressed key, here only that key's own code.
			keyboard.onKey(code, new int[] {code});
		}
		return ((EditText) activity.findViewById(R.id.search_text)).getText().toString();
	}

	private ListView results()
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return (ListView) activity.findViewById(R.id.search_list);
	}

	@Test
	public void theKeyboardTypesGurmukhiWithSihariBeforeItsConsonant()
	{
		// The search box holds focus after setup, so the typed keys go into it.
		assertSame(activity.findViewById(R.id.search_text), activity.getWindow().getCurrentFocus());
		assertEquals("", type(BACKSPACE));
		// A sihari typed after its consonant lands before it in the box, the order in which the
		// text is shown.
		assertEquals("ਿਲ", type(1043, SIHARI));
		assertEquals("ਿਲਵ ", type(1044, SPACE));
		assertEquals("ਿਲਵ", type(BACKSPACE));
	}

	@Test
	public void wordsOfALineListTheirShabadAndATapOpensIt() throws Exception
	{
		type(1043, SIHARI, 1044, SPACE, 1031, 1001, 1042, SEARCH);
		ListView list = results();
		assertEquals(1, list.getChildCount());
		TextView row = (TextView) list.getChildAt(0);
		// The row holds the shown form, so recoverString converts it back before it is compared
		// with the stored line.
		assertEquals("ਸੋਚੈ ਸੋਚਿ ਨ ਹੋਵਈ ਜੇ ਸੋਚੀ ਲਖ ਵਾਰ ॥", Utility.recoverString(row.getText().toString()));

		list.performItemClick(row, 0, 0);
		StartApp.waitForShabad();
		assertEquals(0, pager.getCurrentItem());
		assertEquals(2, MainActivity.shabadID);
		assertTrue(ShabadFragment.etShabadUrth.getText().toString().contains("ਵਾਰ ॥"));
	}

	@Test
	public void aWordInNoLineListsNothingAndSaysSo()
	{
		type(1020, SEARCH);
		// The adapter is checked rather than child views, so an empty result is counted from the
		// data itself.
		assertEquals(0, results().getAdapter().getCount());
		assertEquals("No result found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aWordOnlyInTheLastShabadFindsIt()
	{
		type(1033, 1042, 1038, 1001, 1042, 1004, SEARCH);
		ListView list = results();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("ਸਾਚਾ ਸਾਹਿਬੁ ਸਾਚੁ ਨਾਇ ਭਾਖਿਆ ਭਾਉ ਅਪਾਰੁ ॥", Utility.recoverString((String) list.getAdapter().getItem(0)));
	}
}
