/*
 * Handler for the No button of the clear-order prompt; it only dismisses the prompt and leaves the
 * order list unchanged.
 */
package com.melremex.salonapps.craft.screens;

import android.content.DialogInterface;

class ClearOrderCancelListener implements DialogInterface.OnClickListener {
	final ClearOrderClickListener parent;

	ClearOrderCancelListener(ClearOrderClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
