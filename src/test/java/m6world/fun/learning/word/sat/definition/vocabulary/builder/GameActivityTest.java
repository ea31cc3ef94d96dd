/*
 * Drives a round opened from the home screen's start button through right and wrong answers, the
 * draining timer, pausing and the menu. startRound waits for the first question, answer taps a
 * matching or non-matching choice, and gameOverStarted checks that the round handed over to
 * GameOverActivity; the round's end saves its score through MyStore.
 */
package m6world.fun.learning.word.sat.definition.vocabulary.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.Button;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import m6world.MyStore;
import m6world.Ui;
import m6world.fun.factory.Question;
import m6world.scoring.GameOverActivity;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	/** A round as the home screen's start button opens it, its first question shown. */
	static ActivityController<GameActivity> startRound() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.beasy).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
		// With true as the default, the check passes only when the intent carries ischord as
		// false.
		assertFalse(intent.getBooleanExtra("ischord", true));
		final ActivityController<GameActivity> round = Robolectric.buildActivity(GameActivity.class, intent).setup();
		// The round is returned only once its first question is set, after Ui.until has let the
		// app's threads and the main looper run.
		Ui.until(() -> round.get().question != null);
		return round;
	}

	/** Taps the right word, or a wrong one, and lets the round go on. */
	static void answer(final GameActivity game, boolean right) throws Exception {
		final Question q = game.question;
		for (Button b : game.bchoices) {
			// Taps the first button whose word matches the answer when right is true, or the first
			// that doesn't when false.
			if (q.qanswer.word.equals(b.getText().toString()) == right) {
				b.performClick();
				break;
			}
		}
		// A right word brings a new Question object, so waiting for a different one means the next
		// question is up; a wrong word ends the round, leaving nothing to wait for.
		if (right) Ui.until(() -> game.question != q);
	}

	static boolean gameOverStarted(GameActivity game) {
		Intent next = shadowOf(game).getNextStartedActivity();
		return next != null && next.getComponent().getClassName().equals(GameOverActivity.class.getName());
	}

	@Test
	public void aRightWordScoresAndAWrongWordEndsTheRound() throws Exception {
		GameActivity game = startRound().get();
		MyStore store = new MyStore(game);
		assertEquals(0, store.getMode());
		assertEquals(game.question.getDefinition(), game.tvQuestion.getText().toString());
		Set<String> words = new HashSet<String>();
		for (Button b : game.bchoices) words.add(b.getText().toString());
		// The set drops duplicates, so four entries means four different words.
		assertEquals(4, words.size());
		assertTrue(words.contains(game.question.qanswer.word));

		answer(game, true);
		answer(game, true);
		assertEquals("2", ((TextView) game.findViewById(R.id.tvScore)).getText().toString());

		// ending the round takes only the round's lock, so a thread holding the activity's monitor
		// cannot hold up the wrong word
		final CountDownLatch held = new CountDownLatch(1), tapped = new CountDownLatch(1);
		new Thread(() -> {
			synchronized (game) {
				held.countDown();
				try { tapped.await(3, TimeUnit.SECONDS); } catch (InterruptedException e) {}
			}
		}).start();
		// The helper thread already holds the activity's monitor here; tapped lets it go after the
		// tap, or after 3 seconds at most.
		held.await();
		long start = System.currentTimeMillis();
		answer(game, false);
		tapped.countDown();
		assertTrue("the tap waited for the timer thread", System.currentTimeMillis() - start < 3000);
		Ui.until(game::isFinishing);
		Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
		// A wrong word vibrates for 250 ms.
		assertEquals(250, shadowOf(vibrator).getMilliseconds());
		// The score of 2 becomes both the mode's score list and the last score.
		assertEquals(Arrays.asList(2.0), store.getScores(game));
		assertEquals(2.0, store.getLastScore(), 0);
		assertTrue(gameOverStarted(game));
	}

	@Test
	public void theTimerDrainsFromTheFirstRightWordStopsWhilePausedAndEndsTheRound() throws Exception {
		ActivityController<GameActivity> round = startRound();
		final GameActivity game = round.get();
		Ui.run(300);
		// Before the first right word the timer stays full at 100.
		assertEquals(100, game.progress.getProgress());

		answer(game, true);
		Ui.until(() -> game.progress.getProgress() < 95);
		round.pause();
		Ui.run(300);
		// Taken after 300 ms of pause, so the reading has settled, and it must then hold for
		// another 500 ms.
		final int paused = game.progress.getProgress();
		Ui.run(500);
		assertEquals(paused, game.progress.getProgress());
		round.resume();
		Ui.until(() -> game.progress.getProgress() < paused);

		Ui.until(game::isFinishing);
		// Running out of time ends the round with the bar at 0 and the one right word saved as 1.
		assertEquals(0, game.progress.getProgress());
		assertEquals(1.0, new MyStore(game).getLastScore(), 0);
		assertTrue(gameOverStarted(game));
	}

	@Test
	public void roundMenu() throws Exception {
		GameActivity game = startRound().get();
		game.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
		Intent send = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://play.google.com/store/apps/details?id=" + MainActivityTest.PKG, send.getStringExtra(Intent.EXTRA_TEXT));
		game.onOptionsItemSelected(new RoboMenuItem(R.id.action_review));
		assertEquals("market://details?id=" + MainActivityTest.PKG, shadowOf(game).getNextStartedActivity().getDataString());
		game.onOptionsItemSelected(new RoboMenuItem(R.id.action_apps));
		assertEquals("market://search?q=pub:Example Publisher", shadowOf(game).getNextStartedActivity().getDataString());

		game.onOptionsItemSelected(new RoboMenuItem(R.id.action_about));
		Intent about = shadowOf(game).getNextStartedActivity();
		AboutView aboutView = Robolectric.buildActivity(AboutView.class, about).setup().get();
		assertTrue(Ui.texts(aboutView.getWindow().getDecorView())
				.contains(game.getString(R.string.app_name) + "\n\n" + game.getString(R.string.about)));

		game.onOptionsItemSelected(new RoboMenuItem(R.id.action_scores));
		// Opening scores from the menu stores -1 as the last score instead of a round's score,
		// shows the game over screen and closes the round.
		assertEquals(-1.0, new MyStore(game).getLastScore(), 0);
		assertTrue(gameOverStarted(game));
		assertTrue(game.isFinishing());

		GameActivity other = startRound().get();
		other.onOptionsItemSelected(new RoboMenuItem(R.id.action_exit));
		assertTrue(other.isFinishing());
	}
}
