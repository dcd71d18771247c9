/*
 * Shows list items with the standard ArrayAdapter text but in the raavi.ttf typeface, taking the
 * layout inflater and assets from MainActivity's static fields.
 */
package org.calneren.android.gurbani.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.calneren.android.gurbani.frontend.BookmarkFragmentActivity;
import org.calneren.android.gurbani.frontend.MainActivity;
import org.calneren.android.gurbani.frontend.R;

public class CustomArrayAdapter<T> extends ArrayAdapter<T>{

	public CustomArrayAdapter(Context context, int textViewResourceId, ArrayList<T> lst) {
		super(context, textViewResourceId, lst);
	}

	/**
	 * Each call inflates a fresh row and loads the font again rather than reusing convertView. The
	 * TextView is handed to ArrayAdapter as the view to fill, so the TextView, not the inflated
	 * row, comes back holding the item's text.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = MainActivity.activity.getLayoutInflater().inflate(R.layout.list_text_view, null);
		TextView tv = row.findViewById(R.id.list_item);
		Typeface tf = Typeface.createFromAsset(MainActivity.assetManager, "raavi.ttf");
		tv.setTypeface(tf);
		return super.getView(position, tv, BookmarkFragmentActivity.BookmarkFragment.viewGroup);
	}
}
