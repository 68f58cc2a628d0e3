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
			if(bookings.dateButton.getText().toString().contains("Appointment") || bookings.timeButton.getText().toString().contains("Appointment")) {
				AlertDialog.Builder best = new AlertDialog.Builder(bookings.parentActivity);
				best.setTitle("Request Booking");
				best.setMessage("Please set appointment date and time.");
				best.setNeutralButton("OK", new AppointmentRequiredListener(this));
				best.show();
			} else {
				bookings.buildBookingUrl();
				boolean isMobileConnected = NetworkUtils.isNetworkAvailable(bookings.parentActivity);
				if (isMobileConnected) {
					BookingRequestSender requestSender = new BookingRequestSender(bookings, bookings.parentActivity);
					requestSender.sendBooking();
				} else {
					AlertDialog.Builder best = new AlertDialog.Builder(bookings.parentActivity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
					best.setMessage("There was a problem, please check you are connected to the internet");
					best.setCancelable(true);
					best.setPositiveButton("OK", new NoopDialogListener(bookings));
					best.create().show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
