/*
 * Serializable holder for a raw List of sessions, reached from a day entry through its session
 * field.
 */
package com.melremex.salonapps.craft.entities;

import java.io.Serializable;
import java.util.List;

public class JSEnSession implements Serializable {

	private static final long serialVersionUID = 1L;

	private List session;
	
	public List getSession() {
		return session;
	}

	public void setSession(List session) {
		this.session = session;
	}
	
}
