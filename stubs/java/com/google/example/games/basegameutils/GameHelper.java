/*
 * Stand-in for the Play Games sign-in helper, which can't be had here.
 */
package com.google.example.games.basegameutils;

public class GameHelper {
	/** There is no automatic sign-in here to limit. */
	public void setMaxAutoSignInAttempts(int max) {
	}
}
