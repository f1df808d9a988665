/*
 * Stand-in for the Google Mobile Ads SDK (not served here, and an ad service is not rebuilt):
 * only the members that the app calls. Not the real SDK.
 */
package com.google.android.gms.ads;

/**
 * Receives the outcome of an ad load
 */
public abstract class AdListener {
	/**
	 * Called when an ad could not be loaded
	 * 
	 * @param errorCode
	 *            Error code
	 */
	public void onAdFailedToLoad(int errorCode) {
	}

	/**
	 * Called when an ad has been loaded
	 */
	public void onAdLoaded() {
	}
}
