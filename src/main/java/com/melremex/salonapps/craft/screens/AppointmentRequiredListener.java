/*
 * Dialog button handler that only dismisses the dialog it was clicked in, used for the alert
 * asking for an appointment date and time.
 */
package com.melremex.salonapps.craft.screens;

import android.content.DialogInterface;

class AppointmentRequiredListener implements DialogInterface.OnClickListener {
	final SubmitBookingClickListener parent;

	AppointmentRequiredListener(SubmitBookingClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
