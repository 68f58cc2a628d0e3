/*
 * Keeps one list of QR codes shared across the whole process through a lazily created single
 * instance.
 */
package com.melremex.salonapps.craft.entities;

import java.util.ArrayList;
import java.util.List;

public class ListQRCode {

	private List listQrCodes;
	private static ListQRCode MasterListQR = null;

	private ListQRCode(){
		listQrCodes = new ArrayList();
	}

	/**
	 * Builds the instance on the first call and returns that same one afterwards; the private
	 * constructor leaves this as the only way to get it.
	 */
	public static ListQRCode getMasterList(){
		if (MasterListQR == null)
			MasterListQR = new ListQRCode();
			return MasterListQR;
	}
	
	/**
	 * @return the listQrCodes
	 */
	public List getListQrCodes() {
		return listQrCodes;
	}

	/**
	 * @param listQrCodes the listQrCodes to set
	 */
	public void setListQrCodes(List listQrCodes) {
		// Replaces the list for every caller, since all of them share the one instance.
		this.listQrCodes = listQrCodes;
	}
}
