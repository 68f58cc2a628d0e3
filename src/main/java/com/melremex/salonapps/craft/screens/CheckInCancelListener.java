/*
 * Negative button handler for a check-in dialog; its onClick does nothing, and the dialog closes
 * through the platform's default button handling.
 */
package com.melremex.salonapps.craft.screens;

import android.content.DialogInterface;

class CheckInCancelListener implements DialogInterface.OnClickListener {
    final AcCheckIn activity;

    CheckInCancelListener(AcCheckIn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing.
    }
}
