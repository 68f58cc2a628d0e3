/*
 * Handles the OK button of the referral-code dialog: it stores the typed code, hides the
 * enter-code button and starts a referral fetch.
 */
package com.melremex.salonapps.craft.screens;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

class ReferralOkClickListener implements DialogInterface.OnClickListener {
	final AcRecommendFriend friend;
	final EditText input;

	ReferralOkClickListener(AcRecommendFriend friend, EditText input) {
		this.friend = friend;
		this.input = input;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String value = input.getText().toString();
		// Length is checked before trimming, so "  " passes and becomes an empty
		// pendingReferralCode, which the task then sends without a refferedby parameter.
		if (value != null && value.length() > 0) {
			// request a referral code, passing the entered code as referrer
			friend.pendingReferralCode = value.trim();
			friend.enterReferralButton.setVisibility(View.GONE);
			ReferralFetcher fetcher = new ReferralFetcher(friend, friend.parentActivity);
			fetcher.fetchReferralCode();
		}
	}
}
