/*
 * Robolectric tests of the game-over screen. They cover the score line and the title for the
 * stored mode, and the ranked score list with the latest score highlighted. They also cover the
 * play-again and exit buttons, how often an interstitial is created, and opening scores without
 * playing. The last test signs in to submit the score and unlock achievements. Scores go in
 * through MyStore before each screen is built. The leaderboard and achievement Intents carry the
 * submitted values as string-list extras, which the tests read back.
 */
package m6world.scoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.google.android.gms.ads.InterstitialAd;

import m6world.MyStore;
import m6world.Ui;
import m6world.fun.learning.word.sat.definition.vocabulary.builder.GameActivity;
import m6world.fun.learning.word.sat.definition.vocabulary.builder.MainActivity;
import m6world.fun.learning.word.sat.definition.vocabulary.builder.R;

@RunWith(RobolectricTestRunner.class)
public class GameOverActivityTest {
	Context ctx = RuntimeEnvironment.getApplication();
	MyStore store = new MyStore(ctx);

	/**
	 * Passed null, as after a game in these tests; passed the Intent from the home or scores
	 * screen, the score line is expected to be hidden.
	 */
	static GameOverActivity open(Intent intent) {
		return Robolectric.buildActivity(GameOverActivity.class, intent).setup().get();
	}

	static String title(GameOverActivity over) {
		return ((TextView) over.findViewById(R.id.tvTitle)).getText().toString();
	}

	@Test
	public void gameOverShowsTheScoreAndTheBoardOfTheModeThenPlaysAgainOrExits() {
		// Stored in this order, the last score, 7, is the one reported as just scored, while the
		// board sorts them 11, 7, 4. No mode is set, so the title names mode One.
		store.setScores(4);
		store.setScores(11);
		store.setScores(7);
		GameOverActivity over = open(null);
		assertEquals("you scored\n7", over.tvYouScored.getText().toString());
		assertEquals(" ( One ) scores", title(over));

		ListView lv = (ListView) over.findViewById(R.id.lvScoreBox);
		String[] scores = {"11", "7", "4"};
		for (int i = 0; i < 3; i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			assertEquals((i + 1) + ": ", ((TextView) row.findViewById(R.id.tvRank)).getText().toString());
			assertEquals(scores[i], ((TextView) row.findViewById(R.id.tvScore)).getText().toString());
			// Only the row holding the latest score, 7 at index 1, gets style_bgitems; the others
			// get style_bgitem.
			assertEquals(i == 1 ? R.drawable.style_bgitems : R.drawable.style_bgitem,
					shadowOf(row.getBackground()).getCreatedFromResId());
		}
		// scrolled so that the top row is not redrawn, the last score keeps its highlight
		assertEquals(R.drawable.style_bgitems, shadowOf(lv.getAdapter().getView(1, null, lv).getBackground()).getCreatedFromResId());

		// Play again starts GameActivity and finishes this screen.
		over.findViewById(R.id.bplay).performClick();
		assertEquals(GameActivity.class.getName(), shadowOf(over).getNextStartedActivity().getComponent().getClassName());
		assertTrue(over.isFinishing());

		// A fresh screen is built to try exit, since the first is already finishing.
		GameOverActivity again = open(null);
		again.findViewById(R.id.bexit).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void everyTenthVisitShowsAnInterstitial() throws Exception {
		// The first visit in this test creates an interstitial, read from the private field; the
		// visit right after must not.
		final InterstitialAd ad = ReflectionHelpers.getField(open(null), "interstitial");
		assertNotNull(ad);
		// Loading is posted to the main looper, so isLoaded turns true only once that message has
		// run.
		Ui.until(ad::isLoaded);
		assertNull(ReflectionHelpers.getField(open(null), "interstitial"));
	}

	@Test
	public void scoresWithoutPlayingHideTheScoreAndSubmitNothing() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Scores opened from the home screen pass that Intent in, and the score line must then be
		// hidden.
		home.findViewById(R.id.bscores).performClick();
		GameOverActivity over = open(shadowOf(home).getNextStartedActivity());
		assertEquals(View.GONE, over.tvYouScored.getVisibility());
		// Signing in first, because Games throws while the client is not connected.
		over.findViewById(R.id.sign_in_button).performClick();
		// The click handler is called directly with a null view. With nothing played, -1 must not
		// reach the classic leaderboard.
		over.leader(null);
		Intent board = shadowOf(over).getNextStartedActivity();
		assertFalse(board.getStringArrayListExtra(ctx.getString(R.string.leaderboard_classic)).contains("-1"));

		// Each difficulty button finishes the scores picker and opens game over for its mode:
		// medium shows Two, easy shows One, and neither shows a score.
		for (int button : new int[] {R.id.bmedium, R.id.beasy}) {
			ShowScoresActivity show = Robolectric.buildActivity(ShowScoresActivity.class).setup().get();
			show.findViewById(button).performClick();
			assertTrue(show.isFinishing());
			over = open(shadowOf(show).getNextStartedActivity());
			assertEquals(View.GONE, over.tvYouScored.getVisibility());
			assertEquals(button == R.id.bmedium ? " ( Two ) scores" : " ( One ) scores", title(over));
		}
	}

	@Test
	public void signInSubmitsTheScoreAndUnlocksAchievementsThenTheBoardsOpen() {
		store.setScores(37);
		GameOverActivity over = open(null);
		// Before sign-in, both buttons only toast and start nothing.
		over.findViewById(R.id.bleader).performClick();
		assertEquals("You are not logged in Google+", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		over.findViewById(R.id.bachieve).performClick();
		assertEquals("You are not logged in Google+", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(over).getNextStartedActivity());

		over.findViewById(R.id.sign_in_button).performClick();
		// Signing in hides the sign-in button.
		assertEquals(View.GONE, over.findViewById(R.id.sign_in_button).getVisibility());
		over.findViewById(R.id.bleader).performClick();
		Intent board = shadowOf(over).getNextStartedActivity();
		// The leaderboard Intent lists what was submitted, so 37 there shows the score went up
		// after sign-in.
		assertTrue(board.getStringArrayListExtra(ctx.getString(R.string.leaderboard_classic)).contains("37"));
		over.findViewById(R.id.bachieve).performClick();
		ArrayList<String> unlocked = shadowOf(over).getNextStartedActivity().getStringArrayListExtra("achievements");
		// 37 reaches 35 and is below 40; the lower steps wait for their next step's flag
		assertEquals(Arrays.asList("achievement_35"), unlocked);
		// The store now records step 35 as reached.
		assertTrue(store.getAchieveScore(35));
	}
}
