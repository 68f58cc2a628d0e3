/*
 * Clears the service search: it empties the input and hides the cancel button and the keyboard. It
 * then rebuilds the menu adapter from the full master menu list, attaches the shared menu click
 * listener, shows the list again and hides the no-result layout.
 */
package com.melremex.salonapps.craft.screens;

import android.view.View;

import com.melremex.salonapps.craft.adapters.MenuHeaderAdapter;

class SearchClearClickListener implements View.OnClickListener {
	final AcServices services;
	
	SearchClearClickListener(AcServices services) {
		this.services = services;
	} 

	@Override
	public void onClick(View v) {
		services.searchInput.setText("");
		services.cancelSearchButton.setVisibility(View.GONE);
		services.hideKeyboard();

		services.menuHeaderAdapter = new MenuHeaderAdapter(services, services.masterData.getListMenu());
		services.menuHeaderAdapter.setClickListener(services.menuClickListener);
		services.menuListView.setAdapter(services.menuHeaderAdapter);
		services.menuListView.setVisibility(View.VISIBLE);
		services.noResultLayout.setVisibility(View.GONE);
	}
}
