package com.soldazo.journals.controller;

import android.util.Log;

import com.soldazo.journals.Main;

/** Debug log that stays silent in release builds. */
public class JULog {

	private JULog() {}

	public static void d(String tag, String msg) {
		if (!Main.isRelease) {
			Log.d(tag, msg);
		}
	}
}
