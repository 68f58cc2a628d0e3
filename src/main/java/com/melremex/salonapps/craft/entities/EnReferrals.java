package com.melremex.salonapps.craft.entities;

/**
 * Referral settings for email, social and text channels. No constructor sets anything, so every
 * getter can return null.
 */
public class EnReferrals {

	private EnReferralsEmail email;
	private EnReferralsFacebook facebook;
	private String sms;
	private String specialoffer;
	
	/**
	 * @return the email
	 */
	public EnReferralsEmail getEmail() {
		// Returns null until setEmail is called.
		return email;
	}

	/**
	 * @return the facebook
	 */
	public EnReferralsFacebook getFacebook() {
		return facebook;
	}

	/**
	 * @return the sms
	 */
	public String getSms() {
		return sms;
	}

	/**
	 * @return the specialoffer
	 */
	public String getSpecialoffer() {
		return specialoffer;
	}

	/**
	 * @param email the email to set
	 */
	public void setEmail(EnReferralsEmail email) {
		this.email = email;
	}

	/**
	 * @param facebook the facebook to set
	 */
	public void setFacebook(EnReferralsFacebook facebook) {
		this.facebook = facebook;
	}

	/**
	 * @param sms the sms to set
	 */
	public void setSms(String sms) {
		this.sms = sms;
	}

	/**
	 * @param specialoffer the specialoffer to set
	 */
	public void setSpecialoffer(String specialoffer) {
		this.specialoffer = specialoffer;
	}
}
