/*
 * Swaps the tab's loading layout for its web layout when a page finishes. It also loads every
 * navigation in the same WebView, returning true to mark the URL as handled.
 */
package com.melremex.salonapps.craft.screens;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebTabViewClient extends WebViewClient {
	final AcWebTab tab;

	WebTabViewClient(AcWebTab tab) {
		this.tab = tab;
	} 

	@Override
	public void onPageFinished(WebView webView, String url) {
		tab.loadingLayout.setVisibility(View.GONE);
		tab.webViewLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
