/*
 * Tests three utility calls outside the shabad flow: MessageDialog.showDialog, plus
 * SystemSettings.getFreeDiskSpace and getOSName, which read JVM system properties. The property
 * tests change java.version, os.name and os.version, and put the old values back in finally blocks
 * so a failed assertion does not leak into later tests in the run.
 */
package org.calneren.android.gurbani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.File;

import org.calneren.android.gurbani.frontend.MainActivity;
import org.calneren.android.gurbani.util.MessageDialog;
import org.calneren.android.gurbani.util.SystemSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherCallsTest
{
	@Test
	public void showDialogGivesAnUnshownDialogWithTitleMessageAndIcon() throws Exception
	{
		Robolectric.setupActivity(MainActivity.class);
		StartApp.waitForShabad();
		AlertDialog dialog = MessageDialog.showDialog("Gurbani", "A message");
		assertFalse(dialog.isShowing());
		// create builds the dialog's views without showing it, which the title, message and icon
		// checks need.
		dialog.create();
		assertEquals("Gurbani", shadowOf(dialog).getTitle().toString());
		assertEquals("A message", shadowOf(dialog).getMessage().toString());
		ImageView icon = (ImageView) dialog.findViewById(android.R.id.icon);
		BitmapDrawable drawable = (BitmapDrawable) icon.getDrawable();
		// Only the pixel at the centre of the icon's bitmap is compared.
		assertEquals(Color.rgb(0xF0, 0x8C, 0x00), drawable.getBitmap().getPixel(drawable.getBitmap().getWidth() / 2, drawable.getBitmap().getHeight() / 2));
	}

	@Test
	public void getFreeDiskSpaceMeasuresTheDiskOnJava6AndLater()
	{
		String version = System.getProperty("java.version");
		try
		{
			System.setProperty("java.version", "21");
			// The delta of 64 lets the free space, in megabytes, change between the two reads.
			assertEquals(new File(".").getFreeSpace() / (1024 * 1024), SystemSettings.getFreeDiskSpace(), 64);
		}
		finally
		{
			System.setProperty("java.version", version);
		}
	}

	@Test
	public void getOSNameNamesWindowsByVersionAndLinuxHere()
	{
		String name = System.getProperty("os.name"), version = System.getProperty("os.version");
		String[][] cases = {{"6.2", "Windows8"}, {"6.1.7601", "Windows7"}, {"6.0", "WindowsVista"},
				{"5.1", "WindowsXP"}, {"5.0", "WindowsME2000"}, {"4.10", "Windows98"}};
		try
		{
			System.setProperty("os.name", "Windows NT");
			for (String[] c : cases)
			{
				System.setProperty("os.version", c[0]);
				assertEquals(c[0], c[1], SystemSettings.getOSName());
			}
		}
		finally
		{
			System.setProperty("os.name", name);
			System.setProperty("os.version", version);
		}
		// This runs after the real properties are restored, so it holds only on a Linux host.
		assertEquals("Linux", SystemSettings.getOSName());
	}
}
