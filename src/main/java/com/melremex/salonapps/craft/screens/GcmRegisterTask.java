/*
 * Registers the device with Google Cloud Messaging off the UI thread. It creates home's
 * GoogleCloudMessaging instance on first use, registers with home's sender ID, keeps the ID on
 * home, persists it through storeRegistrationId, and returns a status string.
 */
package com.melremex.salonapps.craft.screens;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.melremex.salonapps.craft.utilities.AppLog;

import java.io.IOException;

class GcmRegisterTask extends AsyncTask<Object, Object, Object> {
    final AcHome home;

    GcmRegisterTask(AcHome home) {
        super();
        this.home = home;
    }

    @Override
    protected Object doInBackground(Object... params) {
        String msg = "";
        try {
            // Once created, the instance on home is reused by later runs.
            if (home.gcm == null) {
                home.gcm = GoogleCloudMessaging.getInstance(home.appContext);
            }
            home.regId = home.gcm.register(home.senderId);
            msg = "Device registered, registration ID=" + home.regId;

            AppLog.logInfo(msg);
            home.storeRegistrationId(home.appContext, home.regId);
        } catch (IOException ex) {
            // Only IOException is caught, and on it home.regId and the stored ID keep their
            // previous values.
            msg = "Error :" + ex.getMessage();
        }
        return msg;
    }
}
