/*
 * Holds the salon's postal address and map coordinates as plain text. Every field starts empty, so
 * screens can join them into display lines without null checks.
 */
package com.melremex.salonapps.craft.entities;

/**
 * Address and coordinates of the salon; all fields start empty.
 */
public class EnLocation {

	private String street = "";
	private String city = "";
	private String state = "";
	private String zipCode = "";
	/**
	 * Latitude and longtitude are stored as text, not numbers. The info screen only tests whether
	 * either one has text, and the map screen puts both into its page URL as they are.
	 */
	private String latitude = "";
	private String longtitude = "";

	public String getStreet() {
		return street;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getZipCode() {
		return zipCode;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongtitude() {
		return longtitude;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongtitude(String longtitude) {
		this.longtitude = longtitude;
	}
}
