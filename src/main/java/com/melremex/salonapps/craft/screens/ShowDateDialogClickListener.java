/*
 * Click handler that asks the bookings activity to show its managed dialog with id 999 through
 * Activity.showDialog.
 */
package com.melremex.salonapps.craft.screens;

import android.view.View;

class ShowDateDialogClickListener implements View.OnClickListener {
	final AcBookings bookings;

	ShowDateDialogClickListener(AcBookings bookings) {
		this.bookings = bookings;
	}

	@Override
	public void onClick(View v) {
		bookings.showDialog(999);
	}
}
