/*
 * Shows the loaded shabad in a TextView inside a ScrollView. Both views are kept in statics so
 * that MainActivity.getData can set the text, and scrollUp can reset the scroll, from outside the
 * fragment. Touches on the text go to a GestureDetector built on CustomGestureDetector. The
 * options menu either toggles MainActivity's English or Punjabi translation flag and reloads the
 * current shabad, or adds a bookmark through Utility. The statics are null until onCreateView has
 * run, so callers that use them need the page to exist first.
 */
package org.calneren.android.gurbani.frontend;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.calneren.android.gurbani.util.CustomGestureDetector;
import org.calneren.android.gurbani.util.Utility;

/**
 * The shabad page: the text of the shabad being read, with its options menu.
 */
public class ShabadFragmentActivity
{
	public static void scrollUp()
	{
		// This needs onCreateView to have run, since the scroller is only set there.
		ShabadFragment.etShabadScroller.scrollTo(0, 0);
	}

	public static class ShabadFragment extends Fragment
	{
		public static TextView etShabadUrth = null;
		static ScrollView etShabadScroller = null;

		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			// Without this, onCreateOptionsMenu is not called for the fragment and its menu items
			// do not appear.
			setHasOptionsMenu(true);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			View view = inflater.inflate(R.layout.layout_shabad_frame, container, false);
			etShabadScroller = view.findViewById(R.id.etShabadScroller);
			etShabadUrth = view.findViewById(R.id.shabad_text);
			etShabadUrth.setTypeface(Typeface.createFromAsset(MainActivity.assetManager, "raavi.ttf"));

			// Edge taps turn the shabad; the touch is kept so that the tap's up event arrives.
			final GestureDetector gestureDetector = new GestureDetector(MainActivity.context, new CustomGestureDetector());
			etShabadUrth.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					gestureDetector.onTouchEvent(event);
					return true;
				}
			});
			return view;
		}

		@Override
		public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
		{
			inflater.inflate(R.layout.menu_shabad, menu);
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item)
		{
			switch (item.getItemId())
			{
			case R.id.menuTranslation:
				MainActivity.showEnglishTranslation = !MainActivity.showEnglishTranslation;
				// The same shabad is fetched again, so the text is rebuilt with the new flag; the
				// Punjabi case below works the same way.
				MainActivity.getData(MainActivity.shabadID);
				return true;
			case R.id.menuTranslationPA:
				MainActivity.showPunjabiTranslation = !MainActivity.showPunjabiTranslation;
				MainActivity.getData(MainActivity.shabadID);
				return true;
			case R.id.menuAddBookmark:
				Utility.addBookmark();
				return true;
			}
			// Items not handled here get the default handling, which returns false.
			return super.onOptionsItemSelected(item);
		}
	}
}
