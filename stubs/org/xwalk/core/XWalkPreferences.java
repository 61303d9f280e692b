package org.xwalk.core;

import android.webkit.WebView;

/** Stand-in for Crosswalk's preferences: remote debugging hands on to the platform WebView. */
public class XWalkPreferences {
	public static final String REMOTE_DEBUGGING = "remote-debugging";

	public static void setValue(String key, boolean enabled) {
		if (REMOTE_DEBUGGING.equals(key)) {
			WebView.setWebContentsDebuggingEnabled(enabled);
		}
	}
}
