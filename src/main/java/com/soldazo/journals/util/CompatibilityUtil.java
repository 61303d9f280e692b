/*
 * Static helpers that describe the device: its screen-size class, read from the configuration, and
 * its make and model, read from Build.
 */
package com.soldazo.journals.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

public class CompatibilityUtil {

	private CompatibilityUtil() {}
	
	public static boolean isTablet(Context context) {
		// Masks out the size bits; large and xlarge both count as tablets, so normal and small
		// screens are treated as phones.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	public static String getPlatform(Context context) {
		String platform = "android";
		
		if (!isTablet(context)) {
			platform = "androidphone";
		}
		
		return platform;
	}
	
	
	public static String getScreenLayout(Context context) {
		// Stays undefined when the masked size matches none of the four cases, for example
		// SCREENLAYOUT_SIZE_UNDEFINED.
		String result = "undefined";
		
		int screenLayout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		
		switch (screenLayout) {
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			result = "small";
			break;
		
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			result = "normal";
			break;
		
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			result = "large";
			break;
		
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			result = "xlarge";
			break;
		}
		
		return result;
	}

	
	/** Returns device make and model */
	public static String getDeviceModel() {		
		String result = "";
		
		final String deviceMarca = Build.MANUFACTURER;
		final String deviceModelo = Build.MODEL;
		
		// Manufacturer and model are joined with a single space.
		result = deviceMarca + " " + deviceModelo;
		
		return result;
	}
}
