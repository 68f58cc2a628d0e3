package com.melremex.salonapps.craft.entities;

/**
 * Description with a count held as text, not a number.
 */
public class EnVoucherInformation {

	private String description;
	private String strCount;
	
	public EnVoucherInformation(){
		this.description = "";
		this.strCount = "";
	}
	
	public EnVoucherInformation(String description, String strCount){
		this.description = description;
		this.strCount = strCount;
	}
	
	/**
	 * Clear all the data from this entity
	 */
	public void clearData(){
		this.description = "";
		this.strCount = "";
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return the strCount
	 */
	public String getStrCount() {
		return strCount;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param strCount the strCount to set
	 */
	public void setStrCount(String strCount) {
		this.strCount = strCount;
	}
	
	
}
