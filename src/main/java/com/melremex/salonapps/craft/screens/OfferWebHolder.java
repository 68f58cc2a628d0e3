/*
 * Pairs an AcSpecialOffer with a WebView; the class only stores the two references.
 */
package com.melremex.salonapps.craft.screens;

import android.webkit.WebView;

public class OfferWebHolder {
	final AcSpecialOffer offer;

	private WebView webView;

	public OfferWebHolder(AcSpecialOffer offer, WebView webView) {
		this.offer = offer;
		this.webView = webView;
	}
}
