package org.xwalk.core;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for the Crosswalk runtime's view, which no registry serves: it hands each call on to
 * the platform WebView that it extends.
 */
public class XWalkView extends WebView {
	public static final int RELOAD_NORMAL = 0;
	public static final int RELOAD_IGNORE_CACHE = 1;

	public XWalkView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads url, or content with url as its base when content is not null. */
	public void load(String url, String content) {
		if (content == null) {
			loadUrl(url);
		} else {
			loadDataWithBaseURL(url, content, "text/html", "UTF-8", null);
		}
	}

	public void reload(int mode) {
		if (mode == RELOAD_IGNORE_CACHE) {
			clearCache(true);
		}
		reload();
	}

	public void onHide() {
		onPause();
	}

	public void onShow() {
		onResume();
	}

	public void onDestroy() {
		destroy();
	}

	/** The platform WebView takes no activity results. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
