/*
 * OK button of the "No Selected Options" alert. It only dismisses the dialog and leaves the
 * selection and order list unchanged.
 */
package com.melremex.salonapps.craft.screens;

import android.content.DialogInterface;

class DismissOptionsListener implements DialogInterface.OnClickListener {
    final BookingClickListener bookingListener;

    DismissOptionsListener(BookingClickListener bookingListener) {
        this.bookingListener = bookingListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
