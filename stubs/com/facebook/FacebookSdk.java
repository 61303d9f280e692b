package com.facebook;

import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here: it logs the app id
 * it is given, opens no connection and claims no activity result.
 */
public class FacebookSdk {

	public static void sdkInitialize(String applicationId) {
		Log.d("FacebookSdk", "initialized for " + applicationId);
	}

	public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
