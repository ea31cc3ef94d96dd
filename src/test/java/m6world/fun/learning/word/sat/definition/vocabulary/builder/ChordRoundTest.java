/*
 * Plays chord rounds, GameActivity opened with ischord set, against each other in one process:
 * scores and the finish of one round reach the other's chord view, a newly started round resets a
 * finished one, and a round without chord copes with its chord calls. Each round waits for its
 * first question, and every round opened is finished after each test.
 */
package m6world.fun.learning.word.sat.definition.vocabulary.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import m6world.Ui;
import m6world.fun.factory.Words_ReadFiles;

@RunWith(RobolectricTestRunner.class)
public class ChordRoundTest {
	Context ctx = RuntimeEnvironment.getApplication();
	List<GameActivity> rounds = new ArrayList<GameActivity>();

	GameActivity chordRound() throws Exception {
		Words_ReadFiles.init(ctx);
		final GameActivity round = Robolectric.buildActivity(GameActivity.class,
				new Intent(ctx, GameActivity.class).putExtra("ischord", true)).setup().get();
		rounds.add(round);
		// Ui.until lets the app's threads and the main looper run until the round has its first
		// question.
		Ui.until(() -> round.question != null);
		return round;
	}

	/** Leaves the channel, as the rounds do when they finish. */
	@After
	public void finishRounds() {
		for (GameActivity round : rounds) round.finish();
	}

	static List<String> chordView(GameActivity round) {
		List<String> lines = new ArrayList<String>();
		ViewGroup view = (ViewGroup) round.findViewById(R.id.llchord);
		for (int i = 0; i < view.getChildCount(); i++) lines.add(((TextView) view.getChildAt(i)).getText().toString());
		return lines;
	}

	@Test
	public void chordRoundsSeeEachOthersScoresAndTheEnd() throws Exception {
		final GameActivity one = chordRound(), two = chordRound();
		assertEquals(View.GONE, one.findViewById(R.id.llchord).getVisibility());
		GameActivityTest.answer(one, true);
		// The \b stops a line like "node3: 12" from matching when "node3: 1" is meant.
		Ui.until(() -> chordView(two).toString().matches(".*node\\d+: 1\\b.*"));
		// Round two's own line shows its score of 0.
		assertTrue(chordView(two).contains("you: 0"));

		GameActivityTest.answer(one, false);
		Ui.until(() -> one.findViewById(R.id.llchord).getVisibility() == View.VISIBLE);
		// In a chord round the end swaps the game for the chord view and keeps the activity open,
		// unlike a single round.
		assertEquals(View.GONE, one.findViewById(R.id.llgame_placeholder).getVisibility());
		assertTrue(chordView(one).contains("you: 1 finished"));
		assertFalse(one.isFinishing());
		Ui.until(() -> chordView(two).toString().matches(".*node\\d+: 1 finished.*"));
	}

	@Test
	public void aStartFromOnePlayerRestartsTheOthersRoundAtZero() throws Exception {
		final GameActivity one = chordRound();
		GameActivityTest.answer(one, true);
		assertEquals(1, one.score, 0);
		GameActivityTest.answer(one, false);
		Ui.until(() -> one.findViewById(R.id.llchord).getVisibility() == View.VISIBLE);

		chordRound();
		// The new round's start reaches the finished one, which resets its score to 0, hides the
		// chord view and shows the game again.
		Ui.until(() -> one.score == 0 && one.findViewById(R.id.llchord).getVisibility() == View.GONE);
		assertEquals("0", one.tvScore.getText().toString());
		assertEquals(View.VISIBLE, one.findViewById(R.id.llgame_placeholder).getVisibility());
		GameActivityTest.answer(one, true);
		assertEquals(1, one.score, 0);
	}

	@Test
	public void aSinglePlayerRoundCallsTheChordMethodsWithoutFailing() {
		// Without the ischord extra the round's chord calls have no node to use; back still
		// finishes it and the chord view gets no lines.
		GameActivity single = Robolectric.buildActivity(GameActivity.class).setup().get();
		single.onBackPressed();
		assertTrue(single.isFinishing());
		assertTrue(chordView(single).isEmpty());
	}
}
