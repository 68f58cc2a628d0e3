package com.melremex.salonapps.craft.entities;

/**
 * Subject and message of the referral email; the message holds the token "refid".
 */
public class EnReferralsEmail {

	private String subject = "";
	private String message = "";

	public String getSubject() {
		return subject;
	}

	public String getMessage() {
		return message;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
