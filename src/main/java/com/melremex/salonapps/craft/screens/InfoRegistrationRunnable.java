/*
 * Sends a device registration request and logs the reply. The request uses the stored registration
 * ID and instance ID, with AcInfo.cachedString as the app ID. Any exception is printed and the run
 * ends.
 */
package com.melremex.salonapps.craft.screens;

import com.melremex.salonapps.craft.network.ApiClient;
import com.melremex.salonapps.craft.utilities.AppLog;

class InfoRegistrationRunnable implements Runnable {

    final AcInfo info;

    InfoRegistrationRunnable(AcInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        try {

            // Missing preferences read as empty strings, and the request is still sent with those
            // empty values.
            String regId = info.prefs.getString("registration_id", "");
            String instanceId = info.prefs.getString("INSTANCE_ID", "");

            AppLog.logInfo("REGISTRATION instanceid:" + instanceId);
            // cachedString is read when run executes, so the most recent location pick is the one
            // sent.
            String registerString =
                    ("https://api.salonbooking.example/register.aspx?appid=" + AcInfo.cachedString + "&instanceid=" +
                            instanceId + "&device=android" + "&devicetoken=" + regId);

            String result = ApiClient.get(registerString);
            AppLog.logInfo("REGISTERED: " + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
