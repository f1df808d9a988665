package com.midevex.findmyphone;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the third app's URL with whatever handles ACTION_VIEW.
 */
final class ThirdAppClickListener implements View.OnClickListener {
	/**
	 * Activity that displays the listed apps
	 */
	final MainActivity activity;

	/**
	 * Object initialization
	 * 
	 * @param activity
	 *            {@link #activity}
	 */
	ThirdAppClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the URL of the third listed app
	 * 
	 * @param v
	 *            View clicked by the user
	 */
	public final void onClick(final View v) {
		// Needs at least three entries because index 2 is read.
		if ((MainActivity.apps != null) && (MainActivity.apps.size() >= 3)) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(MainActivity.apps.get(2).getAppUrl())));
		}
	}
}
