/*
 * Serializable wrapper around one app item, the root of the tree of app, venue, info, services,
 * hours and referrals objects.
 */
package com.melremex.salonapps.craft.entities;

import java.io.Serializable;

public class JSEnApp implements Serializable {

	private static final long serialVersionUID = 1L;
	private JSEnAppItem app;
	
	public JSEnAppItem getApp() {
		return app;
	}

	public void setApp(JSEnAppItem app) {
		this.app = app;
	}
}
