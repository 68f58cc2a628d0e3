/*
 * Downloads the booking history off the UI thread, then shows the newest entry's date, time and
 * status on the bookings screen. doInBackground parses the historyUrl reply into historyItems on
 * the shared AcBookings object, and onPostExecute reads that list back. A status containing
 * "pending" starts the screen's repeating refresh if it is not already running. Any other status
 * stops the refresh and shows an alert once per request id, remembered in prefs.
 */
package com.melremex.salonapps.craft.screens;

import android.os.AsyncTask;
import android.os.Message;

import com.melremex.salonapps.craft.network.ApiClient;
import com.melremex.salonapps.craft.entities.EnAppointmentItem;
import com.melremex.salonapps.craft.utilities.AppLog;
import com.melremex.salonapps.craft.xml.XmlParser;

public class AppointmentStatusTask extends AsyncTask {
	final AppointmentStatusPoller poller;

	public AppointmentStatusTask(AppointmentStatusPoller poller) {
		this.poller = poller;
	}

	/**
	 * what becomes 1 once the GET returns, even for an empty or unparsable reply, so the UI step
	 * then uses whatever historyItems already held.
	 */
	protected Message fetchAppointment(Void... params) {
		Message msg = new Message();
		try {
			String httpResponse = ApiClient.get(poller.bookings.historyUrl);
			AppLog.logError("AcBookings Appointment: " + httpResponse);
			if (httpResponse != null) {
				try {
	    			if (httpResponse.length() > 0) poller.bookings.historyItems = XmlParser.INSTANCE.parseList(httpResponse);
					} catch (Exception e) {
				    e.printStackTrace();
				}
			}
			msg.what = 1;
		} catch (Exception e) {
		} catch (Throwable e) {
		}
		return msg;
	}

	protected void applyStatus(Message msg) {
		if (msg.what == 1) {// 1 means download is executed
			// Only item 0 is used: a status of Pending shows " - Pending" and keeps polling.
			if (poller.bookings.historyItems != null && poller.bookings.historyItems.size() > 0) {
				poller.bookings.dateTimeText.setText(((EnAppointmentItem) poller.bookings.historyItems.get(0)).getDate() + " " + ((EnAppointmentItem) poller.bookings.historyItems.get(0)).getTime());
				poller.bookings.statusText.setText(" - " + ((EnAppointmentItem) poller.bookings.historyItems.get(0)).getStatus());
				if (((EnAppointmentItem) poller.bookings.historyItems.get(0)).getStatus().toLowerCase().contains("pending")) {
					AppLog.logError("isStartHandler " + AcBookings.repeating);
					if (!AcBookings.repeating) {
						poller.bookings.startRepeatingTask();
						AppLog.logError("startHandler" + ((EnAppointmentItem) poller.bookings.historyItems.get(0)).getStatus());
					}
				} else {
					poller.bookings.stopRepeatingTask();
					AppLog.logError("stopHandler" + ((EnAppointmentItem) poller.bookings.historyItems.get(0)).getStatus());
					// The flag keyed by request id makes the alert appear once; later polls
					// reporting the same request find it set and stay silent.
					if (!poller.bookings.prefs.getBoolean(((EnAppointmentItem) poller.bookings.historyItems.get(0)).getRequestId(), false)) {
						poller.bookings.prefs.putBoolean(((EnAppointmentItem) poller.bookings.historyItems.get(0)).getRequestId(), true);
						poller.bookings.showAlert("Request:\n\n (" + poller.bookings.dateTimeText.getText().toString() + ")\n\nStatus was changed to:\n\n" + ((EnAppointmentItem) poller.bookings.historyItems.get(0)).getStatus());
					}
				}
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchAppointment((Void[])params);
	}

	@Override
	protected void onPostExecute(Object msg) {
		applyStatus((Message) msg);
	}

	@Override
	protected void onPreExecute() {}
}
