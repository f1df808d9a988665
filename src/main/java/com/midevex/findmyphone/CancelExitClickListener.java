package com.midevex.findmyphone;

import android.view.View;

/**
 * Dismisses the exit dialog when its cancel button is clicked
 */
final class CancelExitClickListener implements View.OnClickListener {
	/**
	 * Activity that owns the exit dialog
	 */
	final MainActivity activity;

	/**
	 * Object initialization
	 * 
	 * @param activity
	 *            {@link #activity}
	 */
	CancelExitClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Dismisses the exit dialog
	 * 
	 * @param v
	 *            View clicked by the user
	 */
	public final void onClick(final View v) {
		// exitDialog is assigned in onBackPressed before this listener is attached. Only the
		// dialog closes; the activity stays open.
		activity.exitDialog.dismiss();
	}
}
