/*
 * Stand-in for the Google Mobile Ads SDK (not served here, and an ad service is not rebuilt):
 * only the members that the app calls. Not the real SDK.
 */
package com.google.android.gms.ads;

/**
 * A request for an ad; the stand-in carries nothing
 */
public final class AdRequest {
	/**
	 * Builds an {@link AdRequest}
	 */
	public static final class Builder {
		/**
		 * @return A new request
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
