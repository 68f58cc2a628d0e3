/*
 * Carries app metadata read from JSON, where the SerializedName tags name the exact keys, here the
 * same as the field names. The venue field has no tag, so it is matched by its own name. Every
 * value stays a string, the date, version and currency included, so any parsing or comparison of
 * them is left to callers.
 */
package com.melremex.salonapps.craft.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * App metadata mapped from JSON.
 */
public class JSEnAppItem implements Serializable {

	private static final long serialVersionUID = 1L;
	@SerializedName("appid")
	private String appid;
	@SerializedName("appname")
	private String appname;
	@SerializedName("appdate")
	private String appdate;
	@SerializedName("appversion")
	private String appversion;
	@SerializedName("currency")
	private String currency;
	/**
	 * Nested venue object holding the name, info, services, hours and referrals.
	 */
	private JSEnVenue venue;
	
	public String getAppdate() {
		return appdate;
	}
	public String getAppid() {
		return appid;
	}

	public String getAppname() {
		return appname;
	}

	public String getAppversion() {
		return appversion;
	}

	public String getCurrency() {
		return currency;
	}

	public JSEnVenue getVenue() {
		return venue;
	}

	public void setAppdate(String appdate) {
		this.appdate = appdate;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public void setAppversion(String appversion) {
		this.appversion = appversion;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setVenue(JSEnVenue venue) {
		this.venue = venue;
	}
}
