/*
 * Holds the appointment history screen and a context, and starts an AppointmentHistoryTask that is
 * given this loader.
 */
package com.melremex.salonapps.craft.screens;

import android.content.Context;

class AppointmentHistoryLoader {

    final AcAppointmentHistoy activity;
    private final Context context;

    public AppointmentHistoryLoader(AcAppointmentHistoy activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    final void loadAppointments() {
        AppointmentHistoryTask apptLoader = new AppointmentHistoryTask(this);
        apptLoader.execute((Void) null);
    }
}
