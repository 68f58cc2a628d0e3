/*
 * Chrome client for the web tab's WebView that ignores page-load progress, because
 * onProgressChanged has an empty body.
 */
package com.melremex.salonapps.craft.screens;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebTabChromeClient extends WebChromeClient {
	final AcWebTab tab;

	WebTabChromeClient(AcWebTab tab) {
		this.tab = tab;
	} 

	@Override
	public void onProgressChanged(WebView view, int newProgress) {}
}
