package com.midevex.findmyphone;

import android.media.MediaPlayer;

/**
 * Reruns alarm whenever it finishes playing until the alarm is stopped or the
 * device is switched off
 */
final class LoopPlaybackListener implements MediaPlayer.OnCompletionListener {
	/**
	 * Activity containing the instance of a MediaPlayer
	 */
	final Show activity;

	/**
	 * Object initialization
	 * 
	 * @param activity
	 *            {@link #activity}
	 */
	LoopPlaybackListener(final Show activity) {
		this.activity = activity;
	}

	/**
	 * Reruns alarm whenever it finishes playing until the alarm is stopped or
	 * the device is switched off
	 * 
	 * @param mp
	 *            Player that finished playing
	 */
	public final void onCompletion(final MediaPlayer mp) {

		// Restarting on each completion makes the alarm repeat without end. Only the stop button,
		// which stops and releases the player, ends it.
		mp.start();

	}
}
