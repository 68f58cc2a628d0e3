/*
 * Sends the booking request built on the bookings screen and records the result. onPreExecute
 * hides the booking form and shows a busy dialog, and doInBackground parses the requestUrl reply
 * into bookingItem. onPostExecute then either saves the new request id and locks the request
 * button, or reshows the form with a connection alert. Request ids are kept in prefs as
 * BOOKING_ITEMn entries, with BOOKING_NUMBER as their count.
 */
package com.melremex.salonapps.craft.screens;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.melremex.salonapps.craft.network.ApiClient;
import com.melremex.salonapps.craft.utilities.AppLog;
import com.melremex.salonapps.craft.xml.XmlParser;

public class BookingRequestTask extends AsyncTask {
	final BookingRequestSender sender;

	public BookingRequestTask(BookingRequestSender sender) {
		this.sender = sender;
	}

	/**
	 * A null or empty reply sets bookingItem to null, which the UI step treats as failure; a parse
	 * exception leaves bookingItem as it was.
	 */
	protected Message sendRequest(Void... params) {
		Message msg = new Message();
		try {
			String httpResponse = ApiClient.get(sender.bookings.requestUrl);
			AppLog.logError("ret string : "+httpResponse);
			try {
				if (httpResponse != null && httpResponse.length() > 0) {
	    			sender.bookings.bookingItem = XmlParser.INSTANCE.parseBookingItem(httpResponse);
				} else {
	    			sender.bookings.bookingItem = null;
				}
			} catch (Exception e) {
			    e.printStackTrace();
			}
			msg.what = 1;
		} catch (Exception e) {
			// A failed request is shown as a missing reply.
			sender.bookings.bookingItem = null;
			msg.what = 1;
		} catch (Throwable e) {
		}
		// A Throwable that is not an Exception leaves what at 0, so onRequestResult skips the
		// result branch but still dismisses the progress dialog.
		return msg;
	}

	protected void onRequestResult(Message msg) {
		// Getting rid of dialog once posting is complete...
		if (!sender.bookings.isFinishing()) {
			if (msg.what == 1) {// 1 means the request has finished, failed or not
				if (sender.bookings.bookingItem != null) {
					// The new id's index is size minus one: with two ids stored, it is saved as
					// BOOKING_ITEM2 and BOOKING_NUMBER becomes 3.
					sender.bookings.bookingItems.add(sender.bookings.bookingItem.getRequestId());
					sender.bookings.prefs.putString("BOOKING_ITEM" + (sender.bookings.bookingItems.size() - 1), sender.bookings.bookingItem.getRequestId());
					sender.bookings.prefs.putInt("BOOKING_NUMBER", sender.bookings.bookingItems.size());
					sender.bookings.loadStatus(sender.bookings.bookingItem.getRequestId());
					sender.bookings.showHistoryButton();
					AppLog.logError("BOOKING_ITEM" + (sender.bookings.bookingItems.size() - 1) + " ---- " + sender.bookings.bookingItem.getRequestId());
					sender.bookings.bookingDialog.dismiss();
					AcBookings.requestButton.setText("Placed");
					AcBookings.requestButton.setEnabled(false);
					Toast.makeText(sender.bookings.getApplicationContext(), "Request Sent! Please check back for a response", Toast.LENGTH_LONG).show();
				} else {
					// The form hidden in onPreExecute is shown again so the user can retry without
					// re-entering details.
					sender.bookings.bookingDialog.show();
					AlertDialog.Builder builder = new AlertDialog.Builder(sender.bookings.parentActivity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
					builder.setMessage("There was a problem, please check you are connected to the internet");
					builder.setCancelable(true);
					builder.setPositiveButton("OK", new NoopDialogListener(sender.bookings));
					builder.create().show();
				}
			}
			if (!sender.bookings.isFinishing()) sender.progressDialog.dismiss();
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return sendRequest((Void[])params);
	}

	@Override
	protected void onPostExecute(Object msg) {
		onRequestResult((Message) msg);
	}

	@Override
	protected void onPreExecute() {
		sender.progressDialog = new ProgressDialog(sender.context, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		sender.progressDialog.setCancelable(true);
		sender.progressDialog.setMessage("Sending");
		// hide, not dismiss, keeps the form dialog and its inputs alive so onRequestResult can
		// dismiss it on success or show it again on failure.
		sender.bookings.bookingDialog.hide();
		//display the busy wheel
		sender.progressDialog.show();
	}
}
