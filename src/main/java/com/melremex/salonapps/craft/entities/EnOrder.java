package com.melremex.salonapps.craft.entities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order line with prices, options and amount. Price and base price are the same field.
 */
public class EnOrder {
	
    private String name;
    private String id;
    private float pricePaid;
    private float price;
    private String quantity;
    private String time;
    private String amount;
    private List optionName;
    private List listOption;

    
    public EnOrder(){
    	this.name = "";
    	this.id = "";
    	this.pricePaid = 0;
    	this.price = 0;
    	this.quantity = "";
    	this.time = "0";
    	this.amount = "1";
    	optionName = new ArrayList();
    	listOption = new ArrayList();
    }
    
    /**
     * Leaves quantity, time and amount null. The option lists are shared with the source, so
     * changing one order's options changes the other's.
     */
    public EnOrder(EnOrder order){
    	this.id = order.getId();
    	this.name = order.getName();
    	this.price = order.getBasePrice();
    	this.pricePaid = order.getPricePaid();
    	this.optionName = order.getOptionName();
    	this.listOption = order.getListOption();
    }
    
    /**
     * Removes every option name that equals id, ignoring case. The i-- step rechecks the index
     * after a removal shifts the list left; without it, adjacent matches would be skipped.
     */
    public void clearOption(String id){
    	
    	for(int i = 0; i < optionName.size(); i++){
    		if(((String) optionName.get(i)).equalsIgnoreCase(id)){
        		optionName.remove(i);
        		i--;
    		}
    	}
    }

	/**
	 * @return the amount
	 */
	public String getAmount() {
		return amount;
	}

	/**
	 * @return the basePrice
	 */
	public float getBasePrice() {
		return price;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
    
	/**
	 * Builds the JSON sent for this order. Time is always 0 and amount always "1", whatever the
	 * fields hold. Every listOption element must be an EnMenuItemOption, or the cast fails.
	 */
	public JSONObject getJsonObject() throws JSONException {
		    	
    	JSONObject JSonOrder = new JSONObject();
    	
 		JSonOrder.put("name", this.getName());
 		JSonOrder.put("id", this.getId());
 		JSonOrder.put("price", this.getBasePrice());
 		JSonOrder.put("time", 0);
 		
 		JSONArray jArray = new JSONArray();
		
 		List array = new ArrayList();
 		
 		for(int i = 0; i < this.listOption.size(); i++){
 			
 			JSONObject option = new JSONObject();
 			option.put("name", ((EnMenuItemOption) this.listOption.get(i)).getName());
 			option.put("id", ((EnMenuItemOption) this.listOption.get(i)).getId());
 			option.put("price", ((EnMenuItemOption) this.listOption.get(i)).getPrice());
 			option.put("time", "0");
 			
 			array.add(option);
 		}
 		
 		for(int i = 0; i < array.size(); i++){
 			jArray.put(array.get(i));
 		}
 		
 		JSonOrder.put("options", jArray);
 		JSonOrder.put("amount", "1");
 		
 		return JSonOrder;
 	}
	
	/**
	 * @return the listOption
	 */
	public List getListOption() {
		return listOption;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	

	/**
	 * @return the optionName
	 */
	public List getOptionName() {
		return optionName;
	}

	/**
	 * @return the price
	 */
	public float getPrice() {
		return price;
	}
	
	/**
	 * @return the pricePaid
	 */
	public float getPricePaid() {
		return pricePaid;
	}
	
	/**
	 * @return the quantity
	 */
	public String getQuantity() {
		return quantity;
	}
	
	/**
	 * @return the time
	 */
	public String getTime() {
		return time;
	}

	/**
	 * Orders match when their names are equal ignoring case and their paid prices are exactly
	 * equal as floats.
	 */
	public boolean isOnOrderList(EnOrder order){
		if((order.getName().equalsIgnoreCase(this.name)) && order.getPricePaid() == this.pricePaid){
			return true;
		}else{
			return false;
		}	
	}

	/**
	 * Uses nothing from this; it builds a new order from the argument. The new order shares the
	 * argument's option lists.
	 */
	public EnOrder newEnOrder(EnOrder order){
		
		EnOrder NewOrder = new EnOrder();
		NewOrder.setId(order.getId());
		NewOrder.setName(order.getName());
		NewOrder.setPrice(order.getBasePrice());
		NewOrder.setPricePaid(order.getPricePaid());
		NewOrder.setOptionName(order.getOptionName());
		NewOrder.setListOption(order.getListOption());
		
		return NewOrder;
	}
	
	/**
	 * Removes the first element that equals option by equals().
	 */
	public void removeOptionOnList(EnMenuItemOption option){
		this.listOption.remove(option);
	}
	
	/**
	 * @param amount the amount to set
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * @param basePrice the basePrice to set
	 */
	public void setBasePrice(float basePrice) {
		this.price = basePrice;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param listOption the listOption to set
	 */
	public void setListOption(List listOption) {
		this.listOption = listOption;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	
	/**
	 * @param optionName the optionName to set
	 */
	public void setOptionName(List optionName) {
		this.optionName = optionName;
	}
	
	/**
	 * @param price the price to set
	 */
	public void setPrice(float price) {
		this.price = price;
	}
	
	/**
	 * @param pricePaid the pricePaid to set
	 */
	public void setPricePaid(float pricePaid) {
		this.pricePaid = pricePaid;
	}
	
	/**
	 * @param quantity the quantity to set
	 */
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	
	/**
	 * @param time the time to set
	 */
	public void setTime(String time) {
		this.time = time;
	}
}
