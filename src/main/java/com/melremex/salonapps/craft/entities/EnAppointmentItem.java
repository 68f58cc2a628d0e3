/*
 * Holds the date, time and status reported for one booking request, keyed by its request id. Every
 * field starts as empty text, so a value the reply never sets reads as "" rather than null.
 */
package com.melremex.salonapps.craft.entities;

/**
 * Status of one booking request as the server reports it.
 */
public class EnAppointmentItem {

	private String requestId = "";
	private String date = "";
	private String time = "";
	private String status = "";

	public String getRequestId() {
		return requestId;
	}

	public String getDate() {
		return date;
	}

	public String getTime() {
		return time;
	}

	public String getStatus() {
		return status;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
