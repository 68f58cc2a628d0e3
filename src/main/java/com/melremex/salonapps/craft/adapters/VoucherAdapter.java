/*
 * Supplies list rows for open vouchers, each showing a "Validator: " label with the voucher code,
 * and the voucher title. The adapter keeps no list of its own: count and items are read from
 * AcVoucherList.voucherManager.GetOpenVouchers() on every call. That static field must therefore
 * be non-null before the list uses the adapter, and rows follow whatever the call returns at that
 * moment.
 */
package com.melremex.salonapps.craft.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.entities.EnVoucher;
import com.melremex.salonapps.craft.screens.AcVoucherList;

public class VoucherAdapter extends BaseAdapter{

	private Activity activity;
	/**
	 * Static: each new VoucherAdapter replaces the inflater all instances share.
	 */
	private static LayoutInflater inflater = null;

	public VoucherAdapter(Activity a) {
		activity = a;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public EnVoucher getVoucher(int position){
		return (EnVoucher)AcVoucherList.voucherManager.GetOpenVouchers().get(position);
	}

	@Override
	public int getCount(){
		return AcVoucherList.voucherManager.GetOpenVouchers().size();
	}

	@Override
	public Object getItem(int position){
		return getVoucher(position);
	}

	@Override
	public long getItemId(int arg0){
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){

		//can we recycle a view
		VoucherHolder holder;
		if(convertView==null) {
			// A new row is inflated without a parent, and its three views are cached in a
			// VoucherHolder tag.
			convertView = inflater.inflate(R.layout.voucher_layout, null);
			holder = new VoucherHolder();
			holder.code = (TextView)convertView.findViewById(R.id.txv_voucher_code);
			holder.description = (TextView)convertView.findViewById(R.id.txv_voucher_desc);
			holder.redeemButton = (Button)convertView.findViewById(R.id.txv_redeem_voucher);
			convertView.setTag(holder);
		} else {
			//recycle existing view
			holder = (VoucherHolder)convertView.getTag();
		}

		EnVoucher c = getVoucher(position);
		if(c != null){
			holder.code.setText("Validator: " + c.voucher_code);
			holder.description.setText(c.title);
		}

		return convertView;

	}

}
