package com.melremex.salonapps.craft.entities;

/**
 * One opening session of a day, as open and close times.
 */
public class EnSession {

	private String open;
	private String close;

	public EnSession(){
		this.open = "";
		this.close = "";
	}

	public EnSession(EnSession session){
		this.open = session.getOpen();
		this.close = session.getClose();
	}

	public String getOpen() {
		return open;
	}

	public String getClose() {
		return close;
	}

	public void setOpen(String open) {
		this.open = open;
	}

	public void setClose(String close) {
		this.close = close;
	}
}
