/*
 * Robolectric tests of the settings screen. One test covers the language spinner: it should open
 * on the stored language code, and a different pick should store the new code and close the screen
 * with RESULT_OK. The other covers the mode check box: each click should write the stored mode,
 * and the box should show a mode written elsewhere after a pause and resume. Both tests read and
 * write stored settings through the application context kept in ctx.
 */
package m6world.fun.learning.word.sat.definition.vocabulary.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import m6world.SharedPrefStore;
import m6world.SharedPrefStore_Lang;
import m6world.Ui;
import m6world.Values;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void theSpinnerOpensOnTheStoredLanguageAndAUsersChoiceIsStored() throws Exception {
		// Checks the starting language before anything is stored, so German and French below can
		// only come from what this test writes.
		assertEquals("English", Values.language(ctx));
		// The code is stored before the activity is built, so setup() already finds it when the
		// spinner opens.
		SharedPrefStore_Lang.setLang(ctx, "de");
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		Spinner spinner = (Spinner) settings.findViewById(R.id.spLanguage);
		Ui.run(100);
		// German is expected at position 2, and the pick below takes French to be at position 1.
		assertEquals(2, spinner.getSelectedItemPosition());
		assertEquals("German", spinner.getSelectedItem());
		// The selection made on opening must not count as a user's choice, so the screen stays
		// open.
		assertFalse(settings.isFinishing());

		spinner.setSelection(1);
		Ui.run(100);
		assertEquals("fr", SharedPrefStore_Lang.getLang(ctx));
		assertEquals("French", Values.language(ctx));
		// Only a real change finishes the screen and hands RESULT_OK to whoever opened it.
		assertTrue(settings.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
	}

	@Test
	public void theModeBoxStoresTheModeAndShowsItOnResume() {
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
		CheckBox mode = (CheckBox) controller.get().findViewById(R.id.cbMode);
		// Each click flips the box, and the stored mode follows at once: 1 when checked, 0 when
		// not.
		assertFalse(mode.isChecked());
		mode.performClick();
		assertEquals(1, SharedPrefStore.getMode(ctx));
		mode.performClick();
		assertEquals(0, SharedPrefStore.getMode(ctx));

		// The mode is written behind the screen's back, so after the pause and resume the box can
		// only be checked if it is read again on resume.
		SharedPrefStore.setMode(ctx, 1);
		controller.pause().resume();
		assertTrue(mode.isChecked());
	}
}
