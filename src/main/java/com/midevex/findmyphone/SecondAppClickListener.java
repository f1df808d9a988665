package com.midevex.findmyphone;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the URL of the second listed app
 */
final class SecondAppClickListener implements View.OnClickListener {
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
	SecondAppClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the URL of the second listed app
	 * 
	 * @param v
	 *            View clicked by the user
	 */
	public final void onClick(final View v) {
		// Needs at least two entries because index 1 is read.
		if ((MainActivity.apps != null) && (MainActivity.apps.size() >= 2)) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(MainActivity.apps.get(1).getAppUrl())));
		}
	}
}
