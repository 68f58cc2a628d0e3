/*
 * Click handler that asks the bookings activity to show its managed dialog with id 998 through
 * Activity.showDialog.
 */
package com.melremex.salonapps.craft.screens;

import android.view.View;

class ShowTimeDialogClickListener implements View.OnClickListener {
	final AcBookings bookings;

	ShowTimeDialogClickListener(AcBookings bookings) {
		this.bookings = bookings;
	}

	@Override
	public void onClick(View v) {
		bookings.showDialog(998);
	}

}
