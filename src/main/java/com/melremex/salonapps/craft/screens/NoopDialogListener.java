package com.melremex.salonapps.craft.screens;

import android.content.DialogInterface;

/**
 * Dialog button handler with an empty onClick, used for OK buttons whose only effect is the
 * dialog's default dismissal.
 */
final class NoopDialogListener implements DialogInterface.OnClickListener {
	final AcBookings bookings;

	NoopDialogListener(AcBookings bookings) {
		this.bookings = bookings;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
