/*
 * Carries a share message and its screen to a background Facebook post; share() starts
 * FacebookShareTask, which writes the server reply into response and reads it back afterwards.
 */
package com.melremex.salonapps.craft.screens;

import android.content.Context;

class FacebookShareRequest {
	final String message;
	final ShareOnFacebook screen;

	public FacebookShareRequest(ShareOnFacebook screen, Context ctx, String message) {
		this.screen = screen;
		this.context = ctx;

		this.message = message;
	}
	
	final void share() {
		FacebookShareTask task = new FacebookShareTask(this);
		task.execute((Void) null);
	} 
	

	String response;

	private final Context context;

}
