package com.melremex.salonapps.craft.screens;

import android.app.AlertDialog;
import android.view.View;

class ClearOrderClickListener implements View.OnClickListener {
	final AcBookings bookings;

	ClearOrderClickListener(AcBookings bookings) {
		this.bookings = bookings;
	}

	@Override
	public void onClick(View v) {

		AlertDialog.Builder best = new AlertDialog.Builder(bookings.parentActivity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		best.setTitle("Clear Order");
		best.setMessage("Would you like to clear your booking list?");
		best.setPositiveButton("Yes", new ClearOrderConfirmListener(this));
		best.setNegativeButton("No", new ClearOrderCancelListener(this));
		best.show();

	}
}
