/*
 * Handles the confirm button of a voucher dialog by passing the voucher chosen when the dialog was
 * built to AcVoucherList.showRedeemedVoucher.
 */
package com.melremex.salonapps.craft.screens;

import android.content.DialogInterface;

import com.melremex.salonapps.craft.entities.EnVoucher;

class VoucherConfirmClickListener implements DialogInterface.OnClickListener {
	final AcVoucherList list;
	final EnVoucher voucher;

	VoucherConfirmClickListener(AcVoucherList list, EnVoucher voucher) {
		this.list = list;
		this.voucher = voucher;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		list.showRedeemedVoucher(voucher);
	}
}
