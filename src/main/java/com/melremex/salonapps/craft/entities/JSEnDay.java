/*
 * Serializable holder for a list of day entries; the raw List declares no element type, so
 * whatever fills it decides what the elements are.
 */
package com.melremex.salonapps.craft.entities;

import java.io.Serializable;
import java.util.List;

public class JSEnDay implements Serializable {

	private static final long serialVersionUID = 5166973238183200898L;
	private List day;
	
	public List getDay() {
		return day;
	}

	public void setDay(List day) {
		this.day = day;
	}
	
}
