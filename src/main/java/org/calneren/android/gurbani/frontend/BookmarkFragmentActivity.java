/*
 * Shows the stored bookmarks in a list whose rows and adapter are static fields that MainActivity
 * fills and Utility refreshes. A tap passes the row's text through Utility.recoverString, looks up
 * its shabad number and opens it with MainActivity.openShabad. A long press passes the same
 * converted text to Utility.removeBookmark.
 */
package org.calneren.android.gurbani.frontend;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import org.calneren.android.gurbani.processor.DataProcessor;
import org.calneren.android.gurbani.util.CustomArrayAdapter;
import org.calneren.android.gurbani.util.Utility;

/**
 * The bookmarks page: a tap opens a bookmarked shabad, a long press removes the bookmark.
 */
public class BookmarkFragmentActivity
{
	public static class BookmarkFragment extends Fragment
	{
		// MainActivity fills these at the start; Utility refreshes them.
		public static ArrayList<String> bookmarksList = new ArrayList<String>();
		/**
		 * The list is bound to whatever this holds when the view is made, so MainActivity sets it
		 * before the pager creates this page.
		 */
		public static CustomArrayAdapter<String> listAdapter = null;
		public static ViewGroup viewGroup = null;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			viewGroup = container;
			View view = inflater.inflate(R.layout.layout_bookmark_frame, container, false);
			ListView bookmarkList = view.findViewById(R.id.bookmark_list);
			bookmarkList.setAdapter(listAdapter);
			bookmarkList.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id)
				{
					// The position indexes bookmarksList directly, so the list and the adapter
					// must hold the same rows in the same order.
					MainActivity.openShabad(DataProcessor.getShabadNumber(Utility.recoverString(bookmarksList.get(position))));
				}
			});
			bookmarkList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
			{
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id)
				{
					Utility.removeBookmark(Utility.recoverString(bookmarksList.get(position)));
					// Returning true consumes the long press, so no ordinary click follows it.
					return true;
				}
			});
			return view;
		}
	}
}
