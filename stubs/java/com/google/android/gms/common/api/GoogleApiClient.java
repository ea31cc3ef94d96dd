/*
 * Stand-in for Google Play services' client, which can't be had here. There is no Google account
 * on this machine: connect() signs nobody in; only a sign-in the user asks for connects it.
 */
package com.google.android.gms.common.api;

public class GoogleApiClient {
	private boolean connected;

	public void connect() {
	}

	/** The user chose to sign in (BaseGameActivity.beginUserInitiatedSignIn). */
	public void connectUserInitiated() {
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}
}
