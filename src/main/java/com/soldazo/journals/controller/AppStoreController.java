/*
 * Lazily made singleton that opens this app's store page through a market: VIEW intent.
 */
package com.soldazo.journals.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens the app's page in the store. */
public class AppStoreController {

	// Singleton pattern
	private static AppStoreController _instance;

	public static AppStoreController getInstance() {
		if (_instance == null) {
			_instance = new AppStoreController();
		}

		return _instance;
	}

	private AppStoreController() {}

	public void openAppPage(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
		context.startActivity(intent);
	}
}
