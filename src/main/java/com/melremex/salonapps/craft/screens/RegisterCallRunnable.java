/*
 * Reports a call action to the register endpoint using the stored APP_ID and INSTANCE_ID. The
 * request runs on whichever thread executes run, and the reply is ignored.
 */
package com.melremex.salonapps.craft.screens;

import com.melremex.salonapps.craft.network.ApiClient;
import com.melremex.salonapps.craft.utilities.AppLog;

class RegisterCallRunnable implements Runnable {
    final AcHome home;

    RegisterCallRunnable(AcHome home) {
        this.home = home;
    }

    @Override
    public void run() {
        try {
            // The app ID comes from preferences, not from AcInfo.cachedString, and an absent value
            // is sent as an empty string.
            String locationIdLocal = home.prefs.getString("APP_ID", "");
            String instanceId = home.prefs.getString("INSTANCE_ID", "");
            AppLog.logInfo("REGISTER CALL instanceid:" + instanceId);
            String registerCallUrl = ("https://api.salonbooking.example/register.aspx?" +
                    "action=call&appid=" + locationIdLocal + "&instanceid=" + instanceId +
                    "&device=android");
            ApiClient.get(registerCallUrl);
        } catch (Exception e) {
            // A failed request is printed and dropped, with no retry.
            e.printStackTrace();
        }
    }
}
