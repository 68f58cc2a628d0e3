/*
 * Holds the bookings screen and context for one status check; each fetchStatus call starts a fresh
 * AppointmentStatusTask, because an AsyncTask instance can run only once.
 */
package com.melremex.salonapps.craft.screens;

import android.content.Context;

class AppointmentStatusPoller {
	final AcBookings bookings;
	private final Context context;

	public AppointmentStatusPoller(AcBookings bookings, Context parentActivity) {
		this.bookings = bookings;
		this.context = parentActivity;
	}

	final void fetchStatus() {
		new AppointmentStatusTask(this).execute(new Void[]{null});
	}
}
