/*
 * Wraps one settings file so that every screen reads and writes the same values.
 */
package com.melremex.salonapps.craft.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings file. getString hands back the default object itself when the key is
 * missing.
 */
public class PreferenceStore {

	private final SharedPreferences preferences;

	public PreferenceStore(Context context) {
		// Every instance opens the same named file in private mode, so stores created by different
		// screens share one set of keys.
		preferences = context.getSharedPreferences("DOXIMITY_DOXIMITY_CONFIG", Context.MODE_PRIVATE);
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void putString(String key, String value) {
		// commit writes the change before returning, so a read made right after the call sees the
		// new value.
		preferences.edit().putString(key, value).commit();
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public void remove(String key) {
		preferences.edit().remove(key).commit();
	}
}
