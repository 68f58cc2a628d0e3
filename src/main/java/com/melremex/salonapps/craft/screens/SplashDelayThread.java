/*
 * Waits splashDuration seconds on its own thread, so a value of 3 becomes 3000 ms, then opens
 * AcTabMenu and finishes the splash. An interrupted sleep just moves on early.
 */
package com.melremex.salonapps.craft.screens;

import android.content.Intent;

class SplashDelayThread extends Thread {
	final AcSpashScreen screen;

	SplashDelayThread(AcSpashScreen screen) {
		this.screen = screen;
	} 

	@Override
	public void run() {
		try {
			sleep(AcSpashScreen.splashDuration * 1000L);
		} catch (Exception e) {}

		Intent menuTabIntent = new Intent(screen, AcTabMenu.class);
		screen.startActivity(menuTabIntent);
		screen.finish();
	}
}
