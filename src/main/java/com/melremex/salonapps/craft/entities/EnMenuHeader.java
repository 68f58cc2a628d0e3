/*
 * Holds a named header with its list of menu items, and can write both into an Android Parcel. The
 * copy constructor builds a fresh list of the same item objects, so adding or removing items in
 * one header leaves the other alone, while edits to an item show in both.
 */
package com.melremex.salonapps.craft.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EnMenuHeader implements Parcelable {

	private String name;
	private List listMenuItem;
	
	public EnMenuHeader(){
		this.name = "";
		listMenuItem = new ArrayList();
	}
	
	public EnMenuHeader(EnMenuHeader header){
		listMenuItem = new ArrayList();
		this.name = header.getName();
		this.listMenuItem.addAll(header.getListMenuItem());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the listMenuItem
	 */
	public List getListMenuItem() {
		return listMenuItem;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param listMenuItem the listMenuItem to set
	 */
	public void setListMenuItem(List listMenuItem) {
		this.listMenuItem = listMenuItem;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The name goes in before the list, so whatever reads this parcel back must take them in
		// that order.
		dest.writeString(name);
		dest.writeList(listMenuItem);
	}
	
}
