/*
 * Tests what a launch decides: a release or debug build from the signing key, the version URL
 * loaded from the properties, the platform suffix on the game URL by screen size, and whether the
 * debug views show.
 */
package com.soldazo.journals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.soldazo.journals.controller.JSInterface;
import com.soldazo.journals.model.AppProperties;
import com.soldazo.journals.view.JUWebView;
import com.soldazo.lostdetective.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class LaunchTest extends GameTest {

	private static final String GAME_URL = "file:///android_asset/www/mystery-game/index.html?mobile=true&mobilePlatform=";
	/**
	 * Views that only a debug build shows.
	 */
	private static final int[] DEBUG_UI = { R.id.debug_scroll, R.id.btn_toggle_console, R.id.btn_toggle_preferences };

	@Test
	public void releaseLaunchOpensTheGameWithoutDebugUI() {
		Intent intent = launchMain();

		assertTrue(Main.isRelease);
		// A release build reads the version URL without the ?testing suffix that the debug
		// properties add.
		assertEquals("http://127.0.0.1:8089/version", AppProperties.getInstace().getAppVersionUrl());
		assertEquals(JUWebView.class.getName(), intent.getComponent().getClassName());
		assertEquals(GAME_URL + "androidphone", intent.getStringExtra(Main.MAIN_URL));

		JUWebView game = startGame(intent);
		assertEquals(GAME_URL + "androidphone", webView(game).getLastLoadedUrl());
		// The page's AndroidInterface is the shared JSInterface singleton itself.
		assertSame(JSInterface.getInstance(), page(game));
		for (int id : DEBUG_UI) {
			assertEquals(View.GONE, game.findViewById(id).getVisibility());
		}
	}

	@Test
	@Config(qualifiers = "large")
	public void largeScreenIsTheAndroidPlatform() {
		// A large screen is expected to give the android suffix, while the default normal screen
		// gives androidphone.
		assertEquals(GAME_URL + "android", launchMain().getStringExtra(Main.MAIN_URL));
	}

	@Test
	public void debugLaunchLoadsTestingPropertiesAndShowsDebugUI() {
		signWithDebugKey();
		JUWebView game = launch();

		assertFalse(Main.isRelease);
		assertEquals("http://127.0.0.1:8089/version?testing", AppProperties.getInstace().getAppVersionUrl());
		for (int id : DEBUG_UI) {
			assertEquals(View.VISIBLE, game.findViewById(id).getVisibility());
		}
	}
}
