package com.midevex.findmyphone;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

/**
 * Saves the text entered by the user to the password edittext field to the
 * preferences file when the associated save button is clicked; an empty
 * entry clears the password and disables the service
 */
final class SavePasswordClickListener implements View.OnClickListener {
	/**
	 * Activity containing the relevant password edittext field and save button
	 */
	final MainActivity activity;

	/**
	 * Object initialization
	 * 
	 * @param activity
	 *            {@link #activity}
	 */
	SavePasswordClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Saves the text entered by the user to the password edittext field to the
	 * preferences file
	 * 
	 * @param v
	 *            The view that was clicked
	 */
	public final void onClick(final View v) {
		// Any non-empty text is saved as is, spaces included, and must later match an SMS body
		// exactly.
		if ((!(activity.passwordField.getText().toString()).equals(""))
				&& (!(activity.passwordField.getText().toString()).equals(null))) {
			activity.prefs = activity
					.getSharedPreferences("com.midevex.findmyphone", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putString("password", activity.passwordField.getText()
					.toString());
			// Saving leaves "check" unchanged. Enabling is done with the lock icon.
			editor.commit();
			Toast toast = Toast.makeText(activity.getApplicationContext(),
					"Password successfully saved.", Toast.LENGTH_LONG);
			toast.show();
		} else {
			// Empty input clears both keys, so the receiver stops matching until a new password is
			// saved and enabled.
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putBoolean("check", false);
			editor.putString("password", "");
			editor.commit();
			activity.lockIcon.setImageResource(R.drawable.unl);
			Toast toast = Toast.makeText(activity.getApplicationContext(),
					"Please Set Password", Toast.LENGTH_LONG);
			toast.show();
		}
	}

}
