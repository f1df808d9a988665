package com.midevex.findmyphone;

import android.os.AsyncTask;

/**
 * Fetches the app list on a background thread so the network work stays off the UI thread.
 */
final class LoadAppsTask extends AsyncTask<String, Void, Boolean> {
	/**
	 * Main activity owning the task
	 */
	final MainActivity activity;

	/**
	 * Object initialization
	 * 
	 * @param activity
	 *            {@link #activity}
	 */
	LoadAppsTask(final MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Loads the app information
	 * 
	 * @param params
	 *            Unused
	 * @return True if successful, false otherwise
	 */
	protected final Boolean doInBackground(final String... params) {
		try {
			XmlAppParser parser = new XmlAppParser();
			String appsListUrl = "https://catalog.example/apps.xml";
			parser.parseXmlData(appsListUrl);
		} catch (final Exception e) {

			// Any failure while fetching or parsing returns false instead of propagating.
			return false;
		}
		return true;
	}
}
