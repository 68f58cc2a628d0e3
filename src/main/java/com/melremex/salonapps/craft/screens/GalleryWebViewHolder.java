/*
 * Holds the gallery screen together with its WebView; it declares no methods beyond the
 * constructor.
 */
package com.melremex.salonapps.craft.screens;

import android.webkit.WebView;

public class GalleryWebViewHolder {
	
	final AcGallery gallery;
	
	private WebView webView;
	
	public GalleryWebViewHolder(AcGallery gallery, WebView webView) {
		this.gallery = gallery;
		this.webView = webView;
	}	
}
