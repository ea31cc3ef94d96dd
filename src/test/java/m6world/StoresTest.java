/*
 * Checks the stored progress: puzzle levels unlock strictly in order and the selected level stays
 * between 0 and 76, puzzle scores keep the twelve lowest and grades are kept per puzzle, and round
 * scores keep the best three per mode.
 */
package m6world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
	Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void levelsUnlockOneAtATimeAndTheSelectionStaysWithinTheLevels() {
		// Level 1 can't be unlocked before level 0, so the count stays 0.
		assertFalse(SharedPrefStore.setUnlocked(ctx, 1));
		assertEquals(0, SharedPrefStore.getUnlocked(ctx));
		assertTrue(SharedPrefStore.setUnlocked(ctx, 0));
		assertEquals(1, SharedPrefStore.getUnlocked(ctx));

		SharedPrefStore.prevLevel(ctx);
		assertEquals(0, SharedPrefStore.getSelectedLevel(ctx));
		SharedPrefStore.nextLevel(ctx);
		assertEquals(1, SharedPrefStore.getSelectedLevel(ctx));
		// At 76 nextLevel has nowhere further to go; the picker lists 77 levels, 0 to 76.
		SharedPrefStore.setSelectedLevel(ctx, 76);
		SharedPrefStore.nextLevel(ctx);
		assertEquals(76, SharedPrefStore.getSelectedLevel(ctx));
	}

	@Test
	public void puzzleScoresKeepTheTwelveLowestAndGradesStayPerPuzzle() {
		// Fourteen scores come in highest first; only 1 to 12 remain, in ascending order.
		for (int i = 14; i >= 1; i--) SharedPrefStore.setScores(5, ctx, i);
		List<Double> twelve = new ArrayList<Double>();
		for (int i = 1; i <= 12; i++) twelve.add((double) i);
		assertEquals(twelve, SharedPrefStore.getScores(5, ctx));
		assertTrue(SharedPrefStore.getScores(6, ctx).isEmpty());

		SharedPrefStore.setGrade(ctx, 3, "72.5");
		assertEquals("72.5", SharedPrefStore.getGrade(ctx, 3));
		assertEquals("0", SharedPrefStore.getGrade(ctx, 4));
		assertEquals("B-", Util.grade(72.5));
	}

	@Test
	public void roundScoresKeepTheBestThreeOfEachMode() {
		MyStore store = new MyStore(ctx);
		// Of 5, 9, 3 and 8 the kept list is 9, 8, 5, while the last score is simply the last one
		// set, 8.
		for (double s : new double[] {5, 9, 3, 8}) store.setScores(s);
		assertEquals(Arrays.asList(9.0, 8.0, 5.0), store.getScores(ctx));
		assertEquals(8.0, store.getLastScore(), 0);
		store.setMode(1);
		assertTrue(store.getScores(ctx).isEmpty());
		assertEquals(0, store.getLastScore(), 0);
	}
}
