package com.midevex.findmyphone;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the interstitial as soon as it finishes loading.
 */
final class InterstitialAdListener extends AdListener {
	/**
	 * Main Activity owning the interstitial ad
	 */
	final MainActivity activity;

	/**
	 * Object initialization
	 * 
	 * @param activity
	 *            {@link #activity}
	 */
	InterstitialAdListener(final MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Ignores load failures
	 * 
	 * @param errorCode
	 *            Error code
	 */
	@Override
	public final void onAdFailedToLoad(int errorCode) {

	}

	/**
	 * Displays the interstitial ad
	 */
	@Override
	public final void onAdLoaded() {
		// Null once the exit dialog has opened, so an ad that loads after back is pressed is not
		// shown.
		if ((activity.interstitialAd != null)
				&& (activity.interstitialAd.isLoaded())) {
			activity.interstitialAd.show();
		}
	}
}
