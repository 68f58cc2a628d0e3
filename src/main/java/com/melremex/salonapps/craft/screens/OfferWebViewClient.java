/*
 * Swaps the offer's loading layout for its web layout once a page finishes loading, and keeps
 * every navigation inside the same WebView.
 */
package com.melremex.salonapps.craft.screens;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class OfferWebViewClient extends WebViewClient {
	final AcSpecialOffer offer;

	OfferWebViewClient(AcSpecialOffer offer) {
		this.offer = offer;
	} 

	@Override
	public void onPageFinished(WebView webView, String url) {
		offer.loadingLayout.setVisibility(View.GONE);
		offer.webViewLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true marks the URL as handled after loadUrl.
		return true;
	}
}
