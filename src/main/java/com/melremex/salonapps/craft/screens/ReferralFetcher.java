/*
 * Starts a RecommendReferralCodeTask for an AcRecommendFriend screen; the task reads the screen's
 * preferences and pending code through the friend field.
 */
package com.melremex.salonapps.craft.screens;

import android.content.Context;

public class ReferralFetcher {
	final AcRecommendFriend friend;

	private final Context context;
	
	public ReferralFetcher(AcRecommendFriend friend, Context context) {
		this.friend = friend;
		this.context = context;
	}

	public void fetchReferralCode() {
		RecommendReferralCodeTask task = new RecommendReferralCodeTask(this);
		task.execute((Void) null);
	}
}
