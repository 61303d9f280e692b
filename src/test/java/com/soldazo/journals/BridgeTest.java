/*
 * Tests the bridge the page reaches as AndroidInterface: the store version check against a local
 * HTTP server, the update popup and the store intent its button starts, user values read back
 * after a relaunch, and device facts. Each test starts from a freshly launched game.
 */
package com.soldazo.journals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.soldazo.journals.controller.JSInterface;
import com.soldazo.journals.view.JUWebView;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class BridgeTest extends GameTest {

	private JUWebView _game;

	@Before
	public void launchGame() {
		_game = launch();
	}

	/** Asks for the store version while 127.0.0.1:8089 answers body, or nothing answers when body is null. */
	private String checkNewVersionWithStore(final String body) throws Exception {
		HttpServer store = null;
		if (body != null) {
			store = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
			store.createContext("/version", exchange -> {
				// The content length is body.length(), which equals the byte count here because
				// the bodies are ASCII digits.
				exchange.sendResponseHeaders(200, body.length());
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body.getBytes("UTF-8"));
				}
			});
			store.start();
		}
		try {
			page(_game).checkNewVersion();
			// Only a body of "9" counts as newer, so the call awaited is cbIsNewVersion(true) for
			// "9" and cbIsNewVersion(false) for any other body or none.
			return idleUntilPageGets(_game, "cbIsNewVersion(" + "9".equals(body) + ")");
		} finally {
			// Stopping the server frees port 8089 so the next call in the same test can bind it
			// again.
			if (store != null) {
				store.stop(0);
			}
		}
	}

	@Test
	public void onlyAHigherStoreVersionIsNew() throws Exception {
		assertEquals("cbIsNewVersion(true)", checkNewVersionWithStore("9"));
		assertEquals("cbIsNewVersion(false)", checkNewVersionWithStore("8"));
		// Without this the last call would still read cbIsNewVersion(false) from the "8" check,
		// and the wait would end before the failed request answers.
		page(_game).cbIsNewVersion(true);
		assertEquals("cbIsNewVersion(false)", checkNewVersionWithStore(null));
	}

	@Test
	public void updatePopupShowsOnceAndItsButtonOpensTheStorePage() {
		page(_game).showNewVersionPopup();
		// The second call must not add a second dialog, which the shown-dialog count of one
		// checks.
		page(_game).showNewVersionPopup();
		AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals("A new version of the game is available.", shadowOf(popup).getMessage().toString());
		assertEquals("Download", popup.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

		popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the click's work before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(_game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.soldazo.lostdetective", store.getDataString());
		assertFalse(popup.isShowing());
	}

	@Test
	public void userValuesReadBackAfterARestart() {
		JSInterface page = page(_game);
		// A fresh install starts with an empty id and false for a flag never set.
		assertEquals("", page.getAppId());
		assertFalse(page.getBool("tutorialDone"));
		page.setAppId("player-7");
		page.setFirstLaunchFlag("no");
		page.setBool("tutorialDone", true);

		// Reading through a newly launched game's interface checks that the values outlive the
		// first activity.
		page = page(launch());
		assertEquals("player-7", page.getAppId());
		assertEquals("no", page.getFirstLaunchFlag());
		assertTrue(page.getBool("tutorialDone"));
	}

	@Test
	public void deviceFactsComeFromTheDeviceAndTheProperties() {
		Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		JSInterface page = page(launch());
		assertEquals("normal", page.getScreenLayout());
		// The model string is the manufacturer and the model joined by one space.
		assertEquals(Build.MANUFACTURER + " " + Build.MODEL, page.getDeviceModel());
		assertEquals("a1b2c3", page.getAndroidID());
		assertEquals("https://game.example.com/node", page.getURLNode());
	}
}
