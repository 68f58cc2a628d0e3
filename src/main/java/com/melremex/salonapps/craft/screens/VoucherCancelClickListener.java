/*
 * Handles the cancel button of a voucher dialog; it only cancels the dialog and leaves the voucher
 * list untouched.
 */
package com.melremex.salonapps.craft.screens;

import android.content.DialogInterface;

class VoucherCancelClickListener implements DialogInterface.OnClickListener {
	final AcVoucherList list;

	VoucherCancelClickListener(AcVoucherList list) {
		this.list = list;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	} 
}
