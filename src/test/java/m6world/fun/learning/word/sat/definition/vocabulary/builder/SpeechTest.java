/*
 * Robolectric tests of Speech, which drives Android's TextToSpeech. Text passed to speak() should
 * reach the engine, lowercased, only after onInit reports success with English available.
 * destroy() should stop the engine and shut it down. ShadowTextToSpeech records what was spoken
 * and which locales count as available. The engine each Speech creates is fetched from it right
 * after construction.
 */
package m6world.fun.learning.word.sat.definition.vocabulary.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class SpeechTest {
	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void speechSpeaksOnceEnglishIsReadyAndStopsOnDestroy() {
		// English is marked available before this Speech is made, so its onInit below can find it.
		ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
		Speech speech = new Speech(activity);
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		speech.speak("Before");
		// Before onInit, speak() gets nothing to the engine.
		assertNull(tts.getLastSpokenText());

		speech.onInit(TextToSpeech.SUCCESS);
		speech.speak("Abate");
		// "Abate" arrives as "abate", so the text is lowercased on the way.
		assertEquals("abate", tts.getLastSpokenText());

		speech.destroy();
		assertTrue(tts.isStopped());
		assertTrue(tts.isShutdown());
	}

	@Test
	public void speechStaysSilentWithoutEnglishOrAfterAFailedStart() {
		Speech speech = new Speech(activity);
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		// English was not marked available in this test, so a successful init alone still leaves
		// the engine silent.
		speech.onInit(TextToSpeech.SUCCESS);
		speech.speak("word");
		assertNull(tts.getLastSpokenText());

		ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
		Speech failed = new Speech(activity);
		tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		// English is available now, but an ERROR status keeps this second Speech silent too.
		failed.onInit(TextToSpeech.ERROR);
		failed.speak("word");
		assertNull(tts.getLastSpokenText());
	}
}
