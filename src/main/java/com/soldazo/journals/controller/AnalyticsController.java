package com.soldazo.journals.controller;

import android.app.Activity;

import com.google.android.gms.analytics.Tracker;
import com.soldazo.journals.model.AppProperties;

/** Reports the game screen's starts and stops to analytics, under GATrackerID. */
public class AnalyticsController {

	private static final String SCREEN_NAME = "Game";

	private Tracker _tracker;

	// Singleton pattern
	private static AnalyticsController _instance;

	public static AnalyticsController getInstance() {
		if (_instance == null) {
			_instance = new AnalyticsController();
		}

		return _instance;
	}

	private AnalyticsController() {}

	public void init(Activity activity) {
		_tracker = new Tracker(AppProperties.getInstace().getGATrackerId());
	}

	public void onResume() {
		_tracker.activityStart(SCREEN_NAME);
	}

	public void onPause() {
		_tracker.activityStop(SCREEN_NAME);
	}

	/** The screen's stop was reported in onPause; nothing more is sent. */
	public void onDestroy() {
	}
}
