/*
 * Stand-in for the Google Mobile Ads SDK (not served here, and an ad service is not rebuilt):
 * only the members that the app calls. Not the real SDK.
 */
package com.google.android.gms.ads;

/**
 * Size of a banner in dp
 */
public final class AdSize {
	/**
	 * The standard 320x50 banner
	 */
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
