/*
 * Checks the main screen under Robolectric. Each test builds MainActivity, drives its widgets or
 * the back key, and reads the outcome from the app's preference file, the lock icon's drawable
 * resource, toasts, dialogs and the interstitial's log lines. Several tests build a second
 * activity to show that saved state is read back on start-up.
 */
package com.midevex.findmyphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs of the main screen: help, passcode, lock, exit dialog, ads.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Before
	public void keepCatalogOffline() {
		// Paused so the catalog task queued by each activity never runs and needs no network.
		ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
	}

	/**
	 * The same file and keys that the SMS alarm path reads, as AlarmTest shows.
	 */
	private static SharedPreferences prefs(MainActivity activity) {
		return activity.getSharedPreferences("com.midevex.findmyphone", Context.MODE_PRIVATE);
	}

	private static int lockIcon(MainActivity activity) {
		// getCreatedFromResId names the resource the drawable was loaded from, so R.drawable.lk
		// and R.drawable.unl tell armed from disarmed.
		return shadowOf(activity.lockIcon.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void helpShowsOnStartAndOkClosesIt() {
		Robolectric.setupActivity(MainActivity.class);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		assertTrue(((TextView) help.findViewById(R.id.help)).getText().toString().contains("passcode"));
		// ok must dismiss the help dialog that appears on every start.
		help.findViewById(R.id.ok).performClick();
		assertFalse(help.isShowing());
	}

	@Test
	public void savedPasswordIsStoredAndShownOnNextStart() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.passwordField.setText("secret");
		// button1 is the save button. The next activity built must show the stored value in its
		// password field.
		activity.findViewById(R.id.button1).performClick();
		assertEquals("secret", prefs(activity).getString("password", ""));
		assertEquals("Password successfully saved.", ShadowToast.getTextOfLatestToast());
		assertEquals("secret", Robolectric.setupActivity(MainActivity.class).passwordField.getText().toString());
	}

	@Test
	public void emptyPasswordDisarmsOnSaveAndOnLock() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// The screen is armed with a password first, so the save must actively clear both.
		prefs(activity).edit().putString("password", "secret").putBoolean("check", true).commit();
		activity.passwordField.setText("");
		activity.findViewById(R.id.button1).performClick();
		// A null default makes this pass only if an empty value was written, not if the key was
		// removed.
		assertEquals("", prefs(activity).getString("password", null));
		assertFalse(prefs(activity).getBoolean("check", true));
		assertEquals(R.drawable.unl, lockIcon(activity));
		assertEquals("Please Set Password", ShadowToast.getTextOfLatestToast());
		// Tapping the lock with no password refuses to arm, with a toast worded differently from
		// the save button's.
		activity.lockIcon.performClick();
		assertFalse(prefs(activity).getBoolean("check", true));
		assertEquals(R.drawable.unl, lockIcon(activity));
		assertEquals("Please set password.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lockTogglesAndShowsStateOnNextStart() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		prefs(activity).edit().putString("password", "secret").commit();
		// Arming needs a stored password, written directly above. Each new activity reads the flag
		// back and shows the matching icon.
		activity.lockIcon.performClick();
		assertTrue(prefs(activity).getBoolean("check", false));
		assertEquals(R.drawable.lk, lockIcon(activity));
		assertEquals(R.drawable.lk, lockIcon(Robolectric.setupActivity(MainActivity.class)));
		activity.lockIcon.performClick();
		assertFalse(prefs(activity).getBoolean("check", true));
		assertEquals(R.drawable.unl, lockIcon(activity));
		assertEquals(R.drawable.unl, lockIcon(Robolectric.setupActivity(MainActivity.class)));
	}

	@Test
	public void exitDialogCancelStaysAndExitFinishes() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		// Cancel only closes the dialog; Exit closes it and finishes the activity.
		exit.findViewById(R.id.cancel).performClick();
		assertFalse(exit.isShowing());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		exit = ShadowDialog.getLatestDialog();
		exit.findViewById(R.id.exit).performClick();
		assertFalse(exit.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bannerIsAddedAndInterstitialShowsOnceLoaded() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// InterstitialAd posts its load to the main looper, so idling completes it. The app then
		// shows the ad, which is logged exactly once.
		shadowOf(Looper.getMainLooper()).idle();
		LinearLayout banner = activity.findViewById(R.id.banner);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void bannerIsNotAddedAgainOnResume() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// A pause and resume must not add a second AdView to the banner.
		controller.pause().resume();
		assertEquals(1, ((LinearLayout) controller.get().findViewById(R.id.banner)).getChildCount());
	}

	@Test
	public void interstitialIsNotShownOverExitDialog() {
		// Only created, so the back press opens the exit dialog before start and resume. Once the
		// ad load completes, no interstitial may be shown over that dialog.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		controller.get().onBackPressed();
		controller.start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
	}
}
