/*
 * Dialog button handler for the check-in screen that only dismisses the dialog it was clicked in.
 */
package com.melremex.salonapps.craft.screens;

import android.content.DialogInterface;

class CheckInDismissListener implements DialogInterface.OnClickListener {
    final AcCheckIn activity;

    CheckInDismissListener(AcCheckIn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
