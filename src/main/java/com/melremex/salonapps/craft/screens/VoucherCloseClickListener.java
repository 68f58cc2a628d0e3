/*
 * Closes the voucher list and cancels the static countdown timer; the null check covers closing
 * before any countdown was started.
 */
package com.melremex.salonapps.craft.screens;

import android.view.View;

class VoucherCloseClickListener implements View.OnClickListener {
	final AcVoucherList list;

	VoucherCloseClickListener(AcVoucherList list) {
		this.list = list;
	}

	@Override
	public void onClick(View arg0) {
		list.finish();
		if (AcVoucherList.countdownTimer != null) {
			AcVoucherList.countdownTimer.cancel();
		}
	} 
}
