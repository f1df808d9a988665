package com.midevex.findmyphone;

import android.view.View;

/**
 * Exits the activity when the confirm exit button is clicked
 */
final class ConfirmExitClickListener implements View.OnClickListener {
	/**
	 * Activity containing the exit dialog
	 */
	final MainActivity activity;

	/**
	 * Object initialization
	 * 
	 * @param activity
	 *            {@link #activity}
	 */
	ConfirmExitClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Exits the activity
	 * 
	 * @param v
	 *            The view that was clicked
	 */
	public final void onClick(final View v) {
		// The dialog is dismissed first so that no window is left showing once the activity
		// finishes.
		activity.exitDialog.dismiss();
		activity.finish();
	}

}
