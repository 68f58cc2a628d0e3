/*
 * Dialog button handler that dials the stored phone number with an ACTION_CALL intent on the home
 * screen's parent activity, then dismisses the dialog.
 */
package com.melremex.salonapps.craft.screens;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallPhoneListener implements DialogInterface.OnClickListener {
    final AcHome home;
    final String phoneNumber;

    CallPhoneListener(AcHome home, String phoneNumber) {
        this.home = home;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The "tel:" scheme turns the number into a URI that ACTION_CALL can dial.
        String uri = "tel:" + phoneNumber;
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
        home.parentActivity.startActivity(intent);
        dialog.dismiss();
    }
}
