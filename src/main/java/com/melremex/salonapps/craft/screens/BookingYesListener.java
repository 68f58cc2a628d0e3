/*
 * Answers "Yes" in the website-booking dialog by opening the item's bookingdivert value as a URI
 * with an ACTION_VIEW intent, started from the detail activity.
 */
package com.melremex.salonapps.craft.screens;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class BookingYesListener implements DialogInterface.OnClickListener {
    final BookingClickListener bookingListener;

    BookingYesListener(BookingClickListener bookingListener) {
        this.bookingListener = bookingListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // BookingClickListener shows this dialog only when the value is not "off".
        Intent i = new Intent(Intent.ACTION_VIEW,
                Uri.parse(bookingListener.detail.item.getBookingdivert()));
        bookingListener.detail.startActivity(i);
    }
}
