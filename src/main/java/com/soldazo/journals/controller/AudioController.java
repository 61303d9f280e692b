package com.soldazo.journals.controller;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

/** Holds music audio focus while the game is in front; the volume keys set the music volume. */
public class AudioController implements AudioManager.OnAudioFocusChangeListener {

	private Activity _activity;
	private AudioManager _audioManager;

	// Singleton pattern
	private static AudioController _instance;

	public static AudioController getInstance() {
		if (_instance == null) {
			_instance = new AudioController();
		}

		return _instance;
	}

	private AudioController() {}

	public void init(Activity activity) {
		_activity = activity;
		_audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	@SuppressWarnings("deprecation")
	public void onResume() {
		_audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
	}

	@SuppressWarnings("deprecation")
	public void onPause() {
		_audioManager.abandonAudioFocus(this);
	}

	/**
	 * After a settings restart the old activity is destroyed while the new one holds the focus,
	 * so the focus is given up only when the activity given to init is going away.
	 */
	public void onDestroy() {
		if (_activity.isDestroyed()) {
			onPause();
		}
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		JULog.d("AudioController", "Audio focus change: " + focusChange);
	}
}
