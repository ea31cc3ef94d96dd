/*
 * Static helpers over one private preferences file for scroll position, per-puzzle grades, mode,
 * unlock progress, the selected level and per-puzzle score lists. Every getter reads its default
 * when a key is absent. The selected level moves one step at a time and is held between 0 and 76.
 * The unlocked level advances only when the caller passes the current unlocked value.
 */
package m6world;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SharedPrefStore {

	// Shared Preference Section
	public static final String STORE = "STORE_09";

	/**
	 * Returns "enSTORE_09" whatever context is passed.
	 */
	public static final String getSTOREPATH(Context ctx) {
		return "en" + STORE;
	}

	static SharedPreferences getStore(Context ctx) {
		SharedPreferences store = ctx.getSharedPreferences(getSTOREPATH(ctx),
				Context.MODE_PRIVATE);
		return store;
	}

	static void setString(Context ctx, String key, String value) {
		SharedPreferences.Editor editor = getStore(ctx).edit();
		editor.putString(key, value);
		editor.commit();
	}

	static void setInt(Context ctx, String key, int value) {
		SharedPreferences.Editor editor = getStore(ctx).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * This default is "0", while the three-argument overload lets the caller choose one.
	 */
	static String getString(Context ctx, String key) {
		return getStore(ctx).getString(key, "0");
	}

	static String getString(Context ctx, String key, String default_value) {
		return getStore(ctx).getString(key, default_value);
	}

	static final String SCROLL_POSITION = "SCROLL_POSITION";

	public static void setScrollPos(Context ctx, int value) {
		setInt(ctx, SCROLL_POSITION, value);
	}

	public static int getScrollPos(Context ctx) {
		return getStore(ctx).getInt(SCROLL_POSITION, 0);
	}

	static final String GRADE = "GRADE";

	public static void setGrade(Context ctx, int puzzleID, String value) {
		setString(ctx, GRADE + puzzleID, value);
	}

	/**
	 * A puzzle with no saved grade yields "0".
	 */
	public static String getGrade(Context ctx, int puzzleID) {
		return getStore(ctx).getString(GRADE + puzzleID, "0");
	}

	static final String MODE = "MODE";

	public static void setMode(Context ctx, int mode) {
		setInt(ctx, MODE, mode);
	}

	public static int getMode(Context ctx) {
		return getStore(ctx).getInt(MODE, 0);
	}

	static final String SELECTED_PUZZLE = "SELECTED_PUZZLE";

	static final String UNLOCKED_LEVEL = "UNLOCK_PUZZLE";

	/**
	 * For example, with 4 stored, setUnlocked(4) stores 5 and returns true, while setUnlocked(3)
	 * changes nothing and returns false. Each level can therefore advance the unlock only once.
	 */
	public static boolean setUnlocked(Context ctx, int value) {
		int prev = getUnlocked(ctx);

		boolean result = prev == value;
		if (result) {
			setInt(ctx, UNLOCKED_LEVEL, prev + 1);
		}
		return result;
	}

	public static int getUnlocked(Context ctx) {
		return getStore(ctx).getInt(UNLOCKED_LEVEL, 0);
	}

	public static void setSelectedLevel(Context ctx, int value) {
		setInt(ctx, SELECTED_PUZZLE, value);
	}

	public static void nextLevel(Context ctx) {
		SharedPrefStore_Lang.getLang(ctx);
		// With max 77, a selected level of 75 becomes 76, and 76 stays 76.
		int max = 77;
		int value = getSelectedLevel(ctx);
		if (value + 1 < max) {
			value = value + 1;
		}
		setInt(ctx, SELECTED_PUZZLE, value);
	}

	public static void prevLevel(Context ctx) {
		int value = getSelectedLevel(ctx);
		// Level 0 stays at 0.
		if (value > 0) {
			value = value - 1;
		}
		setInt(ctx, SELECTED_PUZZLE, value);
	}

	public static int getSelectedLevel(Context ctx) {
		return getStore(ctx).getInt(SELECTED_PUZZLE, 0);
	}

	static final int SCORE = 0;
	static final int MAX_COUNT = 12;

	/**
	 * The list is sorted ascending, so trimming keeps the twelve lowest values. The key joins
	 * SCORE and the id; for example, puzzle 7 is stored under "07".
	 */
	public static void setScores(int puzzleId, Context ctx, double value) {
		List<Double> v = getScores(puzzleId, ctx);
		v.add(value);
		Collections.sort(v);
		while (v.size() > MAX_COUNT) {
			v.remove(v.size() - 1);
		}

		String vs = "" + v;
		String s = vs.substring(1, vs.length() - 1).replace(" ", "");
		setString(ctx, "" + SCORE + puzzleId, s);
	}

	public static List<Double> getScores(int puzzleId, Context ctx) {

		// Unlike MyStore, the list read here is not trimmed, and a parse error keeps only the
		// values read before it.
		String s = getStore(ctx).getString("" + SCORE + puzzleId, "");

		List<Double> v = new ArrayList<Double>();
		if (!s.equals("")) {
			try {

				String[] list = s.split(",");
				for (String i : list) {
					v.add(Double.parseDouble(i));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return v;
	}
}
