/*
 * Serializable holder for a raw List of service headers, reached from the venue through its
 * services wrapper.
 */
package com.melremex.salonapps.craft.entities;

import java.io.Serializable;
import java.util.List;

public class JSEnServiceHeader implements Serializable {

	private static final long serialVersionUID = 1L;
	private List header;
	
	public List getHeader() {
		return header;
	}
	public void setHeader(List header) {
		this.header = header;
	}
	
}
