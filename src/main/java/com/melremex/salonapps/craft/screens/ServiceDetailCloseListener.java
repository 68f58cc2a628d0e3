/*
 * Handles the close button of the service detail screen by finishing the AcServiceDetail activity
 * it was given.
 */
package com.melremex.salonapps.craft.screens;

import android.view.View;

class ServiceDetailCloseListener implements View.OnClickListener {
	final AcServiceDetail serviceDetail;

	ServiceDetailCloseListener(AcServiceDetail serviceDetail) {
		this.serviceDetail = serviceDetail;
	} 

	@Override
	public void onClick(View arg0) {
		serviceDetail.finish();
	}
}
