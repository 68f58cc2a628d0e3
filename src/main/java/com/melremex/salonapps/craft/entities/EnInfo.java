package com.melremex.salonapps.craft.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact and location details. Only the telephone, location and extra-info list are set by the
 * constructor; the other fields start as null.
 */
public class EnInfo {

	private String telehone1desc;
	private String telephone;
	private String telephone2;
	private String telephone2desc;
	private String email;
	private String website;
	private EnLocation objLocation;
	private String facebook;
	private String twitter;
	private String googlePlus;
	private List listExtraInfo;
	
	/**
	 * Telephone starts empty and the location and extra-info list are created here, so callers can
	 * read or add to them without a null check. The description fields and social links stay null
	 * until set.
	 */
	public EnInfo(){
		this.telephone = "";
		objLocation = new EnLocation();
		listExtraInfo = new ArrayList();
	}
	
	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @return the facebook
	 */
	public String getFacebook() {
		return facebook;
	}

	/**
	 * @return the googlePlus
	 */
	public String getGooglePlus() {
		return googlePlus;
	}

	/**
	 * @return the listExtraInfo
	 */
	public List getListExtraInfo() {
		// Returns the live list, so changes made by the caller show up in this object.
		return listExtraInfo;
	}

	/**
	 * @return the objLocation
	 */
	public EnLocation getObjLocation() {
		return objLocation;
	}

	/**
	 * @return the telehone1desc
	 */
	public String getTelehone1desc() {
		return telehone1desc;
	}

	/**
	 * @return the telephone
	 */
	public String getTelephone() {
		return telephone;
	}

	/**
	 * @return the telephone2
	 */
	public String getTelephone2() {
		return telephone2;
	}

	/**
	 * @return the telephone2desc
	 */
	public String getTelephone2desc() {
		return telephone2desc;
	}

	/**
	 * @return the twitter
	 */
	public String getTwitter() {
		return twitter;
	}

	/**
	 * @return the website
	 */
	public String getWebsite() {
		return website;
	}

	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @param facebook the facebook to set
	 */
	public void setFacebook(String facebook) {
		this.facebook = facebook;
	}

	/**
	 * @param googlePlus the googlePlus to set
	 */
	public void setGooglePlus(String googlePlus) {
		this.googlePlus = googlePlus;
	}

	/**
	 * @param listExtraInfo the listExtraInfo to set
	 */
	public void setListExtraInfo(List listExtraInfo) {
		this.listExtraInfo = listExtraInfo;
	}

	/**
	 * @param objLocation the objLocation to set
	 */
	public void setObjLocation(EnLocation objLocation) {
		// Stores the reference passed in, so passing null replaces the default location with null.
		this.objLocation = objLocation;
	}

	/**
	 * @param telehone1desc the telehone1desc to set
	 */
	public void setTelehone1desc(String telehone1desc) {
		this.telehone1desc = telehone1desc;
	}

	/**
	 * @param telephone the telephone to set
	 */
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	/**
	 * @param telephone2 the telephone2 to set
	 */
	public void setTelephone2(String telephone2) {
		this.telephone2 = telephone2;
	}

	/**
	 * @param telephone2desc the telephone2desc to set
	 */
	public void setTelephone2desc(String telephone2desc) {
		this.telephone2desc = telephone2desc;
	}

	/**
	 * @param twitter the twitter to set
	 */
	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}

	/**
	 * @param website the website to set
	 */
	public void setWebsite(String website) {
		this.website = website;
	}
}
