/*
 * Loads the appointment history in the background. doInBackground fetches the XML at the
 * activity's requestUrl and parses it into the activity's appointments list. onPostExecute then
 * runs on the UI thread, and when the list has at least one entry it shows the list, hides the
 * progress layout and attaches a new AppointmentAdapter. Results travel through the activity's
 * fields, and the returned Message only tells whether the fetch returned without throwing.
 */
package com.melremex.salonapps.craft.screens;

import android.os.AsyncTask;
import android.os.Message;
import android.view.View;

import com.melremex.salonapps.craft.adapters.AppointmentAdapter;
import com.melremex.salonapps.craft.network.ApiClient;
import com.melremex.salonapps.craft.utilities.AppLog;
import com.melremex.salonapps.craft.xml.XmlParser;

public class AppointmentHistoryTask extends AsyncTask<Void, Void, Message> {

    // can use UI thread here
    @Override
    protected void onPreExecute() {
    }

    // automatically done on worker thread (separate from UI thread)
    @Override
    protected Message doInBackground(final Void... params) {
        // what starts at 0 and becomes 1 only after ApiClient.get returns, so a throwing request
        // leaves 0 and onPostExecute changes nothing.
        Message msg = new Message();
        try {
            String publicData = ApiClient.get(screen.activity.requestUrl);
            AppLog.logError("AcAppointmentHistory Appointment: " + publicData);
            try {
                // A parse failure is caught here, so what still becomes 1 and appointments keeps
                // whatever value it had before.
                screen.activity.appointments = XmlParser.INSTANCE.parseList(publicData);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            msg.what = 1;
        } catch (Exception e) {

        } catch (Throwable t) {

        }
        return msg;
    }

    // can use UI thread here
    @Override
    protected void onPostExecute(final Message msg) {
        if (msg.what == 1) {
            // A null or empty list leaves the progress layout showing and sets no adapter.
            if (screen.activity.appointments != null
                    && screen.activity.appointments.size() > 0) {
                screen.activity.listLayout.setVisibility(View.VISIBLE);
                screen.activity.progressLayout.setVisibility(View.GONE);
                screen.activity.appointmentAdapter = new AppointmentAdapter(screen.activity, screen.activity.appointments);
                screen.activity.appointmentList.setAdapter(screen.activity.appointmentAdapter);
            }
        }
    }

    final AppointmentHistoryLoader screen;

    public AppointmentHistoryTask(AppointmentHistoryLoader screen) {
        this.screen = screen;
    }
}
