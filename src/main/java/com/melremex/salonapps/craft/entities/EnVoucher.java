/*
 * Plain public fields for one voucher, all of them kept as strings.
 */
package com.melremex.salonapps.craft.entities;

public class EnVoucher {
	
	public String creation_date;
	public String expiration_date;
	public String redeemed;
	public String title;
	public String voucher_code;
	
}
