package com.melremex.salonapps.craft.entities;

/**
 * Message, link and picture of the referral post; the message holds the token "{refid}".
 */
public class EnReferralsFacebook {

	private String message = "";
	private String link = "";
	private String picture = "";

	public String getMessage() {
		return message;
	}

	public String getLink() {
		return link;
	}

	public String getPicture() {
		return picture;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
}
