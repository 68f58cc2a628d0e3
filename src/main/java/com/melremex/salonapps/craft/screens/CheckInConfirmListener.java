/*
 * Confirm button handler that starts a check-in by creating a new CheckInLoader with the static
 * AcCheckIn.dialogContext and calling startCheckIn.
 */
package com.melremex.salonapps.craft.screens;

import android.content.DialogInterface;

class CheckInConfirmListener implements DialogInterface.OnClickListener {
    final AcCheckIn activity;

    CheckInConfirmListener(AcCheckIn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CheckInLoader asyncClient = new CheckInLoader(activity, AcCheckIn.dialogContext);
        asyncClient.startCheckIn();
    }
}
