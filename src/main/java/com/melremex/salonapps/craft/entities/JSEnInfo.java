/*
 * Holds a venue's contact data read from JSON. Telephone, email, website, facebook and googleplus
 * are plain strings under tagged keys, while location and extrainfo are nested objects that carry
 * no tag. Unlike EnInfo, it keeps a single telephone with no descriptions and has no twitter
 * field.
 */
package com.melremex.salonapps.craft.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JSEnInfo implements Serializable {

	private static final long serialVersionUID = 498870698535604616L;
	@SerializedName("telephone")
	private String telephone;
	@SerializedName("email")
	private String email;
	@SerializedName("website")
	private String website;
	/**
	 * Nested object with latitude, longitude and address.
	 */
	private JSEnLocation location;
	@SerializedName("facebook")
	private String facebook;
	@SerializedName("googleplus")
	private String googleplus;
	/**
	 * Nested extra-info object; it has no SerializedName tag, unlike the string fields above.
	 */
	private JSEnExtraInfo extrainfo;
	
	public String getEmail() {
		return email;
	}

	public JSEnExtraInfo getExtrainfo() {
		return extrainfo;
	}

	public String getFacebook() {
		return facebook;
	}

	public String getGoogleplus() {
		return googleplus;
	}

	public JSEnLocation getLocation() {
		return location;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getWebsite() {
		return website;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setExtrainfo(JSEnExtraInfo extrainfo) {
		this.extrainfo = extrainfo;
	}

	public void setFacebook(String facebook) {
		this.facebook = facebook;
	}

	public void setGoogleplus(String googleplus) {
		this.googleplus = googleplus;
	}

	public void setLocation(JSEnLocation location) {
		this.location = location;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setWebsite(String website) {
		this.website = website;
	}
	
}
