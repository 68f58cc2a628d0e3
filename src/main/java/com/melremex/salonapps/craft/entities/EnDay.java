package com.melremex.salonapps.craft.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a day name and its session list. Sessions are kept as a raw list, so element types are not
 * checked here.
 */
public class EnDay {

	private String dayName;
	private List listSession = new ArrayList();
	
	public EnDay(){
		this.dayName = "";
	}
	
	/**
	 * The copy gets its own list with the same session elements, so adding or removing sessions on
	 * it does not touch the source day.
	 */
	public EnDay(EnDay day){
		this.dayName = day.dayName;
		this.listSession.addAll(day.getListSession());
	}
	
	/**
	 * @return the dayName
	 */
	public String getDayName() {
		return dayName;
	}

	/**
	 * @return the listSession
	 */
	public List getListSession() {
		return listSession;
	}

	/**
	 * @param dayName the dayName to set
	 */
	public void setDayName(String dayName) {
		this.dayName = dayName;
	}

	/**
	 * @param listSession the listSession to set
	 */
	public void setListSession(List listSession) {
		this.listSession = listSession;
	}
	
}
