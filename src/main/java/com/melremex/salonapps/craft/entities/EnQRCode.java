package com.melremex.salonapps.craft.entities;

/**
 * Pair of key and value strings. Both start empty rather than null.
 */
public class EnQRCode {

	private String key;
	private String integer;
	
	public EnQRCode() {
		this.key = "";
		this.integer = "";
	}
	
	public EnQRCode(String key, String integer) {
		this.key = key;
		this.integer = integer;
	}
	
	/**
	 * Clear all the data from this entity
	 */
	public void clearData() {
		this.key = "";
		this.integer = "";
	}
		
	/**
	 * @return the integer
	 */
	public String getInteger() {
		return integer;
	}


	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @param integer the integer to set
	 */
	public void setInteger(String integer) {
		this.integer = integer;
	}


	/**
	 * @param key the key to set
	 */
	public void setKey(String key) {
		this.key = key;
	}
	
	
}
