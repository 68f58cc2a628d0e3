/*
 * Checks for new vouchers off the main thread and reports the outcome with toasts. doRefresh
 * passes the status code from the static voucherManager through as msg.what. handleRefreshResult
 * maps it: 1 means a new reward and redraws the voucher list, 2 means none, and any other value is
 * shown as a connection error.
 */
package com.melremex.salonapps.craft.screens;

import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

public class RefreshVouchersTask extends AsyncTask<Void, Void, Message> {
	final VoucherRefresher refresher;
	
	public RefreshVouchersTask(VoucherRefresher refresher) {
		this.refresher = refresher;
	}

	@Override
	protected Message doInBackground(Void... params) {
		return doRefresh(params);
	}

	@Override
	protected void onPreExecute() {
		// Runs on the UI thread before the background work starts, so this toast appears first.
		Toast toast = Toast.makeText(refresher.list.getApplicationContext(),
				"Checking for new rewards..", Toast.LENGTH_SHORT);
		toast.show();
	}

	private Message doRefresh(Void... params) {
		Message msg = new Message();

		int res = AcVoucherList.voucherManager.RefreshVouchers();
		msg.what = res;

		return msg;
	}

	@Override
	protected void onPostExecute(Message msg) {
		handleRefreshResult(msg);
	} 

	protected void handleRefreshResult(Message msg) {
		if (msg.what == 1) {
			refresher.list.voucherAdapter.notifyDataSetChanged();
			Toast.makeText(refresher.list.getApplicationContext(),
					"You have a new reward!", Toast.LENGTH_LONG).show();
		} else if (msg.what == 2) {
			Toast.makeText(refresher.list.getApplicationContext(), 
				"No new rewards.",
				Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(refresher.list.getApplicationContext(),
					"Error checking for rewards - do you have internet access?", 
					Toast.LENGTH_SHORT).show();
		} 
	} 
}
