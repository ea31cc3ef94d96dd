/*
 * Stand-in for Play Games, which can't be had here: scores and achievements are kept in memory,
 * and the screens that would show them are Intents naming what they show.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Games {
	static final Map<String, ArrayList<String>> kept = new HashMap<>();

	static synchronized void keep(GoogleApiClient client, String list, String value) {
		if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
		if (value != null) kept.computeIfAbsent(list, k -> new ArrayList<>()).add(value);
	}

	static synchronized Intent show(GoogleApiClient client, String what, String list) {
		keep(client, list, null);
		return new Intent("com.google.android.gms.games.SHOW_" + what)
				.putStringArrayListExtra(list, new ArrayList<>(kept.getOrDefault(list, new ArrayList<>())));
	}

	public static class Achievements {
		public static void unlock(GoogleApiClient client, String id) {
			keep(client, "achievements", id);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return show(client, "ACHIEVEMENTS", "achievements");
		}
	}

	public static class Leaderboards {
		public static void submitScore(GoogleApiClient client, String leaderboard, long score) {
			// Every submitted score is appended, repeats included; a Play Games leaderboard keeps
			// only each player's best.
			keep(client, leaderboard, String.valueOf(score));
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboard) {
			return show(client, "LEADERBOARD", leaderboard);
		}
	}
}
