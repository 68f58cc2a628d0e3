/*
 * Runs one tick of the voucher countdown: it decrements the static seconds counter and toasts the
 * new value. When the counter reaches exactly 0, it stops the timer and shows the voucher list.
 */
package com.melremex.salonapps.craft.screens;

import android.widget.Toast;

class VoucherCountdownTask implements Runnable {
	final AcVoucherList list;

	VoucherCountdownTask(AcVoucherList list) {
		this.list = list;
	}
	
	@Override
	public void run() {
		AcVoucherList.countdownSeconds--;
		Toast.makeText(
			list.getApplicationContext(),
			"Seconds Remaining: "+ AcVoucherList.countdownSeconds, 
			Toast.LENGTH_SHORT).show();
		
		if (AcVoucherList.countdownSeconds == 0) {
			AcVoucherList.countdownTimer.cancel();
			AcVoucherList.instance.showVoucherList();
		} 
	} 
}
