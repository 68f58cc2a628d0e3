/*
 * Runnable that registers this device with the booking service by a GET carrying the stored
 * registration_id, APP_ID and INSTANCE_ID values read from TabGroupActivity's static settings.
 */
package com.melremex.salonapps.craft.screens;

import com.melremex.salonapps.craft.network.ApiClient;
import com.melremex.salonapps.craft.utilities.AppLog;

class RegisterDeviceTask implements Runnable {
	final TabGroupActivity tabGroup;

	RegisterDeviceTask(TabGroupActivity tabGroup) {
		this.tabGroup = tabGroup;
	}

	@Override
    public void run() {
		try {
			String deviceToken = TabGroupActivity.settings.getString("registration_id", "");
			String appId = TabGroupActivity.settings.getString("APP_ID", "");
			String instanceId = TabGroupActivity.settings.getString("INSTANCE_ID", "");
			AppLog.logInfo("REGISTRATION instanceid:"+ instanceId);

			// Missing values go out as empty parameters; the reply is only logged, and any
			// exception is printed and swallowed so the thread ends quietly.
			String response = ApiClient.get("https://api.bookingservice.example/register.aspx?appid=" + appId + "&instanceid=" + instanceId + "&device=android&devicetoken=" + deviceToken);
			AppLog.logInfo("REGISTERED: "+ response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
