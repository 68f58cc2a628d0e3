/*
 * Makes sure a numeric referral code is stored under REF_ID. When the stored value fails
 * home.isInteger, the task requests a code using the app ID and instance ID, strips newlines from
 * the reply, and saves it only if the result passes isInteger. There is no onPostExecute, so
 * nothing reads the returned Message here.
 */
package com.melremex.salonapps.craft.screens;

import android.os.AsyncTask;
import android.os.Message;

import com.melremex.salonapps.craft.network.ApiClient;
import com.melremex.salonapps.craft.utilities.AppLog;

public class ReferralCodeTask extends AsyncTask<Void, Void, Message> {
    @Override
    protected Message doInBackground(final Void... params) {
        Message msg = new Message();
        try {

            // A missing preference reads as "", which goes through isInteger like any other value.
            boolean isRefIdValid = loader.home.isInteger(loader.home.prefs
                    .getString("REF_ID", ""));
            if (isRefIdValid) {
                AppLog.logInfo("Ref code is present and valid");
            } else {
                AppLog.logInfo("Getting referral code..");
                String urlLink = "https://api.salonbooking.example/getreferralcode.aspx?appid="
                        + loader.home.masterData.getAppID();
                // The instance ID comes from preferences, and an absent one is sent as an empty
                // value.
                urlLink += "&instanceid="
                        + loader.home.prefs.getString("INSTANCE_ID", "");
                String refId = ApiClient.get(urlLink);
                AppLog.logInfo("Referral code obtained: " + refId);
                // Example: a reply of "4821\n" is checked as "4821" and stored in that form if it
                // passes.
                boolean isValidRefId = loader.home.isInteger(refId.replaceAll(
                        "\n", ""));
                if (isValidRefId) {
                    // delete old value, if any
                    loader.home.prefs.remove("REF_ID");
                    // save fresh value
                    loader.home.prefs.putString("REF_ID",
                            refId.replaceAll("\n", ""));
                } else {
                    AppLog.logInfo("Ref code invalid,not saved");
                }
            }
            msg.what = 1;
        } catch (Exception e) {
            // Any exception is logged without detail, and REF_ID stays as it was.
            AppLog.logError("Exception refId");
        }

        return msg;
    }

    public ReferralCodeTask(ReferralCodeLoader loader) {
        super();
        this.loader = loader;
    }

    final ReferralCodeLoader loader;
}
