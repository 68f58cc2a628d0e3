/*
 * Shows a remote page for this app inside a WebView, with a loading area and a no-connection
 * message around it. onCreate builds the page URL from the master data's app id, configures the
 * WebView, then either shows the offline message or starts loading. The WebTabViewClient and
 * WebTabChromeClient attached to the view receive this activity. onResume retries the load only
 * when the offline message is showing and the network has come back.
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

public class AcWebTab extends Activity implements View.OnClickListener {
    private MasterDataInstance masterData;
    private PreferenceStore preferences;

    private WebView webView;
    LinearLayout webViewLayout;
    LinearLayout loadingLayout;
    private ProgressBar loadingProgress;
    private TextView connectionMessage;

    /**
     * Stays empty until onCreate builds it.
     */
    private String webTabUrl = "";

    /**
     * Needs webView assigned first, because it configures that view directly; onCreate assigns it
     * one line before calling this.
     */
    protected void initWebView() {
        loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
        loadingProgress = (ProgressBar) findViewById(R.id.progress_loading_web);
        connectionMessage = (TextView) findViewById(R.id.txv_check_connection);

        webViewLayout = (LinearLayout) findViewById(R.id.layout_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setGeolocationEnabled(true);
        // Exposes a WebTabHolder to page scripts under the name JSInterface; scripts can reach it
        // because JavaScript is enabled above.
        webView.addJavascriptInterface(new WebTabHolder(this, webView), "JSInterface");
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebTabViewClient(this));
        webView.setWebChromeClient(new WebTabChromeClient(this));
    }

    /**
     * Does nothing when called before webView is set.
     */
    protected void loadWebTabUrl() {
        if (webView != null)
            webView.loadUrl(webTabUrl);
    }

    @Override
    public void onBackPressed() {
        AppLog.logInfo("Back - acspecoffers");
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_webtab);

        preferences = new PreferenceStore(this);
        masterData = MasterDataProvider.INSTANCE.getMasterData(preferences.getBoolean("GET_DATA_FROM_XML", false));

        // For example, an app id of 42 gives webtab.aspx?appid=42 on that host.
        webTabUrl = "https://api.salonbackend.example/webtab.aspx?appid=" + masterData.getAppID();

        webView = (WebView) findViewById(R.id.webview_webtab);
        initWebView();

        // Offline: the loading area stays visible but shows only the check-connection message, and
        // nothing is loaded.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            loadingLayout.setVisibility(View.VISIBLE);
            webViewLayout.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
            connectionMessage.setVisibility(View.VISIBLE);
        } else {
            // Online: the page area stays hidden while the page loads, and the progress bar keeps
            // the visibility the layout gives it.
            loadingLayout.setVisibility(View.VISIBLE);
            webViewLayout.setVisibility(View.GONE);
            loadWebTabUrl();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!NetworkUtils.isNetworkAvailable(this)) {
            loadingLayout.setVisibility(View.VISIBLE);
            webViewLayout.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
            connectionMessage.setVisibility(View.VISIBLE);
        } else {
            // A visible message marks an earlier offline state, so the page is loaded now.
            // Otherwise the current page is kept and not reloaded on resume.
            if (connectionMessage.getVisibility() == View.VISIBLE) {
                AppLog.logError("VISIBLE");
                loadingLayout.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.VISIBLE);
                connectionMessage.setVisibility(View.GONE);
                webViewLayout.setVisibility(View.GONE);
                loadWebTabUrl();
            }
        }
    }
}
