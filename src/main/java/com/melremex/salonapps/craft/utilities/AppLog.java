/*
 * Writes info and error messages to the Android log under one shared tag.
 */
package com.melremex.salonapps.craft.utilities;

import android.util.Log;

public class AppLog {
	public static void logInfo(String message) {
		
		Log.i("salonapp",message);
	}
	
	public static void logError(String message) {
		
		Log.e("salonapp",message);		
	}
}
