/*
 * Runs on a background thread and tells the voucher service that one voucher is closed, sending
 * the voucher id and the instance id stored in preferences as query parameters.
 */
package com.melremex.salonapps.craft.utilities;

import com.melremex.salonapps.craft.network.ApiClient;

class CloseVoucherTask implements Runnable {
		final String voucherId;
		final VoucherManager manager;

		CloseVoucherTask(VoucherManager vm,String voucherId) {
			this.voucherId = voucherId;
			this.manager = vm;
		}
		@Override
		public void run() {
			try {
				String instanceId = this.manager.config.getString("INSTANCE_ID", "");
				AppLog.logInfo("Close voucher on API: " + instanceId);
									
				ApiClient.get("https://api.voucherservice.example/closevoucher.aspx?voucherid=" +voucherId + "&instanceid="+instanceId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
};
