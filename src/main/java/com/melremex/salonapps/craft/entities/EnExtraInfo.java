/*
 * Holds a title and a description, both empty by default. The copy constructor takes both strings
 * from another instance, so later setters on the copy leave the source unchanged.
 */
package com.melremex.salonapps.craft.entities;

/**
 * A titled piece of extra information shown on the info screen.
 */
public class EnExtraInfo {

	private String title;
	private String description;

	public EnExtraInfo(){
		this.title = "";
		this.description = "";
	}

	public EnExtraInfo(EnExtraInfo info){
		this.title = info.getTitle();
		this.description = info.getDescription();
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
