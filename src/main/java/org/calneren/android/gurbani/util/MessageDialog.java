/*
 * Builds an AlertDialog on MainActivity.activity with the given title, message and app icon, keeps
 * it in the static dialog field and returns it unshown.
 */
package org.calneren.android.gurbani.util;

import android.app.AlertDialog;

import org.calneren.android.gurbani.frontend.MainActivity;
import org.calneren.android.gurbani.frontend.R;

public class MessageDialog {
	public static AlertDialog dialog = null;
	public static AlertDialog showDialog(String title, String message) {
		dialog = new AlertDialog.Builder(MainActivity.activity)
				.create();
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIcon(R.drawable.gv);
		return dialog;
	}
}
