/*
 * Chrome client for the gallery's WebView; it keeps a reference to the gallery screen and ignores
 * progress updates.
 */
package com.melremex.salonapps.craft.screens;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GalleryChromeClient extends WebChromeClient {

	final AcGallery gallery;

	GalleryChromeClient(AcGallery gallery) {
		this.gallery = gallery;
	}

	public void onProgressChanged(WebView view, int progress) {
	}

}
