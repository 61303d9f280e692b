package com.soldazo.journals.view.splash;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** Horizontal progress bar that moves to a value over a time. */
public class JUProgressBar extends ProgressBar {

	private ObjectAnimator _animator;

	public JUProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** progress from 0 to 1 of the bar's max, time in seconds */
	public void setProgressWithTime(float progress, float time) {
		cancelAnimation();
		_animator = ObjectAnimator.ofInt(this, "progress", getProgress(), Math.round(progress * getMax()));
		_animator.setDuration((long) (time * 1000));
		_animator.start();
	}

	public void cancelAnimation() {
		if (_animator != null) {
			_animator.cancel();
		}
	}
}
