package com.soldazo.journals.model;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.Log;

import com.soldazo.journals.Main;
import com.soldazo.journals.controller.JULog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Singleton for values from the assets properties file, the Android ID and the debuggable flag.
 * Until init runs, every property getter returns null.
 */
public class AppProperties {

	// Url node
	private static final String URL_NODE = "URLNode";
	// Facebook App Id property name
	private final static String FB_APP_ID = "FacebookAppID";
	// AppStore app properties page url
	private final static String APP_STORE_VERSION_URL = "AppStoreVersionURL";
	// Billing public key
	private final static String BILLING_PUBLIC_KEY = "BillingPublicKey";
	// Google Analytics Tracker Id
	private final static String GA_TRACKER_ID = "GATrackerID";

	// Singleton
	private static AppProperties _instance = null;
	// Properties ref
	private Properties _props;
	// Is debuggable
	private boolean _isDebuggable;
	// Android id
	private String _androidID;

	public static AppProperties getInstace() {
		if (_instance == null) {
			_instance = new AppProperties();
		}

		return _instance;
	}

	private void AppProperties() {
		_isDebuggable = false;
	}

	/**
	 * Reads Main.isRelease through loadPropertiesFile, so Main.initApp must set that flag first.
	 */
	public void init(Activity mainActivity) {
		// Obtenemos el android ID, mas o menos unico para cada dispositivo
		_androidID = Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

		// Load properties file
		loadPropertiesFile(mainActivity.getResources());

		// App is debuggable!
		_isDebuggable = ((mainActivity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
	}


	/** Load properties file from /assets (game.properties, or game-testing.properties when not a release build) */
	private void loadPropertiesFile(Resources resources) {
		AssetManager assetMG = resources.getAssets();

		try {
			String settingsFile = "game.properties";
			
			if (!Main.isRelease) {
				settingsFile = "game-testing.properties";
			}
			
			// If the file is missing, the exception is only printed, _props stays null, and every
			// getValue returns null.
			try (InputStream is = assetMG.open(settingsFile)) {
				_props = new Properties();
				_props.load(is);
			}

			JULog.d("AppProperties", "Properties loaded.-");

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null both before loading and for a key the file lacks, so callers cannot tell the
	 * two apart.
	 */
	public String getValue(String key) {
		if (_props == null) {
			Log.e("AppProperties", "Error: game.properties not initialized yet.");
			return null;
		}

		String value = _props.getProperty(key);
		return value;	
	}

	public String getURLNode() {
		return getValue(URL_NODE);
	}

	public String getFBAppId() {
		return getValue(FB_APP_ID);
	}
	
	public String getAndroidID() {
		return _androidID;
	}
	
	/**
	 * NewVersionController compares this fixed code with the store version. Any store version
	 * above it is reported as new.
	 */
	public int getAppVersionCode() {
		return 8;
	}

	public String getBillingPublicKey() {
		return getValue(BILLING_PUBLIC_KEY);
	}
	
	public boolean isDebuggable() {
		return _isDebuggable;
	}
	
	public String getAppVersionUrl() {
		return getValue(APP_STORE_VERSION_URL);
	}
	
	public String getGATrackerId() {
		return getValue(GA_TRACKER_ID);
	}
}
