/*
 * Starts a RefreshVouchersTask for an AcVoucherList; the task reaches back through the list field
 * to show toasts and redraw the voucher adapter.
 */
package com.melremex.salonapps.craft.screens;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

class VoucherRefresher {
	final AcVoucherList list;

	private ProgressDialog progressDialog;

	private final Context context;
	
	public VoucherRefresher(AcVoucherList list, Context context) {
		this.list = list;
		// Requires a TabGroupActivity parent.
		progressDialog = new ProgressDialog((TabGroupActivity) list.getParent(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		this.context = context;
	}

	/**
	 * Each call creates a new task, because an AsyncTask instance can be executed only once.
	 */
	final void refreshVouchers() {
		RefreshVouchersTask task = new RefreshVouchersTask(this);
		task.execute((Void) null);
	} 
}
