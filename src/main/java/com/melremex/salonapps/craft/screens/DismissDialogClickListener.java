/*
 * Click handler that closes the bookings screen's booking dialog by dismissing it rather than
 * hiding it.
 */
package com.melremex.salonapps.craft.screens;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final AcBookings bookings;

	DismissDialogClickListener(AcBookings bookings) {
		this.bookings = bookings;
	}

	@Override
	public void onClick(View v) {
		bookings.bookingDialog.dismiss();
	}
}
