/*
 * Robolectric tests of the bookmarks page against the copied database. Each test starts
 * MainActivity, waits for the first shabad, and drives the page through the options menu and the
 * list's listeners. Results are checked in two places: in the list's adapter, and by counting rows
 * in the bookmark table through DBProcessor. The @After step empties that table so that a later
 * start lists nothing.
 */
package org.calneren.android.gurbani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.calneren.android.gurbani.frontend.MainActivity;
import org.calneren.android.gurbani.frontend.R;
import org.calneren.android.gurbani.frontend.ShabadFragmentActivity.ShabadFragment;
import org.calneren.android.gurbani.processor.DBProcessor;
import org.calneren.android.gurbani.util.Utility;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarkPageTest
{
	private static final String FIRST_LINE = "ੴ ਸਤਿ ਨਾਮੁ ਕਰਤਾ ਪੁਰਖੁ ਨਿਰਭਉ ਨਿਰਵੈਰੁ ਅਕਾਲ ਮੂਰਤਿ ਅਜੂਨੀ ਸੈਭੰ ਗੁਰ ਪ੍ਰਸਾਦਿ ॥";
	private MainActivity activity;
	private ViewPager pager;

	@Before
	public void start() throws Exception
	{
		activity = Robolectric.setupActivity(MainActivity.class);
		StartApp.waitForShabad();
		pager = (ViewPager) activity.findViewById(R.id.viewPager);
	}

	// The copied database lives as long as the test run, and MainActivity lists its bookmarks at
	// the start: each test leaves none behind.
	@After
	public void removeBookmarks()
	{
		DBProcessor db = new DBProcessor();
		db.execute("DELETE FROM bookmark");
		db.disconnectDB();
	}

	private ListView bookmarksPage()
	{
		pager.setCurrentItem(2);
		// After switching pages, the main looper must run before the fragment's view exists and
		// findViewById can reach the list.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return (ListView) activity.findViewById(R.id.bookmark_list);
	}

	private static int storedBookmarks()
	{
		DBProcessor db = new DBProcessor();
		// The count comes straight from the table rather than the adapter, so a row shown but not
		// stored, or stored but not shown, is caught.
		int count = db.getCursor("SELECT firstline FROM bookmark").getCount();
		db.disconnectDB();
		return count;
	}

	@Test
	public void addingTheShownShabadListsItOnceAndSaysSo()
	{
		shadowOf(activity).clickMenuItem(R.id.menuAddBookmark);
		assertEquals("Bookmarked", ShadowToast.getTextOfLatestToast());

		ListView list = bookmarksPage();
		assertEquals(1, list.getAdapter().getCount());
		TextView row = (TextView) list.getChildAt(0);
		assertEquals(FIRST_LINE, Utility.recoverString(row.getText().toString()));

		pager.setCurrentItem(0);
		shadowOf(activity).clickMenuItem(R.id.menuAddBookmark);
		// Shabad 1 is still the one shown, so the second add finds it already stored, and neither
		// the list nor the table grows.
		assertEquals("Bookmark already exists", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(1, storedBookmarks());
	}

	@Test
	public void aTapOpensTheBookmarkedShabadAndALongPressRemovesIt() throws Exception
	{
		shadowOf(activity).clickMenuItem(R.id.menuAddBookmark);
		// Moving to shabad 3 first means the tap below has to switch back to shabad 1 to pass.
		MainActivity.getData(3);
		StartApp.waitForShabad();

		ListView list = bookmarksPage();
		list.performItemClick(null, 0, 0);
		StartApp.waitForShabad();
		assertEquals(0, pager.getCurrentItem());
		assertEquals(1, MainActivity.shabadID);
		assertTrue(ShabadFragment.etShabadUrth.getText().toString().contains("ਹੈ ਭੀ ਸਚੁ ਨਾਨਕ ਹੋਸੀ ਭੀ ਸਚੁ ॥੧॥"));

		// The list is looked up again because the tap moved the pager to page 0.
		list = bookmarksPage();
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, storedBookmarks());
	}
}
