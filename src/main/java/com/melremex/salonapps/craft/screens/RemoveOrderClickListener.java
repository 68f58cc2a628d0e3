/*
 * Removes the booking order whose row holds the tapped button, then updates the total and the
 * screen. The row is taken as the button's parent RelativeLayout, and its position in the
 * enclosing ListView selects the order from the adapter.
 */
package com.melremex.salonapps.craft.screens;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.entities.EnOrder;

class RemoveOrderClickListener implements View.OnClickListener {
	final AcBookings bookings;

	RemoveOrderClickListener(AcBookings bookings) {
		this.bookings = bookings;
	} 
	
	@Override
	public void onClick(View arg0) {
		RelativeLayout rootView = (RelativeLayout) arg0.getParent();
		TextView orderName = (TextView) rootView.findViewById(R.id.txv_total_order_name);

		// remove the tapped row's order from total order list
		EnOrder itemOrder = bookings.orderAdapter.getOrder(((ListView) rootView.getParent()).getPositionForView(rootView));

		int length = bookings.masterData.getListOrder().size();
		// Only the first matching entry is removed, and the break also stops the loop before the
		// shortened list is read at a stale index.
		for (int i = 0; i < length; i++) {
			if (bookings.masterData.getListOrder().get(i).isOnOrderList(itemOrder)) {
				bookings.masterData.getListOrder().remove(i);
				break;
			}
		}
		bookings.updateTotal();

		if (bookings.masterData.getListOrder().size() > 0) {
			bookings.orderAdapter.notifyDataSetChanged();
			AcBookings.enableRequestButton();
		} else {
			bookings.hasOrderLayout.setVisibility(View.GONE);
			bookings.noOrderText.setVisibility(View.VISIBLE);
			bookings.clearOrderButton.setVisibility(View.GONE);
		} 
	}
}
