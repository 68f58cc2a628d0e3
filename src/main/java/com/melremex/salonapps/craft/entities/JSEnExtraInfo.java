package com.melremex.salonapps.craft.entities;

import java.io.Serializable;

/**
 * JSON mapping placeholder; no field of it is read.
 */
public class JSEnExtraInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
