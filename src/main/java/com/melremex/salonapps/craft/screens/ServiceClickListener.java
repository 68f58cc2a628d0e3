/*
 * Opens the service detail screen for a tapped service header within the parent tab group. The
 * header text goes in as bundle_name. The parent of AcServices must be a TabGroupActivity, or the
 * cast below throws ClassCastException.
 */
package com.melremex.salonapps.craft.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melremex.salonapps.craft.R;

class ServiceClickListener implements View.OnClickListener {
	final AcServices services;

	ServiceClickListener(AcServices services) {
		this.services = services;
	} 
	
	@Override
	public void onClick(View v) {
		String serviceMenuName = ((TextView) v.findViewById(R.id.txv_header_name)).getText().toString();
		Intent in = new Intent(services, AcServiceDetail.class);

		Bundle extras = new Bundle();
		extras.putString("bundle_name", serviceMenuName);
		in.putExtras(extras);

		TabGroupActivity parentActivity = (TabGroupActivity) services.getParent();
		parentActivity.startTab("AcServiceDetail", in);
	}
}
