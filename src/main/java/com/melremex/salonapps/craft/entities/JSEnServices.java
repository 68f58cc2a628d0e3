/*
 * Serializable wrapper linking the venue to its service headers; the field carries no
 * SerializedName tag.
 */
package com.melremex.salonapps.craft.entities;

import java.io.Serializable;

public class JSEnServices implements Serializable {

	private static final long serialVersionUID = 1L;

	private JSEnServiceHeader services;

	public JSEnServiceHeader getServices() {
		return services;
	}

	public void setServices(JSEnServiceHeader services) {
		this.services = services;
	}
}
