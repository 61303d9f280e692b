/*
 * Tests the debug-only tools in a build signed with a non-release key: the console toggle and page
 * appends, the settings screen's URL override applied through a restart, splash control from the
 * page, and reloads with or without the cache.
 */
package com.soldazo.journals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.SwitchPreference;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soldazo.journals.view.JUWebView;
import com.soldazo.journals.view.preferences.SettingsActivity;
import com.soldazo.lostdetective.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowWebView;

@SuppressWarnings("deprecation")
public class DebugToolsTest extends GameTest {

	private JUWebView _game;

	@Before
	public void launchDebugBuild() {
		// Signing must come before launch so the launch already sees a debug build.
		signWithDebugKey();
		_game = launch();
	}

	private void touch(int buttonId) {
		// Only an ACTION_DOWN is sent, so these tests expect the buttons to act on touch down
		// rather than on a full click.
		_game.findViewById(buttonId).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	@Test
	public void consoleButtonTogglesTheConsoleAndThePageAppendsToIt() {
		View console = _game.findViewById(R.id.debug_scroll);
		touch(R.id.btn_toggle_console);
		// The console starts visible in a debug build, so the first touch hides it and the second
		// shows it again.
		assertEquals(View.GONE, console.getVisibility());
		touch(R.id.btn_toggle_console);
		assertEquals(View.VISIBLE, console.getVisibility());

		page(_game).appendDebug("hello");
		// Each appended line gets a trailing newline, so "hello" reads back as "hello\n".
		assertEquals("hello\n", ((TextView) _game.findViewById(R.id.debug_text)).getText().toString());
	}

	/** Sets the override in the settings screen that the blue button opens, then returns to the game. */
	private JUWebView restartWithOverride(String url) {
		touch(R.id.btn_toggle_preferences);
		IntentForResult settings = shadowOf(_game).getNextStartedActivityForResult();
		// The settings screen is started for a result with request code 1357, the same code
		// LifecycleTest passes to onActivityResult.
		assertEquals(1357, settings.requestCode);
		SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings.intent).setup().get();
		((SwitchPreference) screen.findPreference("pref_debug_enable_url")).setChecked(true);
		((EditTextPreference) screen.findPreference("pref_debug_url")).setText(url);

		// Even a cancelled result is expected to finish the game and start a new one, so the new
		// activity reads the changed preferences.
		shadowOf(_game).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
		assertTrue(_game.isFinishing());
		return startGame(shadowOf(_game).getNextStartedActivity());
	}

	@Test
	public void settingsOverrideTheGameUrlAfterTheRestart() {
		String mainUrl = _game.getIntent().getStringExtra(Main.MAIN_URL);
		assertEquals("file:///android_asset/other.html", webView(restartWithOverride("file:///android_asset/other.html")).getLastLoadedUrl());
		// An empty override URL is expected to fall back to the launch intent's MAIN_URL even with
		// the switch still on.
		assertEquals(mainUrl, webView(restartWithOverride("")).getLastLoadedUrl());
	}

	@Test
	public void pageShowsHidesAndMovesTheSplash() {
		View splash = _game.findViewById(R.id.splash_bckg);
		page(_game).hideSplash();
		assertEquals(View.GONE, splash.getVisibility());
		page(_game).showSplash();
		assertEquals(View.VISIBLE, splash.getVisibility());

		ProgressBar bar = _game.findViewById(R.id.splash_progress_bar);
		page(_game).setSplashProgressWithTime(0.5f, 2);
		// The bar stays at zero until time passes; for a max of 100, 0.5 gives 50 once the two
		// seconds are over.
		assertEquals(0, bar.getProgress());
		// Moving the looper clock on by two seconds lets the animator run to its end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(bar.getMax() / 2, bar.getProgress());
	}

	@Test
	public void pageReloadsWithOrWithoutTheCache() {
		ShadowWebView webView = webView(_game);
		page(_game).refreshWebView(false);
		assertEquals(1, webView.getReloadInvocations());
		assertFalse(webView.wasClearCacheCalled());
		// Passing true is expected to clear the cache, disk files included, before reloading,
		// which makes the reload count two.
		page(_game).refreshWebView(true);
		assertEquals(2, webView.getReloadInvocations());
		assertTrue(webView.didClearCacheIncludeDiskFiles());
	}
}
