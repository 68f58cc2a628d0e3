package com.melremex.salonapps.craft.entities;

/**
 * The server's answer to a booking request: the id it was stored under.
 */
public class EnBookingItem {

	private String requestId = "";

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
}
