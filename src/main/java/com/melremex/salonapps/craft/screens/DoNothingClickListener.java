/*
 * Dialog button handler whose onClick is empty, for buttons that take a listener but need no
 * action.
 */
package com.melremex.salonapps.craft.screens;

import android.content.DialogInterface;

class DoNothingClickListener implements DialogInterface.OnClickListener {
    final AcHome home;

    DoNothingClickListener(AcHome home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
