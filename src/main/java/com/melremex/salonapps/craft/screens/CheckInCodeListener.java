/*
 * Button handler for a dialog where the user types a check-in code: it passes the typed text to
 * AcCheckIn.checkInWithEnterCode, then hides the soft keyboard for that input.
 */
package com.melremex.salonapps.craft.screens;

import android.content.DialogInterface;
import android.widget.EditText;

import com.melremex.salonapps.craft.utilities.NetworkUtils;

class CheckInCodeListener implements DialogInterface.OnClickListener {
    final AcCheckIn activity;
    final EditText input;

    CheckInCodeListener(AcCheckIn activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String code = input.getText().toString();
        // The text is passed exactly as typed, including an empty string; no trimming or checks
        // happen here.
        activity.checkInWithEnterCode(code);
        NetworkUtils.hideKeyboard(AcCheckIn.dialogContext, input);
    }
}
