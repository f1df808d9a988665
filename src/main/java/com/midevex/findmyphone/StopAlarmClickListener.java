package com.midevex.findmyphone;

import android.media.AudioManager;
import android.view.View;

/**
 * Stops the alarm when the stop button is clicked (if the player exists)
 */
final class StopAlarmClickListener implements View.OnClickListener {
	/**
	 * Alarm activity for the alarm
	 */
	final Show activity;

	/**
	 * Object initialization
	 * 
	 * @param activity
	 *            {@link #activity}
	 */
	StopAlarmClickListener(final Show activity) {
		this.activity = activity;
	}

	/**
	 * Stops and releases the alarm player if it exists and clears it for the
	 * next alarm, restores the saved volume and terminates the alarm activity
	 * 
	 * @param v
	 *            The view that was clicked
	 */
	public final void onClick(final View v) {
		// Stopped before release. The null check covers a player that was never created.
		if (Show.alarmPlayer != null) {
			Show.alarmPlayer.stop();
			Show.alarmPlayer.release();
			Show.alarmPlayer = null;
		}
		// Restores the level saved in Show.onCreate before it was raised to maximum.
		activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Show.savedVolume,0);
		activity.finish();
	}
}
