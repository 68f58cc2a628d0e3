/*
 * Fetches this install's referral code off the main thread and saves it in preferences as REF_ID.
 * The URL carries the app id, the stored INSTANCE_ID and, if one was typed, the referrer code. On
 * success the UI thread shows a toast and refreshes AcRecommendFriend.currentInstance.
 */
package com.melremex.salonapps.craft.screens;

import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.melremex.salonapps.craft.network.ApiClient;
import com.melremex.salonapps.craft.utilities.AppLog;

import java.net.URLEncoder;

public class RecommendReferralCodeTask extends AsyncTask<Void, Void, Message> {
	final ReferralFetcher fetcher;

	public RecommendReferralCodeTask(ReferralFetcher fetcher) {
		this.fetcher = fetcher;
	}

	@Override
	protected Message doInBackground(Void... params) {
		return requestReferralCode(params);
	}

	@Override
	protected void onPostExecute(Message msg) {
		handleReferralResult(msg);
	} 

	protected Message requestReferralCode(Void... params) {
		Message msg = new Message();
		try {
			String referralURL = "https://api.bookingservice.example/getreferralcode.aspx?appid="+ fetcher.friend.masterData.getAppID();
			referralURL += "&instanceid=" + fetcher.friend.preferences.getString("INSTANCE_ID", "");

			// ref_entered becomes "1" before the request is sent, so it stays set even if the call
			// below fails.
			if (!fetcher.friend.pendingReferralCode.equals("")) {
				fetcher.friend.preferences.putString("ref_entered", "1");
				referralURL += "&refferedby=" + URLEncoder.encode(String.valueOf(fetcher.friend.pendingReferralCode), "UTF-8");
			}
			
			String refId = ApiClient.get(referralURL);
			
			// An existing REF_ID is never overwritten; the reply replaces only a missing or empty
			// one.
			if (fetcher.friend.preferences.getString("REF_ID", "").equalsIgnoreCase("")) {
				fetcher.friend.preferences.remove("REF_ID");
				fetcher.friend.preferences.putString("REF_ID", refId);
			}
			msg.what = 1;
		} catch (Exception e) {
			AppLog.logError("Exception refId");
		}
		return msg;
	}
	
	protected void handleReferralResult(Message msg) {
		if (msg.what == 1) {
			Toast.makeText(fetcher.friend.getApplicationContext(), "Referral code received", Toast.LENGTH_SHORT).show();
			AcRecommendFriend.currentInstance.refreshReferralCode();
		}
	}
}
