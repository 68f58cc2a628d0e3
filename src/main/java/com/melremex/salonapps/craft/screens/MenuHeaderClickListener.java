/*
 * Opens the item detail screen for a tapped menu item inside the parent tab group. It looks up
 * which menu header owns the tapped item name, then passes the item name as bundle_detail and the
 * header name as bundle_name.
 */
package com.melremex.salonapps.craft.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.entities.EnMenuHeader;
import com.melremex.salonapps.craft.entities.EnMenuItem;

import java.util.List;

class MenuHeaderClickListener implements View.OnClickListener {
	final AcServices services;

	MenuHeaderClickListener(AcServices services) {
		this.services = services;
	} 

	@Override
	public void onClick(View v) {
		String menuDetailName = ((TextView) v.findViewById(R.id.txv_header_name)).getText().toString();
		String menuName = "";

		for (int i = 0; i < services.masterData.getListMenu().size(); i++) {
			EnMenuHeader selectedMenuHeader = services.masterData.getListMenu().get(i);
			List<EnMenuItem> selectedMenuItem = selectedMenuHeader.getListMenuItem();

			int length = selectedMenuItem.size();

			// The break leaves only this inner loop, so the scan goes on over later headers. If
			// several headers hold the name, the last one wins, and menuName stays empty when none
			// does.
			for (int j = 0; j < length; j++) {
				if (selectedMenuItem.get(j).getName().equalsIgnoreCase(menuDetailName)) {
					menuName = selectedMenuHeader.getName();
					break;
				}
			}
		}

		Intent in = new Intent(services, AcItemDetail.class);

		Bundle extras = new Bundle();
		extras.putString("bundle_detail", menuDetailName);
		extras.putString("bundle_name", menuName);
		in.putExtras(extras);

		TabGroupActivity parentActivity = (TabGroupActivity) services.getParent();
		parentActivity.startTab("AcItemDetail", in);
	}
}
