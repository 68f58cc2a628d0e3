/*
 * Starts a CheckInTask for the check-in screen; checkinCount holds the number the task parses from
 * the server reply.
 */
package com.melremex.salonapps.craft.screens;

import android.content.Context;

class CheckInLoader {

    final AcCheckIn activity;
    private final Context context;
    int checkinCount;

    public CheckInLoader(AcCheckIn activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    final void startCheckIn() {
        CheckInTask checkInTask = new CheckInTask(this);
        checkInTask.execute((Void) null);
    }
}
