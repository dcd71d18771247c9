package org.calneren.android.gurbani.frontend;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

import org.calneren.android.gurbani.processor.DataProcessor;
import org.calneren.android.gurbani.processor.SearchEngine;
import org.calneren.android.gurbani.util.CustomArrayAdapter;
import org.calneren.android.gurbani.util.GurmukhiKeyboard;
import org.calneren.android.gurbani.util.Utility;

/**
 * The search page: a search box typed with the on-screen Gurmukhi keyboard, and the first lines of
 * the matching shabads.
 */
public class SearchFragmentActivity
{
	public static class SearchFragment extends Fragment
	{
		public static String searchTerm = "";
		public static EditText etSearch = null;
		static ArrayList<String> results = new ArrayList<String>();
		static CustomArrayAdapter<String> resultsAdapter = null;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			View view = inflater.inflate(R.layout.layout_search_frame, container, false);
			etSearch = view.findViewById(R.id.search_text);
			// Only the Gurmukhi keyboard types here.
			etSearch.setShowSoftInputOnFocus(false);

			ListView searchList = view.findViewById(R.id.search_list);
			// The adapter wraps the static results list itself, so showData must edit that list in
			// place rather than replace it.
			resultsAdapter = new CustomArrayAdapter<String>(MainActivity.activity, R.layout.list_text_view, results);
			searchList.setAdapter(resultsAdapter);
			searchList.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id)
				{
					// Result rows hold the shown text; getShabadNumberS is given the recovered
					// form.
					MainActivity.openShabad(DataProcessor.getShabadNumberS(Utility.recoverString(results.get(position))));
				}
			});

			// The keyboard types into etSearch, so init comes after etSearch is set.
			GurmukhiKeyboard.init(view.findViewById(R.id.keyboardview), MainActivity.activity);
			return view;
		}

		//lists the first lines of the shabads that hold searchTerm
		public static void showData()
		{
			// The keyboard types sihari before its consonant, as the text is shown.
			SearchEngine.getResultShabadIDs(Utility.recoverString(searchTerm));
			// The list is cleared and refilled, not swapped, because resultsAdapter keeps this
			// same list.
			results.clear();
			results.addAll(SearchEngine.getResultFirstLines());
			// This needs onCreateView to have run, since it sets resultsAdapter.
			resultsAdapter.notifyDataSetChanged();
		}
	}
}
