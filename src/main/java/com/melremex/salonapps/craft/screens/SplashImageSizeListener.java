/*
 * Before each draw, copies the splash image's measured height into AcTabMenu.lastIndex and its
 * width into AcTabMenu.lastTab; returning true lets the draw go ahead.
 */
package com.melremex.salonapps.craft.screens;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

class SplashImageSizeListener implements ViewTreeObserver.OnPreDrawListener {
	final AcSpashScreen screen;
	final ImageView imageView;
	
	SplashImageSizeListener(AcSpashScreen screen, ImageView imageView) {
		this.screen = screen;
		this.imageView = imageView;
	}
	
	@Override
	public boolean onPreDraw() {
		int splashHeight = imageView.getMeasuredHeight();
		int splashWidth = imageView.getMeasuredWidth();

		AcTabMenu.lastIndex = splashHeight;
		AcTabMenu.lastTab = splashWidth;

		return true;
	}
}
