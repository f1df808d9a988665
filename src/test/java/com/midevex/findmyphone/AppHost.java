/*
 * Boots the app inside Robolectric as a launcher would: it looks up the package's launch intent
 * and builds that activity through its full start-up. It then runs the queued background work and
 * the main looper so the catalog load finishes, and prints the title, the help text, the lock
 * state and each loaded app. The paused executor holds the catalog task until runAll, which keeps
 * the order fixed.
 */
package com.midevex.findmyphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The host's part, with Robolectric as the Android host: starts the launcher activity that the
 * manifest names, lets its looper and background task run, and prints what its screen shows.
 * Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		// Installed before the activity is built, so the AsyncTask that the activity starts is
		// queued here instead of running on a real thread.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class
				.forName(launch.getComponent().getClassName());
		// The cast holds only while the manifest's launcher is MainActivity; the prints below need
		// its fields.
		MainActivity activity = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
		// runAll does the background part of the queued task; idling the main looper then delivers
		// its result and any other posted work.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("Screen: " + activity.getTitle());
		System.out.println("Help dialog: "
				+ ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.help)).getText());
		// getCreatedFromResId gives the resource the lock drawable came from, so lk reads as armed
		// and anything else as disarmed.
		System.out.println("Lock: " + (shadowOf(activity.lockIcon.getDrawable()).getCreatedFromResId() == R.drawable.lk
				? "armed" : "disarmed"));
		// A null list, left when there is no connection or the load fails, prints as 0.
		System.out.println("Apps loaded: " + (MainActivity.apps == null ? 0 : MainActivity.apps.size()));
		for (int i = 0; MainActivity.apps != null && i < MainActivity.apps.size(); i++) {
			AppInfo app = MainActivity.apps.get(i);
			System.out.println("  " + app.getAppName() + " <" + app.getAppUrl() + "> icon "
					+ app.getImage().getWidth() + "x" + app.getImage().getHeight());
		}
	}
}
