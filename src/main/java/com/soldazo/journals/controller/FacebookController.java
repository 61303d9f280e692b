package com.soldazo.journals.controller;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookSdk;
import com.soldazo.journals.model.AppProperties;

/** Starts the Facebook SDK with FacebookAppID and passes it activity results. */
public class FacebookController {

	// Singleton pattern
	private static FacebookController _instance;

	public static FacebookController getInstance() {
		if (_instance == null) {
			_instance = new FacebookController();
		}

		return _instance;
	}

	private FacebookController() {}

	public void init(Activity activity) {
		FacebookSdk.sdkInitialize(AppProperties.getInstace().getFBAppId());
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		FacebookSdk.onActivityResult(requestCode, resultCode, data);
	}

	/** The SDK keeps nothing for the activity. */
	public void onDestroy() {
	}
}
