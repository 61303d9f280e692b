/*
 * Singleton wrapper over one private SharedPreferences file that holds per-user string and boolean
 * values, with named accessors for the app id and the first-launch flag. init must run before any
 * getter or setter, since every accessor goes through _sharedPref, which stays null until then;
 * Main.initApp makes that call.
 */
package com.soldazo.journals.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.soldazo.journals.controller.JULog;

public class UserValues {
	// Storage file name
	private static final String FILE_KEY = "com.soldazo.lostdetective.android.USER_VALUES";
	
	// Default values
	private static final String DEFAULT_STRING = "";
	private static final boolean DEFAULT_BOOLEAN = false;
	
	
	// Storage keys (user values)
	private static final String STOREDKEY_APP_ID = "android_app_id";
	private static final String STOREDKEY_FIRST_LAUNCH_FLAG = "first_launch_flag";
	
	// Singleton pattern
	private static UserValues _instance = null;
	
	private SharedPreferences _sharedPref;

	// Public getter
	public static UserValues getInstace() {
		if (_instance == null) {
			_instance = new UserValues();
		}
		
		return _instance;
	}
	
	private void UserValues() {}

	//
	// Public methods
	public void init(Context context) {
		// MODE_PRIVATE keeps the file readable only by this app.
		_sharedPref = context.getSharedPreferences(FILE_KEY, Context.MODE_PRIVATE);
	}
	
	public void setString(String name, String value) {
		SharedPreferences.Editor editor = _sharedPref.edit();
		editor.putString(name, value);
		// commit writes synchronously on the calling thread, so the value is on disk once the
		// setter returns.
		editor.commit();		
	}
	
	public String getString(String name) {
		// An unset key returns the empty string, so callers cannot tell an unset key from a stored
		// empty value.
		String value = _sharedPref.getString(name, DEFAULT_STRING);
		return value;
	}
	
	public void setBool(String name, boolean value) {
		SharedPreferences.Editor editor = _sharedPref.edit();
		editor.putBoolean(name, value);
		editor.commit();		
	}
	
	public boolean getBool(String name) {
		boolean value = _sharedPref.getBoolean(name, DEFAULT_BOOLEAN);
		return value;
	}
	
	
	//
	// FUNCS FOR SAVING INDIVIDUAL USER VALUES
	public String getAppId() {
		return getString(STOREDKEY_APP_ID);
	}
	
	public void setAppId(String id) {
		JULog.d("UserValues", "setAppId [" + id + "]");
		setString(STOREDKEY_APP_ID, id);
	}
	
	public String getFirstLaunchFlag() {
		return getString(STOREDKEY_FIRST_LAUNCH_FLAG);
	}
	
	public void setFirstLaunchFlag(String value) {
		setString(STOREDKEY_FIRST_LAUNCH_FLAG, value);
	}
}
