package com.melremex.salonapps.craft.entities;

/**
 * Location entry whose coordinates are held as strings, not numbers.
 */
public class EnMultiLocation {

	private String mappid;
	private String name;
	private String mLat;
	private String mLong;

	
	/**
	 * All fields start as empty strings rather than null, so getters never return null until a
	 * setter stores one.
	 */
	public EnMultiLocation(){
		this.mappid = "";
		this.name = "";
		this.mLat = "";
		this.mLong = "";
	}
	
	/**
	 * Field-by-field copy. Strings are immutable, so the copy stays independent.
	 */
	public EnMultiLocation(EnMultiLocation location){
		this.mappid = location.getMappid();
		this.name = location.getName();
		this.mLat = location.getmLat();
		this.mLong = location.getmLong();
	}
	
	public String getMappid() {
		return mappid;
	}


	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}


	/**
	 * @return the mLat
	 */
	public String getmLat() {
		return mLat;
	}


	/**
	 * @return the mLong
	 */
	public String getmLong() {
		return mLong;
	}


	/**
	 * @param mappid the mappid to set
	 */
	public void setMappid(String mappid) {
		this.mappid = mappid;
	}


	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}


	/**
	 * @param mLat the mLat to set
	 */
	public void setmLat(String mLat) {
		this.mLat = mLat;
	}


	/**
	 * @param mLong the mLong to set
	 */
	public void setmLong(String mLong) {
		this.mLong = mLong;
	}

	
	
}
