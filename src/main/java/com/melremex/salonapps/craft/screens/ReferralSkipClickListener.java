/*
 * Handles the skip button of the referral dialog: it records ref_entered as "-1", then fetches a
 * referral code using whatever pendingReferralCode the friend screen already holds.
 */
package com.melremex.salonapps.craft.screens;

import android.content.DialogInterface;

class ReferralSkipClickListener implements DialogInterface.OnClickListener {
	final AcRecommendFriend friend;

	ReferralSkipClickListener(AcRecommendFriend friend) {
		this.friend = friend;
	} 
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		friend.preferences.putString("ref_entered", "-1");
		ReferralFetcher fetcher = new ReferralFetcher(friend, friend.parentActivity);
		fetcher.fetchReferralCode();
	}
}
