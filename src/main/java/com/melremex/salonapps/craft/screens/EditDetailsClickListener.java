/*
 * Switches the bookings screen from the contact-details summary back to the edit form, refilling
 * the inputs from the values last saved in prefs, or empty text where none exist. The address row
 * is shown only when the master data's requireaddress value is "on", ignoring case.
 */
package com.melremex.salonapps.craft.screens;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class EditDetailsClickListener implements View.OnClickListener {
	final AcBookings bookings;
	final LinearLayout summaryLayout;
	final TextView addressView;

	EditDetailsClickListener(AcBookings bookings, LinearLayout summaryLayout, TextView addressView) {
		this.bookings = bookings;
		this.summaryLayout = summaryLayout;
		this.addressView = addressView;
	}

	@Override
	public void onClick(View v) {
		summaryLayout.setVisibility(View.GONE);

		bookings.nameEdit.setText(bookings.prefs.getString("BOOKING_NAME", ""));
		bookings.emailEdit.setText(bookings.prefs.getString("BOOKING_EMAIL", ""));
		bookings.telephoneEdit.setText(bookings.prefs.getString("BOOKING_TEL", ""));
		bookings.addressEdit.setText(bookings.prefs.getString("BOOKING_ADDRESS", ""));

		bookings.infoLayout.setVisibility(View.VISIBLE);
		if (bookings.masterData.getRequireaddress().equalsIgnoreCase("on")) {
			addressView.setVisibility(View.VISIBLE);
		} else {
			addressView.setVisibility(View.GONE);
		}
	}
}
