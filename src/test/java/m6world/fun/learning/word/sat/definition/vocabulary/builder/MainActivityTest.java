/*
 * Starts the home screen from the launcher and checks the loaded definitions, the hidden chord
 * button and the card turning to its back face and back again; homeMenu checks the share, review,
 * publisher and exit items. PKG is the package name that the store texts carry, shared with
 * GameActivityTest.
 */
package m6world.fun.learning.word.sat.definition.vocabulary.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import m6world.Ui;
import m6world.fun.factory.Words_Definitions;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static final String PKG = "m6world.fun.learning.word.sat.definition.vocabulary.builder";

	@Test
	public void homeStartsFromTheLauncherWithEveryWordListAndFlipsToADefinition() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		final MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		// the built-in list, then one word of each asset file, with its definition as parsed
		assertEquals("a field or domain of activity or interest", Words_Definitions.getData().get("realm"));
		assertEquals("to become less intense", Words_Definitions.getData().get("abate"));
		assertEquals("present or found everywhere", Words_Definitions.getData().get("ubiquitous"));
		assertEquals("easily fooled or deceived", Words_Definitions.getData().get("gullible"));
		// The comma stays inside the definition rather than splitting it.
		assertEquals("unlucky, unfortunate", Words_Definitions.getData().get("hapless"));
		assertEquals("very weak or slight", Words_Definitions.getData().get("tenuous"));
		assertEquals(View.GONE, home.findViewById(R.id.bchord).getVisibility());

		// The back face becomes visible only after the card turns, so the test waits for it rather
		// than checking at once.
		Ui.until(() -> home.tvback.getVisibility() == View.VISIBLE);
		assertTrue("the card has room on screen", home.findViewById(R.id.rlayout).getHeight() > 0);
		assertEquals(View.GONE, home.tvfront.getVisibility());
		// The back face reads "word = definition"; splitting at " = " gives the word as a key into
		// the loaded map.
		String[] card = home.tvback.getText().toString().split(" = ");
		assertEquals(Words_Definitions.getData().get(card[0]), card[1]);
		// and back to the front face, with another definition
		Ui.until(() -> home.tvfront.getVisibility() == View.VISIBLE);
		assertTrue(home.tvfront.getText().toString().contains(" = "));
	}

	@Test
	public void homeMenu() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		RoboMenu menu = new RoboMenu(home);
		// Returning true is what lets the platform show the menu.
		assertTrue(home.onCreateOptionsMenu(menu));
		assertTrue(menu.findItem(R.id.action_share).isVisible());

		home.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
		Intent chooser = shadowOf(home).getNextStartedActivity();
		// Share goes through a chooser wrapping an ACTION_SEND intent whose text names the
		// package.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("http://play.google.com/store/apps/details?id=" + PKG, send.getStringExtra(Intent.EXTRA_TEXT));

		home.onOptionsItemSelected(new RoboMenuItem(R.id.action_review));
		Intent review = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, review.getAction());
		assertEquals("market://details?id=" + PKG, review.getDataString());

		home.onOptionsItemSelected(new RoboMenuItem(R.id.action_apps));
		assertEquals("market://search?q=pub:Example Publisher", shadowOf(home).getNextStartedActivity().getDataString());

		home.onOptionsItemSelected(new RoboMenuItem(R.id.action_exit));
		assertTrue(home.isFinishing());
	}
}
