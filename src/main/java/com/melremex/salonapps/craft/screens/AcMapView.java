/*
 * Shows the salon's street and city, and loads a map page for its latitude and longtitude in a
 * WebView with JavaScript enabled. The coordinates go into the URL exactly as stored.
 */
package com.melremex.salonapps.craft.screens;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.entities.EnLocation;
import com.melremex.salonapps.craft.preferences.PreferenceStore;
import com.melremex.salonapps.craft.xml.MasterDataProvider;

/**
 * Shows the salon's location: its address, and a map page for its coordinates in a WebView.
 */
public class AcMapView extends Activity {

	WebView mapWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_map_view);
		// Reads the location from the same data source the info screen uses, chosen by the
		// GET_DATA_FROM_XML setting.
		EnLocation location = MasterDataProvider.getMasterData(new PreferenceStore(this).getBoolean("GET_DATA_FROM_XML", false))
				.getObjInfo().getObjLocation();

		((TextView) findViewById(R.id.txv_map_address)).setText(location.getStreet() + ", " + location.getCity());
		mapWebView = (WebView) findViewById(R.id.webview_map);
		mapWebView.getSettings().setJavaScriptEnabled(true);
		// The same two strings fill both the marker parameters and the view fragment, so any
		// change to their format must keep both in step.
		mapWebView.loadUrl("https://www.openstreetmap.org/?mlat=" + location.getLatitude() + "&mlon="
				+ location.getLongtitude() + "#map=17/" + location.getLatitude() + "/" + location.getLongtitude());
		findViewById(R.id.btn_close_map).setOnClickListener(new MapCloseClickListener(this));
	}
}
