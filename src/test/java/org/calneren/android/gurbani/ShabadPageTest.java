/*
 * Tests the shabad page through the statics that MainActivity and ShabadFragment expose. Each case
 * starts the activity with both translation flags off, waits for the shabad to load, and reads the
 * text view. The cases cover restoring the last shabad read from shared preferences, showing and
 * hiding translations through the menu, and turning shabads with edge taps. tap sends a down and
 * an up event at a fraction of the view's width, then waits, since a turn loads the next shabad in
 * the background.
 */
package org.calneren.android.gurbani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import org.calneren.android.gurbani.frontend.MainActivity;
import org.calneren.android.gurbani.frontend.R;
import org.calneren.android.gurbani.frontend.ShabadFragmentActivity.ShabadFragment;
import org.calneren.android.gurbani.processor.DataProcessor;
import org.calneren.android.gurbani.processor.Gurbani;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShabadPageTest
{
	private MainActivity activity;

	@Before
	public void start() throws Exception
	{
		// The flags are static and outlive an activity, so a test that left them on would change
		// the text the next test sees.
		MainActivity.showEnglishTranslation = false;
		MainActivity.showPunjabiTranslation = false;
		activity = Robolectric.setupActivity(MainActivity.class);
		StartApp.waitForShabad();
	}

	private static String shown()
	{
		return ShabadFragment.etShabadUrth.getText().toString();
	}

	private static void tap(float fractionOfWidth) throws Exception
	{
		TextView text = ShabadFragment.etShabadUrth;
		// The width fraction sets the tap point; for example, 0.95 on a 1000-pixel-wide view gives
		// x = 950.
		float x = text.getWidth() * fractionOfWidth;
		long now = SystemClock.uptimeMillis();
		text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 20, 0));
		// A down and an up 50 ms apart at the same point make a single tap rather than a long
		// press or a fling.
		text.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 20, 0));
		StartApp.waitForShabad();
	}

	@Test
	public void aFreshInstallShowsShabadOneAndAStartAfterReadingShowsTheLastShabadRead() throws Exception
	{
		assertTrue(shown().contains("ਹੈ ਭੀ ਸਚੁ ਨਾਨਕ ਹੋਸੀ ਭੀ ਸਚੁ ॥੧॥"));

		MainActivity.getData(3);
		StartApp.waitForShabad();
		// The preferences outlive finish, and onCreate reads shabadid from them, so the new
		// activity shows shabad 3 only if loading it saved that id.
		activity.finish();
		Robolectric.setupActivity(MainActivity.class);
		StartApp.waitForShabad();
		assertEquals(3, MainActivity.shabadID);
		assertTrue(shown().contains("ਨਾਨਕ ਹੁਕਮੈ ਜੇ ਬੁਝੈ ਤ ਹਉਮੈ ਕਹੈ ਨ ਕੋਇ ॥੨॥"));
		assertFalse(shown().contains("ਹੈ ਭੀ ਸਚੁ ਨਾਨਕ"));
	}

	@Test
	public void translationsShowUnderEachLineAndHideAgain() throws Exception
	{
		String line = "॥ ਜਪੁ ॥", english = "Chant.", punjabi = "ਇਸ ਬਾਣੀ ਦਾ ਨਾਮ ਜਪੁ ਹੈ।", next = "ਹੈ ਭੀ ਸਚੁ";
		assertTrue(shown().contains(line));
		assertFalse(shown().contains(english));

		shadowOf(activity).clickMenuItem(R.id.menuTranslation);
		StartApp.waitForShabad();
		// Each translation comes after its line and before the next line, which is what proves it
		// is placed under that line.
		assertTrue(shown().indexOf(line) < shown().indexOf(english));
		assertTrue(shown().indexOf(english) < shown().indexOf(next));
		assertFalse(shown().contains(punjabi));

		shadowOf(activity).clickMenuItem(R.id.menuTranslationPA);
		StartApp.waitForShabad();
		assertTrue(shown().indexOf(english) < shown().indexOf(punjabi));
		assertTrue(shown().indexOf(punjabi) < shown().indexOf(next));
		Spanned text = (Spanned) ShabadFragment.etShabadUrth.getText();
		int at = shown().indexOf(english);
		// Colours are read from the span covering the first character of each translation.
		assertEquals(Color.parseColor("#1bb1ff"), text.getSpans(at, at + 1, ForegroundColorSpan.class)[0].getForegroundColor());
		at = shown().indexOf(punjabi);
		assertEquals(Color.parseColor("#cda400"), text.getSpans(at, at + 1, ForegroundColorSpan.class)[0].getForegroundColor());
		DataProcessor.getAShabad(1);
		Gurbani gurbani = DataProcessor.gurbani;
		// Calling processShabad twice on one loaded shabad must give the same text.
		assertEquals(gurbani.processShabad().toString(), gurbani.processShabad().toString());

		shadowOf(activity).clickMenuItem(R.id.menuTranslation);
		StartApp.waitForShabad();
		// Toggling each flag a second time turns it off again, which brings back the text with no
		// translations.
		shadowOf(activity).clickMenuItem(R.id.menuTranslationPA);
		StartApp.waitForShabad();
		assertTrue(shown().contains(line));
		assertFalse(shown().contains(english));
		assertFalse(shown().contains(punjabi));
	}

	@Test
	public void edgeTapsTurnTheShabadWithinItsBounds() throws Exception
	{
		tap(0.95f);
		assertEquals(2, MainActivity.shabadID);
		assertTrue(shown().contains("ਵਾਰ ॥"));
		assertEquals(2, MainActivity.sharedPreferences.getInt("shabadid", 0));

		// A tap in the middle is not an edge tap, so the shabad stays at 2.
		tap(0.5f);
		assertEquals(2, MainActivity.shabadID);

		tap(0.05f);
		// Two left taps from shabad 2 reach shabad 1, and the second tap stays there, so turning
		// stops at the first shabad.
		tap(0.05f);
		assertEquals(1, MainActivity.shabadID);
		assertTrue(shown().contains("ਹੈ ਭੀ ਸਚੁ ਨਾਨਕ ਹੋਸੀ ਭੀ ਸਚੁ ॥੧॥"));
	}
}
