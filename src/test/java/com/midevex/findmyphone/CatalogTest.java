/*
 * Exercises the catalog against a local HTTP server that serves files from the stubs/catalog
 * directory. XmlAppParser is called directly to fill MainActivity.apps, and the activities are
 * then checked for the exit dialog's entries, the promo links on both screens and the behaviour
 * with no list. Each test starts with the list cleared and the AsyncTask executor paused, so only
 * loadCatalog ever fills the list.
 */
package com.midevex.findmyphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Jobs of the app catalog: loading it, the exit dialog's apps, the app promo.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {
	private HttpServer catalog;

	@Before
	public void serveCatalogStandIn() throws Exception {
		// A paused executor never runs the activity's own load task, so that task cannot fill or
		// replace the list during a test.
		ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
		// The list is static and outlives each test, so it is reset here.
		MainActivity.apps = null;
		// Port 0 lets the system pick a free port, which loadCatalog reads back.
		catalog = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		catalog.createContext("/", exchange -> {
			// The request path maps straight onto a file, relative to the working directory:
			// /apps.xml reads stubs/catalog/apps.xml, and icon addresses resolved against it read
			// neighbouring files.
			byte[] body = Files.readAllBytes(Paths.get("stubs/catalog", exchange.getRequestURI().getPath()));
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		catalog.start();
	}

	@After
	public void stopCatalog() {
		// A delay of 0 stops the server at once and frees its port.
		catalog.stop(0);
	}

	private void loadCatalog() throws Exception {
		new XmlAppParser().parseXmlData("http://127.0.0.1:" + catalog.getAddress().getPort() + "/apps.xml");
	}

	private static String openedUrl(Activity activity) {
		// Consumes the next recorded start, so each call checks the start caused by the latest
		// click.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void parserLoadsNamesUrlsAndIcons() throws Exception {
		loadCatalog();
		assertEquals(4, MainActivity.apps.size());
		AppInfo first = MainActivity.apps.get(0);
		assertEquals("Torch", first.getAppName());
		assertEquals("https://catalog.example/torch", first.getAppUrl());
		assertEquals(64, first.getImage().getWidth());
	}

	@Test
	public void unreadableCatalogOrNoConnectionLeavesNoList() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// doInBackground is called directly on the test thread, outside the paused executor. A
		// false result and a still-null list show that a failed load leaves no list.
		assertFalse(new LoadAppsTask(activity).doInBackground(""));
		assertNull(MainActivity.apps);
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the detector reports false, which the next activity keeps in
		// hasInternet.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(Robolectric.setupActivity(MainActivity.class).hasInternet);
	}

	@Test
	public void exitDialogShowsAppsAndIconOpensUrl() throws Exception {
		loadCatalog();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Back opens the exit dialog, which fills its app slots from the list; app3 is the third
		// entry, index 2.
		activity.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertEquals("Notes", ((TextView) exit.findViewById(R.id.app3name)).getText().toString());
		ImageView icon = exit.findViewById(R.id.app3);
		assertEquals(MainActivity.apps.get(2).getImage(), ((BitmapDrawable) icon.getDrawable()).getBitmap());
		icon.performClick();
		assertEquals("https://catalog.example/notes", openedUrl(activity));
	}

	@Test
	public void promoOpensFirstAppOnBothScreens() throws Exception {
		loadCatalog();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.app).performClick();
		assertEquals("https://catalog.example/torch", openedUrl(activity));
		// Show starts the alarm sound on creation, so the player needs media info first.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.midevex.findmyphone/"
				+ R.raw.mix_car_alarm), new ShadowMediaPlayer.MediaInfo(1000, 0));
		Show show = Robolectric.setupActivity(Show.class);
		show.findViewById(R.id.app).performClick();
		assertEquals("https://catalog.example/torch", openedUrl(show));
		// Stop releases the static alarm player, so it is not left running after this test.
		show.findViewById(R.id.button1).performClick();
	}

	@Test
	public void withoutListPromoAndIconsDoNothing() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.app).performClick();
		activity.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.app1).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
