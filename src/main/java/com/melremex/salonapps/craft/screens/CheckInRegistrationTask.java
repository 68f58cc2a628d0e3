/*
 * Runnable that reports a check-in to the registration service with a GET carrying the saved
 * APP_ID and INSTANCE_ID values and the device type android.
 */
package com.melremex.salonapps.craft.screens;

import com.melremex.salonapps.craft.network.ApiClient;
import com.melremex.salonapps.craft.utilities.AppLog;

final class CheckInRegistrationTask implements Runnable {

    CheckInRegistrationTask() {}

    @Override
    public void run() {
        try {
            String appId = AcCheckIn.prefs.getString("APP_ID", "");
            String instanceId = AcCheckIn.prefs.getString("INSTANCE_ID", "");
            AppLog.logInfo("REGISTER CHECKIN instanceid:"+ instanceId);

            // Missing preference values go out as empty parameters; the reply is discarded, and
            // any exception, including network failure, is printed and ignored.
            ApiClient.get("https://api.bookingservice.example/register.aspx?action=checkin&appid=" + appId + "&instanceid=" + instanceId + "&device=android");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
