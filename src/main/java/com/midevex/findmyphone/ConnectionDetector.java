/*
 * Asks the connectivity service, reached through the given Context, whether an active network
 * exists and is connected.
 */
package com.midevex.findmyphone;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection, so the app list is loaded only when it can
 * be reached.
 */
final class ConnectionDetector {
	/**
	 * Context used to reach the connectivity service
	 */
	final Context context;

	/**
	 * Object initialization
	 * 
	 * @param context
	 *            {@link #context}
	 */
	ConnectionDetector(final Context context) {
		this.context = context;
	}

	/**
	 * Checks the active network
	 * 
	 * @return True when the system reports a connected network, false otherwise
	 */
	public final boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when there is no default network, so the null check must
		// come first; a network that is still connecting also yields false.
		return (info != null) && info.isConnected();
	}
}
