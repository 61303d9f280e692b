package com.google.android.gms.analytics;

import android.util.Log;

/**
 * Stand-in for the analytics service's tracker, which is not rebuilt here: it logs the screen
 * starts and stops it is given and sends nothing.
 */
public class Tracker {
	private final String _trackingId;

	public Tracker(String trackingId) {
		_trackingId = trackingId;
	}

	public void activityStart(String screenName) {
		Log.d("Tracker", _trackingId + " start " + screenName);
	}

	public void activityStop(String screenName) {
		Log.d("Tracker", _trackingId + " stop " + screenName);
	}
}
