/*
 * Confirms clearing the order: it empties the master data's order list, swaps the order section
 * for the empty-order message, hides the clear button and re-enables the request button through
 * the static AcBookings.enableRequestButton.
 */
package com.melremex.salonapps.craft.screens;

import android.content.DialogInterface;
import android.view.View;

class ClearOrderConfirmListener implements DialogInterface.OnClickListener {
	final ClearOrderClickListener parent;

	ClearOrderConfirmListener(ClearOrderClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.bookings.masterData.getListOrder().clear();
		parent.bookings.hasOrderLayout.setVisibility(View.GONE);
		parent.bookings.noOrderText.setVisibility(View.VISIBLE);
		parent.bookings.clearOrderButton.setVisibility(View.GONE);

		AcBookings.enableRequestButton();
		dialog.dismiss();
	}
}
