/*
 * Handles the submit button. If the date or time button still shows text containing "Appointment",
 * it asks the user to set both. Otherwise it builds the booking URL and, when a network is
 * available, sends it through a new BookingRequestSender. Without a network it shows the same
 * connection alert that BookingRequestTask uses on failure.
 */
package com.melremex.salonapps.craft.screens;

import android.app.AlertDialog;
import android.view.View;

import com.melremex.salonapps.craft.utilities.NetworkUtils;

import org.json.JSONException;

class SubmitBookingClickListener implements View.OnClickListener {
	final AcBookings bookings;

	SubmitBookingClickListener(AcBookings bookings) {
		this.bookings = bookings;
	}

	@Override
	public void onClick(View v) {
		try {
			// The check relies on the picker listeners overwriting the button text; any text still
			// containing "Appointment" counts as not chosen.
			if(bookings.dateButton.getText().toString().contains("Appointment") || bookings.timeButton.getText().toString().contains("Appointment")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(bookings.parentActivity);
				builder.setTitle("Request Booking");
				builder.setMessage("Please set appointment date and time.");
				builder.setNeutralButton("OK", new AppointmentRequiredListener(this));
				builder.show();
			} else {
				// buildBookingUrl runs before the sender starts, and a JSONException from it skips
				// the send entirely.
				bookings.buildBookingUrl();
				boolean isMobileConnected = NetworkUtils.isNetworkAvailable(bookings.parentActivity);
				if (isMobileConnected) {
					BookingRequestSender requestSender = new BookingRequestSender(bookings, bookings.parentActivity);
					requestSender.sendBooking();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(bookings.parentActivity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
					builder.setMessage("There was a problem, please check you are connected to the internet");
					builder.setCancelable(true);
					builder.setPositiveButton("OK", new NoopDialogListener(bookings));
					builder.create().show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
