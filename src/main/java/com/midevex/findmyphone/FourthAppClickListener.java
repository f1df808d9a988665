package com.midevex.findmyphone;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the fourth app's URL with whatever handles ACTION_VIEW.
 */
final class FourthAppClickListener implements View.OnClickListener {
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
	FourthAppClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the URL of the fourth listed app
	 * 
	 * @param v
	 *            View clicked by the user
	 */
	public final void onClick(final View v) {
		// Needs at least four entries because index 3 is read.
		if ((MainActivity.apps != null) && (MainActivity.apps.size() >= 4)) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(MainActivity.apps.get(3).getAppUrl())));
		}
	}
}
