/*
 * Initializes Parse once per process with the app id and key stored in the
 * DOXIMITY_DOXIMITY_CONFIG preferences; each value falls back to empty when its key is absent.
 */
package com.melremex.salonapps.craft.screens;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.parse.Parse;
import com.melremex.salonapps.craft.utilities.AppLog;

public class SalonApplication extends Application {
    @Override
    public void onCreate() {
        try {
            SharedPreferences preferenceStore = getSharedPreferences("DOXIMITY_DOXIMITY_CONFIG", Context.MODE_PRIVATE);
            AppLog.logError("SalonApplication oncreate");
            String APP_ID = preferenceStore.getString("parse_app_id", "");
            String APP_KEY = preferenceStore.getString("parse_app_key", "");

            Parse.setLogLevel(Parse.LOG_LEVEL_VERBOSE);
            // Any exception here is only logged, so the app still starts, and super.onCreate runs
            // afterwards in either case.
            Parse.initialize(this, APP_ID, APP_KEY);
        } catch (Exception e) {
            AppLog.logError(e.getMessage());
        }
        super.onCreate();
    }
}
