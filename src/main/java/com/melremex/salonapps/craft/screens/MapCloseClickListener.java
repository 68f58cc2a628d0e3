/*
 * Closes the AcMapView activity by calling finish on it when the attached view is clicked.
 */
package com.melremex.salonapps.craft.screens;

import android.view.View;

class MapCloseClickListener implements View.OnClickListener {
	final AcMapView mapView;

	MapCloseClickListener(AcMapView mapView) {
		this.mapView = mapView;
	} 
	
	@Override
	public void onClick(View v) {
		mapView.finish();
	}
}
