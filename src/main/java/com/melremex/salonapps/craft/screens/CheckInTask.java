/*
 * Sends a check-in request off the main thread and acts on the server's numeric reply on the main
 * thread. The reply is stored in the loader's checkinCount, and the returned Message has what set
 * to 1 only when both the request and the parse succeeded.
 */
package com.melremex.salonapps.craft.screens;

import android.os.AsyncTask;
import android.os.Message;

import com.melremex.salonapps.craft.network.ApiClient;
import com.melremex.salonapps.craft.utilities.AppLog;

public class CheckInTask extends AsyncTask<Void, Void, Message> {
    final CheckInLoader loader;
    public CheckInTask(CheckInLoader loader) {
        this.loader = loader;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Message doInBackground(final Void... params) {
        return postCheckIn(params);
    }

    @Override
    protected void onPostExecute(Message msg) {
        handleCheckInResult(msg);
    }

    protected Message postCheckIn(final Void... params) {
        String strRet;
        String checkInUrl = "";

        Message voucherMsg = new Message();
        try {
            // The URL is built once and saved under checkinurl, so later calls reuse it, including
            // its original checkincount, until a reply of 1 clears it.
            if (AcCheckIn.prefs.getString("checkinurl", "").equalsIgnoreCase("")) {
                checkInUrl = "https://api.salonbackend.example/checkin.aspx?appid=" + AcCheckIn.prefs.getString("APP_ID", "") + "&instanceid="
                        + AcCheckIn.prefs.getString("INSTANCE_ID", "") + "&checkincount=" + AcCheckIn.checkInCount;
                AcCheckIn.prefs.putString("checkinurl", checkInUrl);
            } else {
                checkInUrl = AcCheckIn.prefs.getString("checkinurl", "");
            }

            strRet = ApiClient.get(checkInUrl);
            AppLog.logError("strRet post Voucer ::: " + strRet);
            // Newlines are stripped before parsing, so a reply of "1\n" gives 1. A non-numeric
            // reply throws, which leaves what at 0.
            loader.checkinCount = Integer.parseInt(strRet.replace("\n",""));
            voucherMsg.what = 1;
        } catch (Exception e) {
            AppLog.logError("Exception post voucher AcCheckIn");
        }

        return voucherMsg;
    }

    protected void handleCheckInResult(final Message msg) {

        // When what is 1, a count of 1 opens the voucher list and clears the saved URL, and a
        // count of -1 shows the validation error. Any other number does nothing and keeps the URL.
        // If what is not 1, the validation-failed dialog is shown.
        if (msg.what == 1) {
            if (1 == loader.checkinCount) {
                //Clear the url
                loader.activity.openVoucherList();
                AcCheckIn.prefs.remove("checkinurl");
            } else if (-1 == loader.checkinCount) {
                AcCheckIn.showValidationErrorDialog();
            }
        } else {
            AcCheckIn.showValidationFailedDialog();
        }
    }

}
