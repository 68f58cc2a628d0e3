/*
 * Carries the bookings screen, context and progress dialog shared with BookingRequestTask;
 * sendBooking starts a new task, which creates the dialog before the request and dismisses it
 * afterward.
 */
package com.melremex.salonapps.craft.screens;

import android.app.ProgressDialog;
import android.content.Context;

class BookingRequestSender {
	final AcBookings bookings;
	final Context context;
	ProgressDialog progressDialog;

	public BookingRequestSender(AcBookings bookings, Context parentActivity) {
		this.bookings = bookings;
		this.context = parentActivity;
	}

	final void sendBooking() {
		new BookingRequestTask(this).execute(new Void[]{null});
	}
}
