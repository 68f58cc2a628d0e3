/*
 * Serializable holder for a list of options; the raw List declares no element type.
 */
package com.melremex.salonapps.craft.entities;

import java.io.Serializable;
import java.util.List;

public class JSEnOption implements Serializable {

	private static final long serialVersionUID = -6994624276021628562L;
	private List option;
	
	public List getOption() {
		return option;
	}
	public void setOption(List option) {
		this.option = option;
	}
	
}
