/*
 * Holds one bookable menu item: its id, name, description, price text, image references and option
 * list. Every string and the list start empty, so the detail screen can check lengths and loop
 * over options without null checks.
 */
package com.melremex.salonapps.craft.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * One bookable menu item with its options. The price is kept as the text the master data gives.
 */
public class EnMenuItem {

	private String id;
	private String name;
	private String description;
	private String price;
	private String image;
	private String thumbImage;
	/**
	 * getListItemOption returns this list itself, not a copy. Checking an option on the detail
	 * screen therefore changes this item's option directly, and no setter replaces the list.
	 */
	private List<EnMenuItemOption> listItemOption;

	public EnMenuItem(){
		this.id = "";
		this.name = "";
		this.description = "";
		this.price = "";
		this.image = "";
		this.thumbImage = "";
		listItemOption = new ArrayList<EnMenuItemOption>();
	}

	/**
	 * The copy has its own option list holding the same option references as the source.
	 */
	public EnMenuItem(EnMenuItem item){
		this.id = item.getId();
		this.name = item.getName();
		this.description = item.getDescription();
		this.price = item.getPrice();
		this.image = item.getImage();
		this.thumbImage = item.getThumbImage();
		// The copy gets its own list, but the options in it are the source's. Checking an option
		// on the copy also checks it on the source.
		listItemOption = new ArrayList<EnMenuItemOption>(item.getListItemOption());
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getPrice() {
		return price;
	}

	public String getImage() {
		return image;
	}

	public String getThumbImage() {
		return thumbImage;
	}

	public List<EnMenuItemOption> getListItemOption() {
		return listItemOption;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setThumbImage(String thumbImage) {
		this.thumbImage = thumbImage;
	}
}
