/*
 * Referral settings read from JSON: sms and specialoffer are strings under tagged keys, while
 * email and facebook are nested objects with no tag.
 */
package com.melremex.salonapps.craft.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JSEnReferrals implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("sms")
	private String sms;
	/**
	 * Same four parts as EnReferrals, with JSEnEmail and JSEnFacebook in place of its email and
	 * facebook types.
	 */
	private JSEnEmail email;
	private JSEnFacebook facebook;
	@SerializedName("specialoffer")
	private String specialoffer;
	
	
	public JSEnEmail getEmail() {
		return email;
	}
	public JSEnFacebook getFacebook() {
		return facebook;
	}
	public String getSms() {
		return sms;
	}
	public String getSpecialoffer() {
		return specialoffer;
	}
	public void setEmail(JSEnEmail email) {
		this.email = email;
	}
	public void setFacebook(JSEnFacebook facebook) {
		this.facebook = facebook;
	}
	public void setSms(String sms) {
		this.sms = sms;
	}
	public void setSpecialoffer(String specialoffer) {
		this.specialoffer = specialoffer;
	}

}
