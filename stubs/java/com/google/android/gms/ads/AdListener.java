/*
 * Stand-in for Google Mobile Ads, which can't be had here: no ad is fetched or shown.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
