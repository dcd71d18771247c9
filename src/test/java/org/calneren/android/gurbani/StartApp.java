package org.calneren.android.gurbani;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.calneren.android.gurbani.frontend.MainActivity;
import org.calneren.android.gurbani.frontend.ShabadFragmentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: Robolectric is the app's host here. It starts MainActivity as a launcher
 * would, lets the shabad load, prints the shabad page's text and saves the window to
 * target/screen.png. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	//runs the main looper until the shabad that getData fetches in the background is shown
	public static void waitForShabad() throws InterruptedException
	{
		// The first idle runs what is already queued, including the dialog shown by getData.
		shadowOf(Looper.getMainLooper()).idle();
		// This waits up to 1000 rounds of 10 ms, about 10 s, then returns even if the load has not
		// finished, and the caller's checks fail.
		for (int i = 0; i < 1000 && MainActivity.progressDialog.isShowing(); i++)
		{
			Thread.sleep(10);
			// Under Robolectric, messages posted from the background threads run only when the
			// main looper is idled.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void start() throws Exception
	{
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		waitForShabad();
		System.out.println(ShabadFragmentActivity.ShabadFragment.etShabadUrth.getText());

		View window = activity.getWindow().getDecorView();
		// The bitmap takes the window's size, so the window must be laid out first, as
		// setupActivity does.
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		// mvn test creates target, so the file can be written there.
		try (FileOutputStream out = new FileOutputStream("target/screen.png"))
		{
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
