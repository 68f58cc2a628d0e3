/*
 * STAND-IN for Google Cloud Messaging (part of Play services, a device's host program, not
 * available here). register hands out a new registration id for the app and sender.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds.length == 0) {
            throw new IOException("MISSING_SENDER");
        }
        return context.getPackageName() + ":" + senderIds[0] + ":" + UUID.randomUUID().toString().replace("-", "");
    }
}
