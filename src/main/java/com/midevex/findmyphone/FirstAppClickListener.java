package com.midevex.findmyphone;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the first app's URL with whatever handles ACTION_VIEW.
 */
final class FirstAppClickListener implements View.OnClickListener {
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
	FirstAppClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the URL of the first listed app
	 * 
	 * @param v
	 *            View clicked by the user
	 */
	public final void onClick(final View v) {
		// Checked again at click time because the list is a shared static field.
		if ((MainActivity.apps != null) && (MainActivity.apps.size() > 0)) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(MainActivity.apps.get(0).getAppUrl())));
		}
	}
}
