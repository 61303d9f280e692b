/*
 * Tests how the game activity's lifecycle reaches audio focus, the web view and the page; that a
 * release build doesn't restart on the settings request code; and that a game started by a debug
 * settings restart keeps the page bridge after the old activity is destroyed.
 */
package com.soldazo.journals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.widget.TextView;

import com.soldazo.journals.controller.AudioController;
import com.soldazo.journals.view.JUWebView;
import com.soldazo.lostdetective.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowWebView;

public class LifecycleTest extends GameTest {

	@Test
	public void gameHoldsAudioFocusOnlyWhileInFront() {
		ActivityController<JUWebView> game = Robolectric.buildActivity(JUWebView.class, launchMain()).setup();
		ShadowAudioManager audio = shadowOf((AudioManager) context().getSystemService(Context.AUDIO_SERVICE));
		ShadowWebView webView = webView(game.get());
		// Resuming requests music-stream focus with the AudioController singleton as listener, and
		// the page hears cbOnResume.
		assertSame(AudioController.getInstance(), audio.getLastAudioFocusRequest().listener);
		assertEquals(AudioManager.STREAM_MUSIC, audio.getLastAudioFocusRequest().streamType);
		assertEquals("cbOnResume()", webView.getLastEvaluatedJavascript());

		game.pause();
		assertSame(AudioController.getInstance(), audio.getLastAbandonedAudioFocusListener());
		assertTrue(webView.wasOnPauseCalled());
		assertEquals("cbOnPause()", webView.getLastEvaluatedJavascript());

		// Destroying sends cbOnDestroy to the page and destroys the web view as well.
		game.stop().destroy();
		assertEquals("cbOnDestroy()", webView.getLastEvaluatedJavascript());
		assertTrue(webView.wasDestroyCalled());
	}

	@Test
	public void releaseBuildPassesResultsOnWithoutRestarting() {
		JUWebView game = launch();
		shadowOf(game).callOnActivityResult(1357, Activity.RESULT_OK, null);
		assertFalse(game.isFinishing());
	}

	@Test
	public void gameStartedBySettingsRestartStillAnswersThePage() {
		signWithDebugKey();
		ActivityController<JUWebView> old = Robolectric.buildActivity(JUWebView.class, launchMain()).setup();
		// In a debug build result 1357 is expected to start a new game; the old one is paused and
		// the new one set up before the old is destroyed, as in a real restart.
		shadowOf(old.get()).callOnActivityResult(1357, Activity.RESULT_OK, null);
		old.pause();
		JUWebView game = startGame(shadowOf(old.get()).getNextStartedActivity());
		// The singletons now hold the new activity and view, which are alive, so the old
		// activity's onDestroy keeps the audio focus and sends the page nothing.
		old.stop().destroy();

		// The last page call is still the new game's cbOnResume, which shows that destroying the
		// old activity sent no cbOnDestroy.
		assertEquals("cbOnResume()", webView(game).getLastEvaluatedJavascript());
		page(game).appendDebug("still here");
		assertEquals("still here\n", ((TextView) game.findViewById(R.id.debug_text)).getText().toString());
		page(game).cbIsNewVersion(true);
		assertEquals("cbIsNewVersion(true)", webView(game).getLastEvaluatedJavascript());
	}
}
