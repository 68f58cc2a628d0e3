/*
 * Validates the customer's contact details on the bookings screen, saves them to prefs and
 * switches from the input form to a read-only summary. The address is required only when the
 * master data's requireaddress value equals "on", ignoring case; name, email and phone are
 * required in both branches. On success the form is hidden and the summary views show the entered
 * text. Otherwise a short toast asks for all fields, and nothing is saved.
 */
package com.melremex.salonapps.craft.screens;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class ConfirmDetailsClickListener implements View.OnClickListener {
	final AcBookings bookings;
	final TextView nameView;
	final TextView emailView;
	final TextView phoneView;
	final TextView addressView;
	final LinearLayout summaryLayout;

	ConfirmDetailsClickListener(AcBookings bookings, TextView nameView, TextView emailView, TextView phoneView, TextView addressView, LinearLayout summaryLayout) {
		this.bookings = bookings;
		this.nameView = nameView;
		this.emailView = emailView;
		this.phoneView = phoneView;
		this.addressView = addressView;
		this.summaryLayout = summaryLayout;
	}

	@Override
	public void onClick(View v) {
		String name = bookings.nameEdit.getText().toString();
		String email = bookings.emailEdit.getText().toString();
		String phone = bookings.telephoneEdit.getText().toString();
		String address = bookings.addressEdit.getText().toString();
		if (bookings.masterData.getRequireaddress().equalsIgnoreCase("on")) {

			// A field counts as filled when it has any non-blank character, but values are saved
			// and shown untrimmed, so surrounding spaces are kept.
			if (name.trim().length() > 0 && email.trim().length() > 0 && phone.trim().length() > 0 && address.trim().length() > 0) {

				bookings.prefs.putString("BOOKING_NAME", name);
				bookings.prefs.putString("BOOKING_EMAIL", email);
				bookings.prefs.putString("BOOKING_TEL", phone);
				bookings.prefs.putString("BOOKING_ADDRESS", address);
				bookings.infoLayout.setVisibility(View.GONE);
				nameView.setText(name);
				emailView.setText(email);
				phoneView.setText(phone);
				addressView.setText(address);
				summaryLayout.setVisibility(View.VISIBLE);
			} else {

				Toast.makeText(bookings.parentActivity, "Please fill the all fields correctly", Toast.LENGTH_SHORT).show();
			}
		} else {
			// Without the address requirement the address is still saved and shown even when
			// empty, so a blank one replaces any address saved earlier in prefs.
			if (name.trim().length() > 0 && email.trim().length() > 0 && phone.trim().length() > 0) {

				bookings.prefs.putString("BOOKING_NAME", name);
				bookings.prefs.putString("BOOKING_EMAIL", email);
				bookings.prefs.putString("BOOKING_TEL", phone);
				bookings.prefs.putString("BOOKING_ADDRESS", address);
				bookings.infoLayout.setVisibility(View.GONE);
				nameView.setText(name);
				emailView.setText(email);
				phoneView.setText(phone);
				addressView.setText(address);
				summaryLayout.setVisibility(View.VISIBLE);
			} else {

				Toast.makeText(bookings.parentActivity, "Please fill the all fields correctly", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
