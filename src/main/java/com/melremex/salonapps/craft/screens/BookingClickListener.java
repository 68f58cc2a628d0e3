/*
 * Handles the booking button on the item detail screen and chooses one of three paths from the
 * item's flags. When bookingdivert is anything but "off", a dialog offers the website, and
 * BookingYesListener and BookingNoListener handle the answers. When the booking tab is on but item
 * booking is off, a placeholder "Customer Request" order is added. Otherwise the current selection
 * becomes an order, unless an option is required and none was picked. Both order paths enable the
 * request button on AcBookings and switch to tab 3 when the tab host exists.
 */
package com.melremex.salonapps.craft.screens;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.melremex.salonapps.craft.entities.EnOrder;

class BookingClickListener implements View.OnClickListener {
    final AcItemDetail detail;

    BookingClickListener(AcItemDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View arg0) {

        // The comparison ignores case, so "OFF" also leads to the in-app paths, and any other
        // value is what BookingYesListener later opens.
        if (!detail.item.getBookingdivert().equalsIgnoreCase("off")) {
            new AlertDialog.Builder(detail.context,
                    AlertDialog.THEME_DEVICE_DEFAULT_DARK)
                    .setTitle("Booking")
                    .setMessage("Visit website to book?")
                    .setPositiveButton("Yes", new BookingYesListener(this))
                    .setNegativeButton("No", new BookingNoListener(this))
                    .show();

        } else {
            // with item booking off, the item is added as a customer request
            if (detail.item
                    .getBookingTabStatus().equalsIgnoreCase(
                            "on")
                    && detail.item.getAllowitembooking()
                    .equalsIgnoreCase("off")) {
                // This order carries only a name, and the selection is left as it is, unlike the
                // path below.
                EnOrder order = new EnOrder();
                order.setName("Customer Request");
                detail.item.getListOrder()
                        .add(order);
                AcBookings.enableRequestButton();
                if (AcTabMenu.tabHost != null) {
                    AcTabMenu.tabHost.setCurrentTab(3);
                    AcTabMenu
                            .highlightFooterTab(3);
                }
            } else {
                // an option is required only when the base item has no price
                if (detail.selection.getPrice() == 0
                        && detail.options != null
                        && !detail.options.isEmpty()
                        && detail.selection.getListOption()
                        .isEmpty()) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(
                            detail.context,
                            AlertDialog.THEME_DEVICE_DEFAULT_DARK);

                    alert.setTitle("No Selected Options");
                    alert.setMessage("Please select at least one option.");
                    // Button OK
                    alert.setNeutralButton("OK", new DismissOptionsListener(this));

                    alert.show();
                } else {
                    // The order is built from detail.selection before resetSelection runs, then
                    // refreshOrderViews redraws the order views.
                    EnOrder order = new EnOrder();

                    detail.item
                            .getListOrder().add(
                            order.newEnOrder(detail.selection));
                    Toast.makeText(detail.context,
                            "Added", Toast.LENGTH_SHORT).show();
                    detail.resetSelection();
                    detail.refreshOrderViews();
                    AcBookings.enableRequestButton();

                    // When tabHost is null, only the tab switch is skipped and the order stays in
                    // the list.
                    if (AcTabMenu.tabHost != null) {
                        AcTabMenu.tabHost.setCurrentTab(3);
                        AcTabMenu
                                .highlightFooterTab(3);
                    }


                }
            }
        }
    }
}
