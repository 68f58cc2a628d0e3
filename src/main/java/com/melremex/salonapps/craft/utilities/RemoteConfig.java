/*
 * Holds one JSON object parsed from remote data and serves static lookups by key. Until a load
 * succeeds, or after one fails, every lookup returns false or null.
 */
package com.melremex.salonapps.craft.utilities;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfig {
	private static JSONObject config;
	private static boolean loaded;
	
	public static void load(String data)
	{
		try {
			config = new JSONObject(data);
			loaded = true;
		} catch (JSONException e) {
			e.printStackTrace();
			config = null;
			loaded = false;
		}
		
	}
	
	public static boolean containsStatement(String statement)
	{
		if(loaded && config.has("statements"))
		{
			try {
				// This is a substring match on the whole statements value, so the statement "ab"
				// is found in "xabc".
				return config.getString("statements").contains(statement);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
		
	}
	
	public static boolean hasKey(String key)
	{
		if(!loaded) return false;
		
		return config.has(key);
	}
	
	public static String getString(String key)
	{
		if(loaded)
		{
			try {
				return config.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return null;
	}
}
