/*
 * One day entry, pairing a name read from the JSON key name with a nested session holder that
 * wraps a list.
 */
package com.melremex.salonapps.craft.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JSEnDayItem implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("name")
	private String name;
	private JSEnSession session;
	
	public String getName() {
		return name;
	}

	public JSEnSession getSession() {
		return session;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSession(JSEnSession session) {
		this.session = session;
	}
	
}
