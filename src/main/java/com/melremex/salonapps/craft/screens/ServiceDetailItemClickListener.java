/*
 * Opens the item detail screen for a tapped service in the parent tab group. It sends the same two
 * extras as MenuHeaderClickListener, bundle_detail with the tapped name and bundle_name, but takes
 * the menu name directly from the detail screen instead of searching for it.
 */
package com.melremex.salonapps.craft.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melremex.salonapps.craft.R;

class ServiceDetailItemClickListener implements View.OnClickListener {
	final AcServiceDetail serviceDetail;

	ServiceDetailItemClickListener(AcServiceDetail serviceDetail) {
		this.serviceDetail = serviceDetail;
	} 

	@Override
	public void onClick(View v) {
		String serviceDetailName = ((TextView) v.findViewById(R.id.txv_header_name)).getText().toString();
		Intent in = new Intent(serviceDetail, AcItemDetail.class);

		Bundle extras = new Bundle();
		extras.putString("bundle_detail", serviceDetailName);
		extras.putString("bundle_name", serviceDetail.menuName);
		in.putExtras(extras);

		TabGroupActivity parentActivity = (TabGroupActivity) serviceDetail.getParent();
		parentActivity.startTab("AcItemDetail", in);
	}
}
