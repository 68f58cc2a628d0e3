/*
 * Shows a web gallery in a WebView, using a URL built from the stored instance id and the app id.
 * The WebView runs JavaScript, geolocation and DOM storage, exposes a bridge object to page
 * scripts, and uses its own view and chrome clients. While the page loads, the loading layout
 * shows instead of the web layout. When offline, the spinner is replaced by a connection message,
 * and onResume reloads only while that message is visible.
 */
package com.melremex.salonapps.craft.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.preferences.PreferenceStore;
import com.melremex.salonapps.craft.entities.MasterDataInstance;
import com.melremex.salonapps.craft.utilities.AppLog;
import com.melremex.salonapps.craft.utilities.NetworkUtils;

public class AcGallery extends Activity {

	private String galleryUrl = "";
	private WebView webView;
	private ProgressBar progressBar;
	private TextView connectionErrorText;
	LinearLayout loadingLayout, webLayout;

	/**
	 * Must run after webView is assigned in onCreate, since it dereferences it here.
	 */
	protected void initWebView() {

		loadingLayout = (LinearLayout)findViewById(R.id.layout_loading);
		progressBar = (ProgressBar)findViewById(R.id.progress_loading_web);
		connectionErrorText = (TextView)findViewById(R.id.txv_check_connection);
		webLayout = (LinearLayout)findViewById(R.id.layout_webview);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY); // Scroll bar overlays the content at the outer edge.
		webView.getSettings().setGeolocationEnabled(true);

		// Page scripts reach the GalleryWebViewHolder object under the name JSInterface.
		webView.addJavascriptInterface(new GalleryWebViewHolder(this, webView), "JSInterface");

		/* This stops the save password dialog from being shown, if set to true it will attempt save. */
		webView.getSettings().setSavePassword(false);

		webView.getSettings().setDomStorageEnabled(true);

		webView.setWebViewClient(new GalleryWebViewClient(this));
		webView.setWebChromeClient(new GalleryChromeClient(this));
	}

	/**
	 * Does nothing before webView is assigned.
	 */
	protected void loadGallery() {

		if (webView != null)
			webView.loadUrl(galleryUrl);
	}

	@Override
	public void onBackPressed() {
		AppLog.logInfo("Back - acgallery");

		// Defer to system default behavior.
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_galley);
		PreferenceStore prefs = new PreferenceStore(this);
		// The instance id falls back to the literal "empty" when no id is stored.
		galleryUrl = "https://api.gallery-host.example/gallery.aspx?instanceid=" + prefs.getString("INSTANCE_ID", "empty") + "&appid="
				+ MasterDataInstance.getMasterDataInstance().getAppID();
		webView = (WebView)findViewById(R.id.webview_gallery);
		initWebView();

		// Both branches hide the web layout and show the loading layout; only the online branch
		// starts loading.
		if (NetworkUtils.isNetworkAvailable(this)) {

			loadingLayout.setVisibility(View.VISIBLE);
			webLayout.setVisibility(View.GONE);

			loadGallery();
		} else {
			loadingLayout.setVisibility(View.VISIBLE);
			webLayout.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			connectionErrorText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {

		super.onResume();

		if (NetworkUtils.isNetworkAvailable(this)) {

			// The retry is tied to the error text so that a page already loading or loaded is not
			// reloaded on every resume.
			if (connectionErrorText.getVisibility() == View.VISIBLE) {
				AppLog.logError("VISIBLE");

				loadingLayout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				connectionErrorText.setVisibility(View.GONE);
				webLayout.setVisibility(View.GONE);
				loadGallery();
			}

		} else {

			// Going offline while paused swaps the spinner for the message; the next online resume
			// then retries.
			loadingLayout.setVisibility(View.VISIBLE);
			webLayout.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			connectionErrorText.setVisibility(View.VISIBLE);
		}
	}

}
