/*
 * Caches a voucher row's code, description and redeem button views.
 */
package com.melremex.salonapps.craft.adapters;

import android.widget.Button;
import android.widget.TextView;

class VoucherHolder {
	TextView code;
	TextView description;
	Button redeemButton;
}
