/*
 * Keeps the gallery's link navigation inside its own WebView and swaps the loading area for the
 * page when a page finishes.
 */
package com.melremex.salonapps.craft.screens;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class GalleryWebViewClient extends WebViewClient {
	final AcGallery gallery;    
	
	GalleryWebViewClient(AcGallery gallery) {
		this.gallery = gallery; 
	}
	
	/**
	 * Loads every URL in the same view and returns true so the system does not handle it
	 * elsewhere.
	 */
	public boolean shouldOverrideUrlLoading(WebView view, String url){
		view.loadUrl(url);
		return true;
	}		
	
	public void onPageFinished(WebView view, String url) {
		gallery.loadingLayout.setVisibility(View.GONE);
		gallery.webLayout.setVisibility(View.VISIBLE);
	}

}
