/*
 * Chrome client for the special-offer WebView that ignores page-load progress, because
 * onProgressChanged has an empty body.
 */
package com.melremex.salonapps.craft.screens;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class OfferChromeClient extends WebChromeClient {
	final AcSpecialOffer offer;

	OfferChromeClient(AcSpecialOffer offer) {
		this.offer = offer;
	} 

	@Override
	public void onProgressChanged(WebView view, int newProgress) {}
}
