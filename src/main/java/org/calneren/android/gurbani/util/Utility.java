/*
 * Converts text between the stored order of character 2623 and a display order, depending on the
 * Android release, and copies the bundled database into app storage on first run. It also keeps
 * the bookmark list shown by BookmarkFragment in step with the bookmark table. Bookmark titles are
 * held in the list in display order, so isBookmarkPresent recovers each one before comparing it
 * with the current shabad's first line. destLocation is built when the class loads, so
 * MainActivity.context must already be set by then.
 */
package org.calneren.android.gurbani.util;

import android.database.Cursor;
import android.text.Spanned;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.calneren.android.gurbani.frontend.BookmarkFragmentActivity;
import org.calneren.android.gurbani.frontend.MainActivity;
import org.calneren.android.gurbani.processor.DBProcessor;
import org.calneren.android.gurbani.processor.DataFetcherThread;
import org.calneren.android.gurbani.processor.DataProcessor;

public class Utility {

	/**
	 * Directory under the app's internal files where the database copy lives.
	 */
	public static final String destLocation = MainActivity.context
			.getFilesDir().getPath()
			+ "/appData";
	/**
	 * Holds the last bookmark query cursor; only getBookmarks sets it.
	 */
	private static Cursor cursor = null;
	public static Spanned shabadSpan = null;

	// Moves each sihari one position before its preceding character when the
	// platform renders it in the wrong place.
	public static String alterString(String str) {
		StringBuilder sb = new StringBuilder();
		StringBuilder nsb = new StringBuilder();
		if (sihariChangeNeeded(android.os.Build.VERSION.RELEASE)) {
			try {
				ArrayList<Integer> siharis = new ArrayList<Integer>();
				str.replace((char) 2563, (char) 58);
				for (int i = 0; i < str.length(); i++) {
					sb.append(str.charAt(i));

					if (str.charAt(i) == (char) 2623) {
						siharis.add(i);
					}
				}

				// The loop runs siharis.size() extra steps. A 2623 found at index k is written
				// just before index k-1 is copied. For example, "AB" followed by 2623 (index 2)
				// becomes "A", 2623, "B".
				for (int i = 0; i < sb.length() + siharis.size(); i++) {
					for (int j = 0; j < siharis.size(); j++) {

						if (i == (siharis.get(j) - 1)) {
							nsb.append((char) 2623);
						}
					}
					// The original 2623 characters are dropped here because they were already
					// written one step early.
					if (i < sb.length()) {
						if (sb.charAt(i) != ((char) 2623)) {
							nsb.append(sb.charAt(i));
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// If an exception is caught, nsb holds only what was built so far, and that partial
			// text is returned.
			str = nsb.toString();
		}

		return str;
	}

	public static boolean sihariChangeNeeded(String versionStr) {

		boolean isAltered = true;

		try {
			// Keeps only digits and dots, so "4.1.2" stays "4.1.2". An empty result makes charAt
			// throw, and the method then falls back to true.
			String vStr = versionStr.trim().toLowerCase(Locale.ENGLISH)
					.replaceAll("[^0-9.]", "");
			// Only the first digit is read, so "10" gives major 1 and minor 0, which returns true.
			int major = Integer.parseInt("" + vStr.charAt(0));
			int minor = 0;
			if (vStr.length() > 2) {
				if (vStr.charAt(1) == '.') {
					minor = Integer.parseInt("" + vStr.charAt(2));
				}
			}

			// Only 4.x releases with a minor version above zero skip the reordering. For example,
			// 4.1 gives false, while 4.0 and 2.3 give true.
			if (major == 4) {
				if (minor > 0) {
					isAltered = false;
				}
			}

		} catch (Exception e) {
		}
		return isAltered;
	}

	// Reverses the sihari reordering done by alterString.
	public static String recoverString(String str) {
		if (sihariChangeNeeded(android.os.Build.VERSION.RELEASE)) {
			StringBuilder sb = new StringBuilder();
			StringBuilder nsb = new StringBuilder();
			ArrayList<Integer> siharis = new ArrayList<Integer>();
			try {
				for (int i = 0; i < str.length(); i++) {
					sb.append(str.charAt(i));

					if (str.charAt(i) == (char) 2623) {
						siharis.add(i);
					}
				}

				// Walks backwards and puts each 2623 just after the character that follows it in
				// the input. The final reverse restores forward order. For example, "A", 2623, "B"
				// becomes "A", "B", 2623.
				for (int i = sb.length() - 1; i > -1; i--) {

					for (int j = 0; j < siharis.size(); j++) {

						if (i == (siharis.get(j) + 1)) {
							nsb.append((char) 2623);
						}
					}

					if (sb.charAt(i) != ((char) 2623)) {
						nsb.append(sb.charAt(i));
					}
				}
			} catch (Exception e) {
			}

			return nsb.reverse().toString();

		} else {
			return str;
		}
	}

	public static boolean isValidShabadSerial(int value) {
		boolean isValidShabad = false;

		try {
			// Mode 1 accepts serials 1 to 3029 and mode 2 accepts 1 to 135. Any other mode returns
			// false.
			if (MainActivity.MODE == 1) {
				isValidShabad = value > 0 && value < 3030;
			} else if (MainActivity.MODE == 2) {
				isValidShabad = value > 0 && value < 136;
			}

		} catch (Exception e) {
		}

		return isValidShabad;
	}

	public static String getBuildInfo() {
		StringBuilder buildInfo = new StringBuilder();
		buildInfo.append("\nBrand: " + android.os.Build.BRAND);
		buildInfo.append("\nTime: " + android.os.Build.TIME);
		buildInfo.append("\nDevice: " + android.os.Build.DEVICE);
		buildInfo.append("\nTags: " + android.os.Build.TAGS);
		buildInfo.append("\nType: " + android.os.Build.TYPE);
		buildInfo.append("\nUser: " + android.os.Build.USER);
		buildInfo.append("\nVersion.Incremental: "
				+ android.os.Build.VERSION.INCREMENTAL);
		// Appends the shabad currently loaded, alongside the device details.
		buildInfo.append("\nSID: " + DataFetcherThread.shabadID + "NN-TR");
		buildInfo.append("\nVersion.Release: " + android.os.Build.VERSION.RELEASE);
		buildInfo.append("\nVersion.SDK: " + android.os.Build.VERSION.SDK);
		buildInfo.append("\n\n");
		return buildInfo.toString();
	}

	public static void copyDBIfRequired() {
		try {

			String dstFile = destLocation + "/" + MainActivity.DB_NAME;
			File dstDir = new File(destLocation);
			// mkdir creates only the last directory level, and its result is ignored if the
			// directory already exists.
			dstDir.mkdir();

			File dbFile = new File(dstFile);
			// Only existence is checked, so a file that is already present is never replaced.
			if (dbFile.exists() == false) {

				Log.v("mydiary", "db file not found, now copying to device");
				// The streams close when the copy ends, and a copy that fails partway is deleted, so
				// the next start copies the database again.
				try (InputStream myInput = MainActivity.assetManager
						.open(MainActivity.DB_NAME);
						OutputStream myOutput = new FileOutputStream(dstFile)) {
					byte[] buffer = new byte[1024];
					int length;
					// read returns -1 at the end of the stream, which ends the loop.
					while ((length = myInput.read(buffer)) > 0) {
						myOutput.write(buffer, 0, length);
					}

					Log.v("mydiary", "done with DB copy");
					myOutput.flush();
				} catch (IOException e) {
					dbFile.delete();
					throw e;
				}

			} else {
				Log.v("mydiary", "db file already exists on device");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static void addBookmark() {
		// When the bookmark already exists, isBookmarkPresent has already shown a toast and
		// nothing is inserted.
		if (isBookmarkPresent() == false) {
			// add bookmark
			DataProcessor.addBookmark(MainActivity.shabadID,
					DataFetcherThread.shabadFirstLine);
		}
		// Reloads the list from the table and then notifies the adapter so the view shows the new
		// contents.
		BookmarkFragmentActivity.BookmarkFragment.bookmarksList.clear();
		BookmarkFragmentActivity.BookmarkFragment.bookmarksList
				.addAll(getBookmarks());
		BookmarkFragmentActivity.BookmarkFragment.listAdapter
				.notifyDataSetChanged();
	}

	public static boolean isBookmarkPresent() {
		boolean isPresent = false;
		for (int i = 0; i < BookmarkFragmentActivity.BookmarkFragment.bookmarksList
				.size(); i++) {
			String temp = BookmarkFragmentActivity.BookmarkFragment.bookmarksList
					.get(i);
			Log.v("gurbani",
					DataFetcherThread.shabadFirstLine + " : " + temp);
			// List entries are in display order, so each one is recovered before being compared.
			if (DataFetcherThread.shabadFirstLine.equals(recoverString(temp))) {
				isPresent = true;
				Toast.makeText(MainActivity.activity, "Bookmark already exists",
						Toast.LENGTH_SHORT).show();
			}
		}

		return isPresent;
	}

	public static void removeBookmark(String title) {
		DBProcessor dbProcessor = new DBProcessor();
		// Doubles single quotes so the title stays inside the SQL string literal.
		String escapedTitle = title == null ? null : title.replace("'", "''");
		dbProcessor
				.execute("DELETE FROM bookmark WHERE firstline='" + escapedTitle
						+ "'");

		BookmarkFragmentActivity.BookmarkFragment.bookmarksList.clear();
		BookmarkFragmentActivity.BookmarkFragment.bookmarksList
				.addAll(getBookmarks());
		BookmarkFragmentActivity.BookmarkFragment.listAdapter
				.notifyDataSetChanged();

		// The connection is closed only after getBookmarks has reloaded the list with its own
		// connection.
		dbProcessor.disconnectDB();
	}

	public static ArrayList<String> getBookmarks() {
		DBProcessor dbprocessor = new DBProcessor();
		ArrayList<String> bookmarks = new ArrayList<String>();
		cursor = dbprocessor.getCursor("SELECT firstline FROM bookmark");

		// A null cursor gives an empty list.
		while (cursor != null && cursor.moveToNext()) {
			try {
				// Each title is converted to display order. A row that throws while being read is
				// skipped.
				bookmarks.add(alterString(cursor.getString(0)));

			} catch (Exception e) {
			}
		}
		dbprocessor.clearCursor();
		dbprocessor.disconnectDB();
		return bookmarks;
	}
}
