/*
 * Sends a device registration request built from the stored registration ID and instance ID, with
 * AcInfo.cachedString as the app ID, and logs the reply. Any exception is printed and the run
 * ends.
 */
package com.melremex.salonapps.craft.screens;

import com.melremex.salonapps.craft.network.ApiClient;
import com.melremex.salonapps.craft.utilities.AppLog;

class RegistrationCheckRunnable implements Runnable {
    final AcHome home;

    RegistrationCheckRunnable(AcHome home) {
        this.home = home;
    }

    @Override
    public void run() {
        try {

            // Missing preferences read as empty strings, and the request is still sent with those
            // empty values.
            String regId = home.prefs.getString("registration_id", "");
            String instanceId = home.prefs.getString("INSTANCE_ID", "");

            AppLog.logInfo("REGISTRATION instanceid:" + instanceId);
            // cachedString is static and set by the location listeners, so the value sent is the
            // latest pick at run time.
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
