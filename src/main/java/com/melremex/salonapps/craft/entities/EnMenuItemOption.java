/*
 * Holds one option of a menu item as id, name, price text and time text, plus a checked flag. The
 * strings start empty and checked starts false. The copy constructor also carries the flag over.
 */
package com.melremex.salonapps.craft.entities;

/**
 * One option of a menu item. Checked marks it as part of the current selection on the detail
 * screen.
 */
public class EnMenuItemOption {

	private String id;
	private String name;
	/**
	 * The price is text. The item detail screen parses it and adds 0 for text that is not a
	 * number.
	 */
	private String price;
	private String time;
	private boolean checked;

	public EnMenuItemOption(){
		this.id = "";
		this.name = "";
		this.price = "";
		this.time = "";
	}

	public EnMenuItemOption(EnMenuItemOption option){
		this.id = option.getId();
		this.name = option.getName();
		this.price = option.getPrice();
		this.time = option.getTime();
		this.checked = option.isChecked();
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getTime() {
		return time;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
