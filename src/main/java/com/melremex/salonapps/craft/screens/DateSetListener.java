/*
 * Stores the date picked in the dialog on the bookings screen and shows it on the date button as
 * day-month-year.
 */
package com.melremex.salonapps.craft.screens;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final AcBookings bookings;

	DateSetListener(AcBookings bookings) {
		this.bookings = bookings;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		bookings.year = year;
		bookings.month = month;
		bookings.day = day;
		
		// set selected date into textview
		String dateSet = bookings.day  + "-"
				+ (bookings.month + 1) + "-" + bookings.year;
		bookings.dateButton.setText(dateSet);
	}
}
