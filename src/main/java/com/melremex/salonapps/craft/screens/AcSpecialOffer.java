/*
 * Special-offers screen that loads a web page for this install into a WebView. onCreate builds the
 * page address from the stored INSTANCE_ID and the app id in master data, then configures the
 * WebView. When online it loads the page while a loading layout covers the web layout; when
 * offline it shows a connection-error message in place of the spinner. The error message's
 * visibility doubles as the "load still needed" marker: onResume retries only when the message is
 * showing and the network is back. Page events go to the web and chrome clients built with this
 * screen.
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
import com.melremex.salonapps.craft.xml.MasterDataProvider;

public class AcSpecialOffer extends Activity implements View.OnClickListener {

	private WebView offerWebView;

	LinearLayout loadingLayout;
	private ProgressBar loadingProgress;

	private TextView connectionErrorText;
	LinearLayout webViewLayout;
	private MasterDataInstance masterData;
	private PreferenceStore preferences;

	private String offerUrl = "";

	/**
	 * Needs offerWebView already found, because it is configured here. JavaScript, DOM storage and
	 * geolocation are enabled, and page scripts can reach an OfferWebHolder under the name
	 * "JSInterface".
	 */
	protected void setupViews() {

		loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
		loadingProgress = (ProgressBar) findViewById(R.id.progress_loading_web);
		connectionErrorText = (TextView) findViewById(R.id.txv_check_connection);
		webViewLayout = (LinearLayout) findViewById(R.id.layout_webview);
		offerWebView.getSettings().setJavaScriptEnabled(true);
		offerWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		offerWebView.getSettings().setGeolocationEnabled(true);
		offerWebView.addJavascriptInterface(new OfferWebHolder(this,offerWebView), "JSInterface");
		offerWebView.getSettings().setSavePassword(false);
		offerWebView.getSettings().setDomStorageEnabled(true);
		offerWebView.setWebViewClient(new OfferWebViewClient(this));
		offerWebView.setWebChromeClient(new OfferChromeClient(this));

	}

	protected void loadOffer() {
		// Loads the address built in onCreate; does nothing if the WebView was not found.
		if (offerWebView != null) {
			offerWebView.loadUrl(offerUrl);
		}

	}

	@Override
	public void onBackPressed() {

		AppLog.logInfo("Back - acspecoffers");
		super.onBackPressed();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_special_offer);

		preferences = new PreferenceStore(this);
		masterData = MasterDataProvider.INSTANCE.getMasterData(preferences.getBoolean("GET_DATA_FROM_XML", false));

		// When no INSTANCE_ID is stored, the literal text "empty" goes into the query.
		offerUrl = "https://api.offerhost.example/offers.aspx?instanceid=" + preferences.getString("INSTANCE_ID","empty") + "&appid=" + masterData.getAppID();

		// Must come before setupViews, which configures this view.
		offerWebView = (WebView) findViewById(R.id.webview_special_offers);

		setupViews();

		if (NetworkUtils.isNetworkAvailable(this)) {
			loadingLayout.setVisibility(View.VISIBLE);
			webViewLayout.setVisibility(View.GONE);

			loadOffer();
		} else// network not
		// available
		{
			loadingLayout.setVisibility(View.VISIBLE);
			webViewLayout.setVisibility(View.GONE);

			loadingProgress.setVisibility(View.GONE);

			connectionErrorText.setVisibility(View.VISIBLE);

		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		if (NetworkUtils.isNetworkAvailable(this)) {

			// A visible error message means the earlier load never ran, so the spinner comes back
			// and the page is loaded. If the message is hidden, the page has already been
			// requested and is left alone.
			if (connectionErrorText.getVisibility() == View.VISIBLE) {
				AppLog.logError("VISIBLE");
				loadingLayout.setVisibility(View.VISIBLE);
				loadingProgress.setVisibility(View.VISIBLE);

				connectionErrorText.setVisibility(View.GONE);

				webViewLayout.setVisibility(View.GONE);
				loadOffer();
			}
		} else// network not
		// available
		{
			// Still offline: repeats the error state set up in onCreate.
			loadingLayout.setVisibility(View.VISIBLE);
			webViewLayout.setVisibility(View.GONE);

			loadingProgress.setVisibility(View.GONE);

			connectionErrorText.setVisibility(View.VISIBLE);

		}

	}

}
