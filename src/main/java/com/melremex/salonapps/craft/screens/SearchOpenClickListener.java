/*
 * Opens the search: it focuses the input, shows the cancel button and brings up the keyboard,
 * which SearchClearClickListener later undoes.
 */
package com.melremex.salonapps.craft.screens;

import android.view.View;

class SearchOpenClickListener implements View.OnClickListener {
	final AcServices services;
	
	SearchOpenClickListener(AcServices services) {
		this.services = services;
	} 

	@Override
	public void onClick(View arg0) {
		services.searchInput.requestFocus();
		services.cancelSearchButton.setVisibility(View.VISIBLE);
		services.showKeyboard();
	}
}
