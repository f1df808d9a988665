package com.midevex.findmyphone;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

/**
 * Toggles the enabled state of the service when the lock icon is clicked and
 * sets the icon of the lock accordingly (i.e. locked lock for enabled state,
 * unlocked lock for disabled state). The currently set password is checked
 * first to ensure that it is valid (i.e. the password must not contain no
 * characters). If the password is invalid, the service is disabled and the
 * user is notified via a <b>Toast</b>.
 */
final class LockToggleClickListener implements View.OnClickListener {
	/**
	 * Activity containing the lock image
	 */
	final MainActivity activity;

	/**
	 * Object initialization
	 * 
	 * @param activity
	 *            {@link #activity}
	 */
	LockToggleClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Toggles the enabled state of the service and sets the icon of the lock
	 * accordingly (i.e. locked lock for enabled state, unlocked lock for
	 * disabled state). The currently set password is checked first to ensure
	 * that it is valid (i.e. the password must not contain no characters). If
	 * the password is invalid, the service is disabled and the user is
	 * notified via a <b>Toast</b>.
	 * 
	 * @param v
	 *            The view that was clicked
	 */
	public final void onClick(final View v) {
		activity.prefs = activity
				.getSharedPreferences("com.midevex.findmyphone", Context.MODE_PRIVATE);

		// Read before the password check, but used only when a password is set.
		boolean currentCheck = activity.prefs.getBoolean("check", false);

		String password = activity.prefs.getString("password", "");
		// An empty password always forces the disabled state, so "check" never becomes true
		// without a password.
		if (password.length() == 0) {
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putBoolean("check", false);
			// commit writes at once, so the receiver sees the new value for the next message.
			editor.commit();
			activity.lockIcon.setImageResource(R.drawable.unl);
			Toast toast = Toast.makeText(activity.getBaseContext(),
					"Please set password.", Toast.LENGTH_SHORT);
			toast.show();
		} else if (currentCheck) {
			activity.prefs = activity
					.getSharedPreferences("com.midevex.findmyphone",
							Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putBoolean("check", false);
			editor.commit();
			activity.lockIcon.setImageResource(R.drawable.unl);
		} else {
			activity.prefs = activity
					.getSharedPreferences("com.midevex.findmyphone",
							Context.MODE_PRIVATE);

			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putBoolean("check", true);
			editor.commit();
			// lk marks enabled and unl disabled, matching onCreate.
			activity.lockIcon.setImageResource(R.drawable.lk);
		}
	}

}
