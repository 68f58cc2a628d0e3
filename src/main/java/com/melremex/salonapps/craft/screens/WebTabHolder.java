/*
 * Pairs an AcWebTab with a WebView; the class only stores the two references.
 */
package com.melremex.salonapps.craft.screens;

import android.webkit.WebView;

public class WebTabHolder {
	final AcWebTab tab;

	private WebView webView;

	public WebTabHolder(AcWebTab tab, WebView webView) {
		this.tab = tab;
		this.webView = webView;
	}
}
