package com.melremex.salonapps.craft.screens;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Starts the background refresh of the voucher list.
 */
class VoucherRefresher {
	final AcVoucherList list;

	private ProgressDialog progressDialog;

	private final Context context;
	
	public VoucherRefresher(AcVoucherList list, Context context) {
		this.list = list;
		// Requires a TabGroupActivity parent; 4 is passed as the dialog theme.
		progressDialog = new ProgressDialog((TabGroupActivity) list.getParent(), 4);
		this.context = context;
	}

	final void refreshVouchers() {
		RefreshVouchersTask task = new RefreshVouchersTask(this);
		task.execute(new Void[]{null});
	} 
}
