/*
 * Groups the splash background, image and progress bar so they show and hide together, and hands
 * timed progress on to the bar.
 */
package com.soldazo.journals.view.splash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** Splash over the web view: an image and a progress bar on a background. */
public class SplashView {

	private ImageView _image;
	private JUProgressBar _progressBar;
	private FrameLayout _background;

	public SplashView(ImageView image, JUProgressBar progressBar, FrameLayout background) {
		_image = image;
		_progressBar = progressBar;
		_background = background;
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	/**
	 * Each of the three views gets the same value, so show and hide never leave them out of step.
	 */
	private void setVisibility(int visibility) {
		_background.setVisibility(visibility);
		_image.setVisibility(visibility);
		_progressBar.setVisibility(visibility);
	}

	public void setProgressWithTime(float progress, float time) {
		_progressBar.setProgressWithTime(progress, time);
	}

	/**
	 * Cancels any running bar animation so it stops driving the bar once the splash is disposed.
	 */
	public void dispose() {
		_progressBar.cancelAnimation();
	}
}
