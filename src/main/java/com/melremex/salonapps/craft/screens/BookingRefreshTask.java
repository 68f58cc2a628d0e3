/*
 * Runnable that starts one status check and reposts bookings.refreshTask on the shared handler 10
 * seconds later, so polling repeats until that runnable is removed.
 */
package com.melremex.salonapps.craft.screens;

class BookingRefreshTask implements Runnable {
	final AcBookings bookings;

	BookingRefreshTask(AcBookings bookings) {
		this.bookings = bookings;
	}

	@Override
	public void run() {
		AppointmentStatusPoller poller = new AppointmentStatusPoller(bookings, bookings.parentActivity);
		poller.fetchStatus();
		// poll again in 10 seconds
		bookings.handler.postDelayed(bookings.refreshTask, 10000);
	}
}
