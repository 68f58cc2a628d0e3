/*
 * Click handler for the clear-order button that asks for confirmation in a dark-themed dialog. Yes
 * goes to ClearOrderConfirmListener and No to ClearOrderCancelListener, and each is given this
 * listener to reach the bookings screen.
 */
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

		AlertDialog.Builder builder = new AlertDialog.Builder(bookings.parentActivity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		builder.setTitle("Clear Order");
		builder.setMessage("Would you like to clear your booking list?");
		builder.setPositiveButton("Yes", new ClearOrderConfirmListener(this));
		builder.setNegativeButton("No", new ClearOrderCancelListener(this));
		builder.show();

	}
}
