package com.melremex.salonapps.craft.screens;

import android.os.Bundle;

import com.facebook.android.Facebook;

/**
 * Ends the Facebook sign-in of the share screen: a signed-in user's message is posted, otherwise
 * the user is told.
 */
class FacebookAuthListener implements Facebook.DialogListener {
	final ShareOnFacebook screen;

	FacebookAuthListener(ShareOnFacebook screen) {
		this.screen = screen;
	}

	@Override
	public void onComplete(Bundle values) {
		screen.shareMessage(screen.message);
	}

	@Override
	public void onError(String error) {
		screen.showToast(screen.context, "Facebook sign-in failed: " + error);
		screen.finish();
	}
}
