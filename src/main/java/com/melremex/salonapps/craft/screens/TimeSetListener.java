/*
 * Stores the picked hour and minute on the bookings screen and shows them on the time button as
 * zero-padded HH:mm.
 */
package com.melremex.salonapps.craft.screens;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final AcBookings bookings;

	TimeSetListener(AcBookings bookings) {
		this.bookings = bookings;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		bookings.hour = hourOfDay;
		bookings.minute = minute;
		
		// show the selected time as HH:mm
		String hourStr = bookings.hour +"", minStr = bookings.minute +"";
		// Values under 10 get a leading zero: 9 and 5 give "09:05", while 14 and 30 give "14:30".
		String timeSet = (bookings.hour < 10)? "0" + hourStr  : hourStr ;
		timeSet += ":";
		timeSet += (bookings.minute < 10)? "0" + minStr: minStr;
		
		bookings.timeButton.setText(timeSet);
	}
}
