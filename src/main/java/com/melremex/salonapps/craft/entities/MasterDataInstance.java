/*
 * Holds every setting, label and list the screens read from the salon data. A lazily built shared
 * instance holds the bundled copy, and a subclass holds the server's copy. Parsing code gets an
 * instance from getMasterDataInstanceToParse and fills it through setters, and screens then read
 * it through getters. Switches such as showHours and showAddress are text that other code compares
 * with "on". Only setCheckInsRequired and setObjInfo check their argument; every other setter
 * stores what it is given, null included.
 */
package com.melremex.salonapps.craft.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * The salon's master data as parsed from salonapp.xml. One shared instance holds the bundled data;
 * {@link NetMasterDataInstance} holds the server's copy. Strings start empty, lists start empty,
 * and the order list is one list shared by every instance, so every screen sees the same order.
 */
public class MasterDataInstance {

	private static MasterDataInstance masterInstance = null;
	/**
	 * Static and final, so this one list is never replaced. Clearing it clears the order for the
	 * bundled data and for every server copy alike.
	 */
	private static final List<EnOrder> listOrder = new ArrayList<EnOrder>();
	private String appName = "";
	private String appVersion = "";
	private String appDate = "";
	private String appID = "";
	private String currency = "";
	private String bookingTabStatus = "";
	private String qrScannerStatus = "";
	private String galleryTabStatus = "";
	private String checkInText = "";
	private String checkinTerms = "";
	private String envelope = "";
	private String multipersonbooking = "";
	private String allowitembooking = "";
	private String requireaddress = "";
	private String deliveryorcollection = "";
	private String alwaysshowlocation = "";
	private String overrideoffers = "";
	private String recommend = "";
	private String qrTab = "";
	private String showHours = "";
	private String showAddress = "";
	private String webTabLabel = "";
	private String bookingLabel = "";
	private String overrideMenuLabel = "";
	private String bookingdivert = "";
	/**
	 * Stays 10 unless the data supplies a positive count.
	 */
	private int checkInsRequired = 10;
	/**
	 * Starts as an empty EnInfo, so screens can call getObjInfo().getObjLocation() without first
	 * checking for null.
	 */
	private EnInfo objInfo = new EnInfo();
	/**
	 * Unlike most fields this one starts null, and getObjReferral returns null until something
	 * sets it.
	 */
	private EnReferrals objReferral;
	/**
	 * A raw list whose entries the info screen casts to EnDay, and each day's sessions to
	 * EnSession.
	 */
	private List listDays = new ArrayList();
	/**
	 * The info screen casts the entries to EnMultiLocation and hides its change-location button
	 * unless there are at least two.
	 */
	private List listMultiLocations = new ArrayList();
	/**
	 * There is no setter, so parsing fills this list in place through getListMenu.
	 */
	private List<EnMenuHeader> listMenu = new ArrayList<EnMenuHeader>();

	protected MasterDataInstance() {
	}

	/**
	 * NetMasterDataInstance declares a static method of the same name. That method hides this one
	 * rather than overriding it, so the class named at the call site decides which copy is
	 * returned.
	 */
	public static MasterDataInstance getMasterDataInstance() {
		if (masterInstance == null)
			masterInstance = new MasterDataInstance();
		return masterInstance;
	}

	/**
	 * The bundled data is parsed into the shared instance.
	 */
	public static MasterDataInstance getMasterDataInstanceToParse() {
		// Unlike the subclass's version, this reuses the existing instance. Any field a new parse
		// does not set keeps its earlier value.
		return getMasterDataInstance();
	}

	/**
	 * The server's copy already is master data, with the same shared order list.
	 */
	public static MasterDataInstance getMasterFromNetMaster(NetMasterDataInstance netMaster) {
		// Nothing is copied, so a change made through the returned reference changes the server's
		// instance.
		return netMaster;
	}

	public List<EnOrder> getListOrder() {
		return listOrder;
	}

	public int getCheckInsRequired() {
		return checkInsRequired;
	}

	/**
	 * Zero is ignored, since check-ins are counted modulo this number.
	 */
	public void setCheckInsRequired(int checkInsRequired) {
		// For example, 0 or -3 keeps the current value (10 by default), while 5 replaces it.
		if (checkInsRequired > 0)
			this.checkInsRequired = checkInsRequired;
	}

	public EnInfo getObjInfo() {
		return objInfo;
	}

	public void setObjInfo(EnInfo objInfo) {
		// A null argument leaves the current object in place, so getObjInfo never returns null.
		if (objInfo != null)
			this.objInfo = objInfo;
	}

	public EnReferrals getObjReferral() {
		return objReferral;
	}

	public void setObjReferral(EnReferrals objReferral) {
		this.objReferral = objReferral;
	}

	public List getListDays() {
		return listDays;
	}

	public void setListDays(List listDays) {
		this.listDays = listDays;
	}

	public List getListMultiLocations() {
		return listMultiLocations;
	}

	public void setListMultiLocations(List listMultiLocations) {
		this.listMultiLocations = listMultiLocations;
	}

	public List<EnMenuHeader> getListMenu() {
		return listMenu;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getAppDate() {
		return appDate;
	}

	public void setAppDate(String appDate) {
		this.appDate = appDate;
	}

	/**
	 * Sent as the appid parameter of the referral code request.
	 */
	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	/**
	 * Placed directly before prices with no space. For example, "$" and 12.5 show as "$12.50" on
	 * the item detail screen.
	 */
	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getBookingTabStatus() {
		return bookingTabStatus;
	}

	public void setBookingTabStatus(String bookingTabStatus) {
		this.bookingTabStatus = bookingTabStatus;
	}

	public String getQrScannerStatus() {
		return qrScannerStatus;
	}

	public void setQrScannerStatus(String qrScannerStatus) {
		this.qrScannerStatus = qrScannerStatus;
	}

	public String getGalleryTabStatus() {
		return galleryTabStatus;
	}

	public void setGalleryTabStatus(String galleryTabStatus) {
		this.galleryTabStatus = galleryTabStatus;
	}

	public String getCheckinText() {
		return checkInText;
	}

	public void setCheckInText(String checkInText) {
		this.checkInText = checkInText;
	}

	public String getCheckinTerms() {
		return checkinTerms;
	}

	public void setCheckinTerms(String checkinTerms) {
		this.checkinTerms = checkinTerms;
	}

	public String getEnvelope() {
		return envelope;
	}

	public void setEnvelope(String envelope) {
		this.envelope = envelope;
	}

	public String getMultipersonbooking() {
		return multipersonbooking;
	}

	public void setMultipersonbooking(String multipersonbooking) {
		this.multipersonbooking = multipersonbooking;
	}

	public String getAllowitembooking() {
		return allowitembooking;
	}

	public void setAllowitembooking(String allowitembooking) {
		this.allowitembooking = allowitembooking;
	}

	public String getRequireaddress() {
		return requireaddress;
	}

	public void setRequireaddress(String requireaddress) {
		this.requireaddress = requireaddress;
	}

	public String getDeliveryorcollection() {
		return deliveryorcollection;
	}

	public void setDeliveryorcollection(String deliveryorcollection) {
		this.deliveryorcollection = deliveryorcollection;
	}

	public String getAlwaysshowlocation() {
		return alwaysshowlocation;
	}

	public void setAlwaysshowlocation(String alwaysshowlocation) {
		this.alwaysshowlocation = alwaysshowlocation;
	}

	public String getOverrideoffers() {
		return overrideoffers;
	}

	public void setOverrideoffers(String overrideoffers) {
		this.overrideoffers = overrideoffers;
	}

	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	public String getQrTab() {
		return qrTab;
	}

	public void setQrTab(String qrTab) {
		this.qrTab = qrTab;
	}

	/**
	 * The info screen lists opening hours only when this equals "on", ignoring case. Any other
	 * text, including empty, hides them.
	 */
	public String getShowHours() {
		return showHours;
	}

	public void setShowHours(String showHours) {
		this.showHours = showHours;
	}

	public String getShowAddress() {
		return showAddress;
	}

	public void setShowAddress(String showAddress) {
		this.showAddress = showAddress;
	}

	public String getWebTabLabel() {
		return webTabLabel;
	}

	public void setWebTabLabel(String webTabLabel) {
		this.webTabLabel = webTabLabel;
	}

	public String getBookingLabel() {
		return bookingLabel;
	}

	public void setBookingLabel(String bookingLabel) {
		this.bookingLabel = bookingLabel;
	}

	public String getOverrideMenuLabel() {
		return overrideMenuLabel;
	}

	public void setOverrideMenuLabel(String overrideMenuLabel) {
		this.overrideMenuLabel = overrideMenuLabel;
	}

	public String getBookingdivert() {
		return bookingdivert;
	}

	public void setBookingdivert(String bookingdivert) {
		this.bookingdivert = bookingdivert;
	}
}
