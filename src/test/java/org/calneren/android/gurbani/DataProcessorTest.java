/*
 * Checks DataProcessor's static readers and link editors against shabad 5 of the copied database.
 * MainActivity is started and its first shabad loaded first, so the statics that DataProcessor
 * reads are set. getAShabad must run before the rest, since the lekhuk and gurbani fields checked
 * at the end are the ones it fills.
 */
package org.calneren.android.gurbani;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.calneren.android.gurbani.frontend.MainActivity;
import org.calneren.android.gurbani.processor.DataProcessor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataProcessorTest
{
	@Test
	public void callsAfterAShabadIsLoadedReadAndEditItsRows() throws Exception
	{
		Robolectric.setupActivity(MainActivity.class);
		StartApp.waitForShabad();
		DataProcessor.getAShabad(5);

		assertArrayEquals(new String[] {"ਰਾਗ ਰਹਿਤ", "ਜਪੁ ਜੀ ਸਾਹਿਬ ਕਿਸੇ ਰਾਗ ਵਿਚ ਨਹੀਂ ਲਿਖੀ ਗਈ।",
				"Japji Sahib is not set to a raag.", "ਅੰਮ੍ਰਿਤ ਵੇਲਾ", "ਭਾਰਤ"}, DataProcessor.getRaagInfo(5));
		assertEquals("https://example.org/gurbani/video?shabad=5", DataProcessor.getVideoLink(5));
		assertEquals("https://example.org/gurbani/audio/5.mp3", DataProcessor.getAudioLink(5));

		String first = "https://example.org/watch?v=shabad5", second = "https://example.org/katha/5", added = "https://example.org/new/5";
		// An added link goes after the two stored ones, and deleting the first link keeps the
		// remaining ones in order.
		DataProcessor.addALink(5, added);
		assertEquals(Arrays.asList(first, second, added), DataProcessor.getOtherLinks(5));
		DataProcessor.deleteALink(5, first);
		assertEquals(Arrays.asList(second, added), DataProcessor.getOtherLinks(5));

		assertEquals("The first Guru of the Sikhs, who began the Sikh faith.", DataProcessor.lekhuk.getEnglishDescription());
		assertEquals("ਸਿੱਖ ਧਰਮ ਦੇ ਮੋਢੀ ਅਤੇ ਪਹਿਲੇ ਗੁਰੂ।", DataProcessor.lekhuk.getDescription());
		assertEquals(" 1 2 ", DataProcessor.gurbani.getPage());
		assertEquals(" 14 15  | 1 2 ", DataProcessor.gurbani.getLineNumber());
		assertEquals("29", DataProcessor.gurbani.getWords());
	}
}
