package org.calneren.android.gurbani.frontend;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spanned;

import org.calneren.android.gurbani.processor.DataFetcherThread;
import org.calneren.android.gurbani.processor.PBUpdaterThread;
import org.calneren.android.gurbani.util.CustomArrayAdapter;
import org.calneren.android.gurbani.util.Utility;

/**
 * The only activity: sets the statics that the processor and util classes read, then shows the
 * shabad, search and bookmark pages in a ViewPager.
 */
public class MainActivity extends FragmentActivity
{
	public static final String DB_NAME = "gurbani.db";
	// Utility.isValidShabadSerial and the translations read it.
	public static int MODE = 1;

	public static Context context = null;
	public static Activity activity = null;
	public static AssetManager assetManager = null;
	public static SharedPreferences sharedPreferences = null;
	public static ProgressDialog progressDialog = null;
	private static ViewPager viewPager = null;

	public static int shabadID = 1;
	public static boolean showEnglishTranslation = false;
	public static boolean showPunjabiTranslation = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Utility reads context when it is first loaded, so these come before any other call.
		context = getApplicationContext();
		activity = this;
		assetManager = getAssets();
		sharedPreferences = getSharedPreferences("gurbani", MODE_PRIVATE);
		// DBProcessor opens the copy at Utility.destLocation, so the copy must exist before any
		// query, including getBookmarks below.
		Utility.copyDBIfRequired();

		// Utility.addBookmark refreshes this list, so it is ready before the bookmarks page is.
		BookmarkFragmentActivity.BookmarkFragment.bookmarksList = Utility.getBookmarks();
		BookmarkFragmentActivity.BookmarkFragment.listAdapter = new CustomArrayAdapter<String>(this,
				R.layout.list_text_view, BookmarkFragmentActivity.BookmarkFragment.bookmarksList);

		// getData shows this dialog, so it must exist before the first getData; the tests also
		// wait on its isShowing.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(100);
		progressDialog.setMessage("Loading...");

		setContentView(R.layout.layout_main_activity);
		viewPager = findViewById(R.id.viewPager);
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager())
		{
			@Override
			public Fragment getItem(int position)
			{
				// Page 0 is the shabad page, 1 the search page and 2 the bookmarks page;
				// openShabad and the tests rely on these numbers.
				if (position == 1) return new SearchFragmentActivity.SearchFragment();
				if (position == 2) return new BookmarkFragmentActivity.BookmarkFragment();
				return new ShabadFragmentActivity.ShabadFragment();
			}

			@Override
			public int getCount()
			{
				return 3;
			}
		});

		// This is the last shabad read, or 1 on a fresh install.
		shabadID = sharedPreferences.getInt("shabadid", 1);
		getData(shabadID);
	}

	//shows the shabad page with the shabad that a search result or a bookmark names
	static void openShabad(int id)
	{
		shabadID = id;
		getData(id);
		// The load is already started, so the page switch does not wait for the text.
		viewPager.setCurrentItem(0);
	}

	//loads a shabad in the background and shows it on the shabad page
	public static void getData(int id)
	{
		progressDialog.show();
		// The updater runs only while this flag is true; the fetcher's handler clears it so
		// progress stops once the text arrives.
		PBUpdaterThread.threadSwitch = true;
		new PBUpdaterThread(new Handler(Looper.getMainLooper())
		{
			@Override
			public void handleMessage(Message msg)
			{
				// msg.obj is read as an Integer on the main thread; the bar's maximum is 100.
				progressDialog.setProgress((Integer) msg.obj);
			}
		}).start();

		new DataFetcherThread(new Handler(Looper.getMainLooper())
		{
			@Override
			public void handleMessage(Message msg)
			{
				PBUpdaterThread.threadSwitch = false;
				// This needs the shabad page's view to exist, since onCreateView sets
				// etShabadUrth; both handlers run on the main looper, so this view update is on
				// the UI thread.
				ShabadFragmentActivity.ShabadFragment.etShabadUrth.setText((Spanned) msg.obj);
				progressDialog.dismiss();
			}
		}, id).start();
	}
}
