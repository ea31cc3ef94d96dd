/*
 * Stand-in for the Play Games sign-in helper's activity, which can't be had here. Nobody is
 * signed in until the user asks: then the client connects and onSignInSucceeded follows.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {
	private final GameHelper gameHelper = new GameHelper();
	private final GoogleApiClient apiClient = new GoogleApiClient();

	public GameHelper getGameHelper() {
		return gameHelper;
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	public void beginUserInitiatedSignIn() {
		apiClient.connectUserInitiated();
		onSignInSucceeded();
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
