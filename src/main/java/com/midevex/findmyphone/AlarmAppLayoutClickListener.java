/*
 * Sends the user from the alarm screen to the first app in the catalog. Each click reads the
 * static list MainActivity.apps, and only when it holds an entry does it ask Show to start a view
 * intent for that entry's URL, so a click before the catalog loads does nothing.
 */
package com.midevex.findmyphone;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the first listed app's URL from the alarm screen's pulsing app layout.
 */
final class AlarmAppLayoutClickListener implements View.OnClickListener {
	/**
	 * Alarm screen showing the app layout
	 */
	final Show activity;

	/**
	 * Object initialization
	 * 
	 * @param activity
	 *            {@link #activity}
	 */
	AlarmAppLayoutClickListener(final Show activity) {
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
			// The activity only supplies the context to start from; whichever installed app
			// handles the parsed URI opens it.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(MainActivity.apps.get(0).getAppUrl())));
		}
	}
}
