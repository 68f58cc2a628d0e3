/*
 * Answers "No" in the website-booking dialog by switching the tab menu to tab 1 and highlighting
 * that footer tab.
 */
package com.melremex.salonapps.craft.screens;

import android.content.DialogInterface;

class BookingNoListener implements DialogInterface.OnClickListener {
    final BookingClickListener bookingListener;

    BookingNoListener(BookingClickListener bookingListener) {
        this.bookingListener = bookingListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        AcTabMenu.tabHost.setCurrentTab(1);
        AcTabMenu.highlightFooterTab(1);
    }
}
