/*
 * Keeps the voucher list, saved as a JSON array under the "vouchers" preference key. The
 * constructor loads the saved list. RefreshVouchers adds vouchers from the service whose codes are
 * not already held, matching codes without regard to case, and then saves. CloseVoucher marks a
 * voucher redeemed, saves, and notifies the service on a background thread when
 * NetworkUtils.isNetworkAvailable reports true.
 */
package com.melremex.salonapps.craft.utilities;

import android.content.Context;

import com.google.gson.Gson;
import com.melremex.salonapps.craft.network.ApiClient;
import com.melremex.salonapps.craft.preferences.PreferenceStore;
import com.melremex.salonapps.craft.entities.EnVoucher;

import java.util.ArrayList;
import java.util.List;

public class VoucherManager {
	private List Vouchers;
	PreferenceStore config;

	public VoucherManager(PreferenceStore pref) {
		config = pref;
		loadVouchersFromPref();
	}
 
	private void closeVoucherApi(String voucherNumber, Context context) {
		if(NetworkUtils.isNetworkAvailable(context))
		{
			new Thread(new CloseVoucherTask(this,voucherNumber)).start();
		}
	}
	
	private void loadVouchersFromPref()
	{
		Vouchers = new ArrayList();
		
		String prefVouchers = config.getString("vouchers", "");
		AppLog.logInfo("Loaded from pref " + prefVouchers);
		
		if(!prefVouchers.isEmpty())
		{
			Gson gson = new Gson();
			for (EnVoucher vchTmp : gson.fromJson(prefVouchers, EnVoucher[].class)) {
				Vouchers.add(vchTmp);
			}
		}
	}
	
	private Boolean hasCode(String voucher_code)
	{
		for (Object voucher : Vouchers) {
			if(((EnVoucher)voucher).voucher_code.equalsIgnoreCase(voucher_code))
			{
				return true;
			}
		}
		return false;
	}

	public void CloseVoucher(EnVoucher voucher, Context context) {
		// The voucher is saved locally before the remote call, so it stays redeemed even if the
		// call fails or there is no network.
		voucher.redeemed = "1";
		SaveVouchers();
		
		closeVoucherApi(voucher.voucher_code, context);
	}

	public List GetOpenVouchers() {
		List openVouchers = new ArrayList();

		for (Object voucher : Vouchers) {
			if(((EnVoucher)voucher).redeemed.equalsIgnoreCase("0"))
			{
				openVouchers.add(((EnVoucher)voucher));
			}
		}
		
		return openVouchers;
	}
	
	// -1 error while refreshing
	// 1 new vouchers found
	// 2 voucher up to date 
	public int RefreshVouchers() {
		
		int result = -1;
		
		try {
			String url = "https://api.voucherservice.example/getvouchers.aspx?apiversion=2&instanceid=" + config.getString("INSTANCE_ID", "");
			
			String vouchersResult = ApiClient.get(url);
			
			Boolean isNew = false;
					
			if(vouchersResult != null)
			{
				Gson gson = new Gson();
				for (EnVoucher vchTmp : gson.fromJson(vouchersResult, EnVoucher[].class)) {
					// Vouchers already held are kept as they are, so changes the service sends for
					// a known code, such as its redeemed state, are not applied.
					if(!hasCode(vchTmp.voucher_code))
					{
						Vouchers.add(vchTmp);
						isNew = true;
					}
				}
				
				SaveVouchers();
			}
			
			// A null response also gives 2, since only an exception leaves the result at -1.
			result = isNew ? 1 : 2;
			
		} catch (Exception e) {
			AppLog.logError("Exception getVoucher " + e);
		}
		
		return result;
	}
	
	public void SaveVouchers()
	{
		Gson gson = new Gson();
		String prefVouchers =  gson.toJson(Vouchers.toArray());
		config.putString("vouchers", prefVouchers);
		
		
		
		AppLog.logInfo("Saved to pref " +prefVouchers);
	}
	

}
