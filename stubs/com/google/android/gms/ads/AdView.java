/*
 * Stand-in for the Google Mobile Ads SDK (not served here, and an ad service is not rebuilt):
 * only the members that the app calls. Not the real SDK.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Banner view; the stand-in shows a plain grey box of the banner's size once loaded
 */
public final class AdView extends View {
	private AdSize adSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		// The stand-in serves no ads, so the unit is not used.
	}

	/**
	 * Shows the plain box in place of an ad
	 * 
	 * @param request
	 *            The request, unused
	 */
	public void loadAd(AdRequest request) {
		// Unlike the SDK, nothing is fetched: 320x50 dp at density 2 gives a 640x100 px grey box.
		float density = getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (adSize.width * density));
		setMinimumHeight((int) (adSize.height * density));
		setBackgroundColor(Color.LTGRAY);
	}
}
