/*
 * Opens the puzzle picker with levels 0 and 1 unlocked and level 0 graded, then checks the stats
 * line, each level's grade and icon, a tap on a locked level, and that choosing an open level
 * returns its index as the activity's result.
 */
package m6world.fun.learning.word.sat.definition.vocabulary.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import m6world.SharedPrefStore;
import m6world.Ui;

@RunWith(RobolectricTestRunner.class)
public class PuzzlesActivityTest {
	Context ctx = RuntimeEnvironment.getApplication();

	static String text(View level, int id) {
		return ((TextView) level.findViewById(id)).getText().toString();
	}

	@Test
	public void thePickerShowsProgressGradesAndLocksAndReturnsAnUnlockedLevel() throws Exception {
		SharedPrefStore.setUnlocked(ctx, 0);
		SharedPrefStore.setUnlocked(ctx, 1);
		SharedPrefStore.setGrade(ctx, 0, "87");
		PuzzlesActivity picker = Robolectric.buildActivity(PuzzlesActivity.class).setup().get();
		// Two of 77 levels unlocked: 2 / 77 = 0.02597, shown as 2.60%.
		assertEquals("2/77 = 2.60% completed", ((TextView) picker.findViewById(R.id.tvStats)).getText().toString());

		GridView grid = (GridView) picker.findViewById(R.id.gridview);
		assertEquals(77, grid.getAdapter().getCount());
		View[] levels = new View[4];
		for (int i = 0; i < 4; i++) levels[i] = grid.getAdapter().getView(i, null, grid);
		assertEquals("puzzle 0", text(levels[0], R.id.tvLevelIndex));
		// A grade of 87 shows as A-; level 1 has no grade, so it reads the stored default 0, an F.
		assertEquals("A- = 87%", text(levels[0], R.id.tvAccuracy));
		assertEquals("F = 0%", text(levels[1], R.id.tvAccuracy));
		// Level 2, right after the unlocked ones, shows the start icon; level 3 shows the lock.
		assertEquals(R.drawable.cstart, icon(levels[2]));
		assertEquals(R.drawable.lock, icon(levels[3]));

		levels[3].findViewById(R.id.bStartOncePuzzle).performClick();
		assertEquals("locked", ShadowToast.getTextOfLatestToast());
		assertFalse(picker.isFinishing());
		levels[1].findViewById(R.id.bStartOncePuzzle).performClick();
		// Lets posted work run before the finish and the result are checked.
		Ui.run(50);
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("index", -1));

		PuzzlesActivity again = Robolectric.buildActivity(PuzzlesActivity.class).setup().get();
		again.findViewById(R.id.bback).performClick();
		assertTrue(again.isFinishing());
	}

	/**
	 * Reads which drawable resource the level button's image was made from.
	 */
	static int icon(View level) {
		return shadowOf(((ImageButton) level.findViewById(R.id.bStartOncePuzzle)).getDrawable()).getCreatedFromResId();
	}
}
