/*
 * STAND-IN for the Facebook SDK's Facebook class (a sign-in and social service that is not
 * available here). Only the members the app calls: sign-in always succeeds for the user of this
 * device, and a feed post is answered with a post id, or "false" when there is no session.
 */
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;

public class Facebook {

    /** Told how a sign-in ended. */
    public interface DialogListener {
        void onComplete(Bundle values);

        void onError(String error);
    }

    private final String appId;
    private String accessToken;
    private int posts;

    public Facebook(String appId) {
        this.appId = appId;
    }

    public boolean isSessionValid() {
        return accessToken != null;
    }

    public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
        accessToken = appId + ":" + activity.getPackageName();
        Bundle values = new Bundle();
        values.putString("access_token", accessToken);
        listener.onComplete(values);
    }

    public String request(String graphPath) throws IOException {
        return request(graphPath, new Bundle(), "GET");
    }

    public String request(String graphPath, Bundle parameters, String httpMethod) throws IOException {
        if (!isSessionValid()) {
            return "false";
        }
        if ("POST".equals(httpMethod)) {
            String message = parameters.getString("message");
            if (message == null || message.length() == 0) {
                return "{\"error\":{\"message\":\"empty message\"},\"error_data\":{}}";
            }
            posts++;
            return "{\"id\":\"" + graphPath + "/" + posts + "\"}";
        }
        return "{\"id\":\"" + graphPath + "\"}";
    }
}
