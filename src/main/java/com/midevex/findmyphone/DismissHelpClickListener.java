package com.midevex.findmyphone;

import android.view.View;

/**
 * Dismisses the help dialog when its OK button is clicked
 */
final class DismissHelpClickListener implements View.OnClickListener {
	/**
	 * Activity owning the help dialog
	 */
	final MainActivity activity;

	/**
	 * Object initialization
	 * 
	 * @param activity
	 *            {@link #activity}
	 */
	DismissHelpClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Dismisses the help dialog
	 * 
	 * @param v
	 *            View that was clicked
	 */
	public final void onClick(final View v) {
		// The help dialog is not cancelable, so this button is its only way to close.
		activity.helpDialog.dismiss();
	}
}
