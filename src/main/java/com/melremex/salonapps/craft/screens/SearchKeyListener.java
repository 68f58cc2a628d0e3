/*
 * Runs a menu search on Enter or Search in the search field.
 */
package com.melremex.salonapps.craft.screens;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {
	final AcServices services;

	SearchKeyListener(AcServices services) {
		this.services = services;
	}
		
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-down event triggers, so one press searches once; returning false lets every
		// other key reach the field.
		if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) && event.getAction() == KeyEvent.ACTION_DOWN) {
			services.hideKeyboard();
			String keyword = services.searchInput.getText().toString().trim();
			services.searchMenu(keyword);
			return true;
		}
		return false;
	}
}
