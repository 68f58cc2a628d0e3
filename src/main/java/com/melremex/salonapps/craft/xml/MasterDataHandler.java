/*
 * Builds the app's master data from the event stream of the salon app XML. onStart fetches the
 * MasterDataInstance to fill. onStartElement creates a new entity when a container tag opens and
 * sets context or flags that tell later tags which entity they belong to. The inherited onText
 * keeps the latest text. onEndElement writes that text to the matching field and, when a container
 * closes, attaches the entity to its parent, for list containers by appending a new object built
 * from it. Containers must therefore open before their children close, and tag names match
 * case-insensitively.
 */
package com.melremex.salonapps.craft.xml;

import com.melremex.salonapps.craft.entities.EnDay;
import com.melremex.salonapps.craft.entities.EnExtraInfo;
import com.melremex.salonapps.craft.entities.EnInfo;
import com.melremex.salonapps.craft.entities.EnLocation;
import com.melremex.salonapps.craft.entities.EnMenuHeader;
import com.melremex.salonapps.craft.entities.EnMenuItem;
import com.melremex.salonapps.craft.entities.EnMenuItemOption;
import com.melremex.salonapps.craft.entities.EnMultiLocation;
import com.melremex.salonapps.craft.entities.EnReferrals;
import com.melremex.salonapps.craft.entities.EnReferralsEmail;
import com.melremex.salonapps.craft.entities.EnReferralsFacebook;
import com.melremex.salonapps.craft.entities.EnSession;
import com.melremex.salonapps.craft.entities.MasterDataInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link MasterDataHandler} is responsible to extract objects present in salonapp.xml file.
 * It take help of {@link MasterDataInstance} object to store these objects for further use.
 *
 */
public class MasterDataHandler extends BaseXmlHandler {

    /**
     * {@link MasterDataInstance} is a reference to master data object. It contains all the information parsed by this XML parser
     */
    public MasterDataInstance masterData;

    String tempText = null;


    // EnHours temporary object initialization
    /**
     * dayList temporary list of information about days of week.
     */
    List dayList = null;
    /**
     * currentDay temporary object of {@link EnDay} for the day currently being parsed
     */
    EnDay currentDay = null;
    /**
     * currentSession temporary object of {@link EnSession} for session mapping with days
     */
    EnSession currentSession = null;

    // Info temporary object initialization
    /**
     * temporary object of {@link EnInfo} holding information about store location, contacts and facebook id
     */
    EnInfo info = null;
    /**
     * temporary object of {@link EnLocation} holding information about store location and mapping
     */
    EnLocation location = null;
    // ExtraInfo temporary object initialization
    /**
     * temporary object of {@link EnExtraInfo} for the extra info entry currently being parsed
     */
    EnExtraInfo currentExtraInfo = null;


    // MenuHeader temporary object initialization
    /**
     * temporary object of {@link EnMenuHeader} helping to store menu items headers
     */
    EnMenuHeader currentHeader = null;
    /**
     * temporary object of {@link EnMenuItem} helping to store menu items
     */
    EnMenuItem currentItem = null;
    /**
     * temporary object of {@link EnMenuItemOption} for storing MenuItemOption
     */
    EnMenuItemOption currentOption = null;

    //  Referrals temporary object initialization
    /**
     * referrals temporary object of {@link EnReferrals}
     */
    EnReferrals referrals = null;
    /**
     * referralEmail temporary object of {@link EnReferralsEmail} to define options such as subject, message etc.
     */
    EnReferralsEmail referralEmail = null;
    /**
     * referralFacebook temporary object of {@link EnReferralsFacebook} to define options such as message, link etc.
     */
    EnReferralsFacebook referralFacebook = null;

    //MultiLocation temporary object initialization
    /**
     * currentMultiLocation temporary object of {@link EnMultiLocation} for the location currently being parsed
     */
    EnMultiLocation currentMultiLocation = null;
    /**
     * multiLocations temporary list of {@link EnMultiLocation} which stores list of store locations
     */
    List multiLocations = null;

    /**
     * Binds masterData to the instance meant for parsing; every app-level and list setter in
     * onEndElement writes through this field, so onStart must run before the first such end tag.
     */
    @Override
    public void onStart() {
        masterData = MasterDataInstance.getMasterDataInstanceToParse();
    }


    /**
     * Runs at each opening tag. Leaf tags only change textStep; container tags create a fresh
     * entity and set context or a flag, so that the end tags of their children, handled in
     * onEndElement, know where to store text. The checks are independent ifs, so each name is
     * tested against every branch; names such as name, id, price, message, facebook and email are
     * shared by several sections and resolved through that state.
     */
    @Override
    public void onStartElement(String localName) {
        // App-level settings create no objects here; their text is stored only when the matching
        // end tag arrives.
        if (localName.equalsIgnoreCase("appname")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("booking")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("qr")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("gallery")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("appversion")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("appdate")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("appid")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("showhours")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("showaddress")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("currency")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("multipersonbooking")) {
            textStep++;
        }

        if (localName.equalsIgnoreCase("allowitembooking")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("requireaddress")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("deliveryorcollection")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("alwaysshowlocation")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("overrideoffers")) {
            textStep++;
        }

        if (localName.equalsIgnoreCase("envelope")) {
            textStep++;
        }

        if (localName.equalsIgnoreCase("recommend")) {
            textStep++;
        }

        if (localName.equalsIgnoreCase("bookingdivert")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("multilocations")) {
            // The list lives from here until multilocations closes and is handed to masterData;
            // each multilocation end tag adds to it, so multilocation elements must sit inside
            // multilocations.
            multiLocations = new ArrayList();
            textStep = 0;
        }
        if (localName.equalsIgnoreCase("multilocation")) {
            // MULTI_LOCATION context sends the next name end tag to this location; mlat, mlong and
            // mappid write to currentMultiLocation and so must also appear inside this element.
            context = MULTI_LOCATION;
            currentMultiLocation = new EnMultiLocation();
            textStep = 0;
        }
        if (localName.equalsIgnoreCase("mlat")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("mlong")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("mappid")) {
            textStep++;
        }
        // Parsing of Hours of the day
        /** hours - list of days in a week. It contains data representing open and close of store
         *  as well as session information for different days of week. **/
        if (localName.equalsIgnoreCase("hours")) {
            // The day end tag appends to this list, so day elements must be nested inside hours.
            dayList = new ArrayList();
            textStep = 0;

        }
        /** day - represents the day in a week **/
        if (localName.equalsIgnoreCase("day")) {
            // DAY context routes the next name to this day. Setting inExtraInfo makes onText also
            // mirror text into lastValue until a later tag clears the flag.
            context = DAY;
            currentDay = new EnDay();
            inExtraInfo = true;
            textStep = 0;
        }

        if (localName.equalsIgnoreCase("name")) {
            textStep++;

        }
        /** session - contains start and end time for current day **/
        if (localName.equalsIgnoreCase("session")) {
            // A session gathers open and close times; when it closes it is attached to currentDay.
            currentSession = new EnSession();
            textStep = 0;
        }

        // Only one of these three names can match. inInfo and inReferrals tell the shared facebook
        // and email tags which section they are in; each flag is cleared when its section closes.
        if (localName.equalsIgnoreCase("open")) {
            textStep++;
        } else if (localName.equalsIgnoreCase("info")) {
            info = new EnInfo();
            textStep = 0;
            inInfo = true;
        } else if (localName.equalsIgnoreCase("referrals")) {
            referrals = new EnReferrals();
            textStep = 0;
            inReferrals = true;
        }
        /** website - contains data for store's website **/
        if (localName.equalsIgnoreCase("website")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("qrtab")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("checkinsrequired")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("checkinterms")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("checkintext")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("telephone")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("telephone_title")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("telephone2")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("telephone2_title")) {
            textStep++;
        }
        // facebook appears in info, where its end tag stores plain text, and in referrals, where
        // it opens an EnReferralsFacebook and sets inReferralFacebook so that message, link and
        // picture end tags fill it until facebook closes.
        if (localName.equalsIgnoreCase("facebook")) {
            textStep++;
            if (inReferrals) {
                referralFacebook = new EnReferralsFacebook();
                inReferralFacebook = true;
            }
        }
        if (localName.equalsIgnoreCase("twitter")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("googleplus")) {
            textStep++;
        }
        // Inside referrals, email opens an EnReferralsEmail and sets inReferralEmail so that
        // subject and message end tags fill it; inside info, only the text is stored when email
        // closes.
        if (localName.equalsIgnoreCase("email")) {
            textStep++;
            if (inReferrals) {
                referralEmail = new EnReferralsEmail();
                inReferralEmail = true;
            }
        }
        if (localName.equalsIgnoreCase("location")) {
            // The location collects street, city, state, zip_code, lat and long and is attached to
            // info when it closes, so it must appear after info has opened.
            location = new EnLocation();
            textStep = 0;
        }
        if (localName.equalsIgnoreCase("street")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("city")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("state")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("webtab")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("overridebookinglabel")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("overridemenulabel")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("zip_code")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("lat")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("long")) {
            textStep++;
        }
        // Parsing of Extra Information
        /** extrainfo - extra information entry added to the info section **/
        if (localName.equalsIgnoreCase("extrainfo")) {
            // While inExtraInfo is set, a description end tag goes to currentExtraInfo rather than
            // currentItem; title always goes to currentExtraInfo.
            inExtraInfo = true;

            currentExtraInfo = new EnExtraInfo();
            textStep = 0;
        }
        if (localName.equalsIgnoreCase("title")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("description")) {
            textStep++;
        }

        // Parsing of menu items with their options
        /** header - represents the header data for menu items **/
        if (localName.equalsIgnoreCase("header")) {
            // HEADER context routes the next name to this header; items that close before the
            // header closes are added to its menu item list.
            currentHeader = new EnMenuHeader();
            context = HEADER;

            textStep = 0;
        }
        /** item - represents individual menu item data **/
        if (localName.equalsIgnoreCase("item")) {
            // Clearing inExtraInfo sends description to this item, and ITEM context sends the next
            // name to it.
            textStep = 0;
            inExtraInfo = false;
            currentItem = new EnMenuItem();
            context = ITEM;
        }
        if (localName.equalsIgnoreCase("id")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("price")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("image")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("thumbimage")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("time")) {
            textStep++;
        }
        // Clearing idForItem and priceForItem sends the next id and price end tags to this option;
        // each of those end tags sets its flag back to true. For an option holding id 7 then price
        // 5, the option gets id 7 and price 5, while a second price inside the same option would
        // go to currentItem.
        if (localName.equalsIgnoreCase("option")) {
            textStep = 0;
            idForItem = false;
            priceForItem = false;
            context = OPTION;
            currentOption = new EnMenuItemOption();
        }
        if (localName.equalsIgnoreCase("specialoffer")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("sms")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("subject")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("message")) {
            textStep++;
        }
        if (localName.equalsIgnoreCase("link")) {
            textStep++;
        }

        if (localName.equalsIgnoreCase("picture")) {
            textStep++;
        }

        if (localName.equalsIgnoreCase("")) {
            textStep++;
        } else {
            textStep = 0;
        }

    }

    /**
     * Runs at each closing tag, with text holding the content recorded by onText since the
     * previous end tag. text is reset to an empty string at the end of every call, so a leaf with
     * no text event stores an empty string.
     */
    @Override
    public void onEndElement(String localName) {
        // Assigning app name to salon app Master Data object
        if (localName.equalsIgnoreCase("appname")) {
            // Top-level settings are stored on masterData as raw strings, without trimming or
            // checks.
            masterData.setAppName(text);
        }
        if (localName.equalsIgnoreCase("booking")) {
            masterData.setBookingTabStatus(text);
        }
        if (localName.equalsIgnoreCase("qr")) {
            masterData.setQrScannerStatus(text);
        }
        if (localName.equalsIgnoreCase("gallery")) {
            masterData.setGalleryTabStatus(text);
        }
        if (localName.equalsIgnoreCase("appversion")) {
            masterData.setAppVersion(text);
        }
        if (localName.equalsIgnoreCase("appdate")) {
            masterData.setAppDate(text);
        }
        if (localName.equalsIgnoreCase("appid")) {
            masterData.setAppID(text);
        }
        if (localName.equalsIgnoreCase("currency")) {
            masterData.setCurrency(text);
        }
        // The count is stored only when the whole text is one or more digits: "3" gives 3, while
        // "", " 3" or "-1" leave the previous value untouched. A digit string beyond
        // Integer.MAX_VALUE makes parseInt throw NumberFormatException.
        if (localName.equalsIgnoreCase("checkinsrequired") && text.matches("\\d+")) {
            masterData.setCheckInsRequired(Integer.parseInt(text));
        }

        if (localName.equalsIgnoreCase("envelope")) {
            masterData.setEnvelope(text);
        }

        if (localName.equalsIgnoreCase("multipersonbooking")) {
            masterData.setMultipersonbooking(text);
        }

        if (localName.equalsIgnoreCase("checkintext")) {
            masterData.setCheckInText(text);
        }
        if (localName.equalsIgnoreCase("checkinterms")) {
            masterData.setCheckinTerms(text);
        }
        if (localName.equalsIgnoreCase("allowitembooking")) {
            masterData.setAllowitembooking(text);
        }

        if (localName.equalsIgnoreCase("requireaddress")) {
            masterData.setRequireaddress(text);
        }
        if (localName.equalsIgnoreCase("deliveryorcollection")) {
            masterData.setDeliveryorcollection(text);
        }

        if (localName.equalsIgnoreCase("alwaysshowlocation")) {
            masterData.setAlwaysshowlocation(text);
        }
        if (localName.equalsIgnoreCase("overrideoffers")) {
            masterData.setOverrideoffers(text);
        }
        if (localName.equalsIgnoreCase("recommend")) {
            masterData.setRecommend(text);
        }
        if (localName.equalsIgnoreCase("qrtab")) {
            masterData.setQrTab(text);
        }
        if (localName.equalsIgnoreCase("showhours")) {
            masterData.setShowHours(text);
        }
        if (localName.equalsIgnoreCase("showaddress")) {
            masterData.setShowAddress(text);
        }
        if (localName.equalsIgnoreCase("webtab")) {
            masterData.setWebTabLabel(text);
        }
        if (localName.equalsIgnoreCase("overridebookinglabel")) {
            masterData.setBookingLabel(text);
        }
        if (localName.equalsIgnoreCase("overridemenulabel")) {
            masterData.setOverrideMenuLabel(text);
        }
        if (localName.equalsIgnoreCase("webtab")) {
            masterData.setWebTabLabel(text);
        }
        if (localName.equalsIgnoreCase("bookingdivert")) {
            masterData.setBookingdivert(text);
        }
        if (localName.equalsIgnoreCase("multilocations")) {
            // Publishes the list filled by the multilocation end tags since multilocations opened.
            masterData.setListMultiLocations(multiLocations);
        }
        if (localName.equalsIgnoreCase("multilocation")) {
            // The finished location is passed to the EnMultiLocation constructor and the result is
            // appended; context is reset so that later name tags are not routed here.
            EnMultiLocation temp = new EnMultiLocation(currentMultiLocation);
            multiLocations.add(temp);
            currentMultiLocation = null;
            context = NONE;
        }
        if (localName.equalsIgnoreCase("mlat")) {
            currentMultiLocation.setmLat(text);
        }
        if (localName.equalsIgnoreCase("mlong")) {
            currentMultiLocation.setmLong(text);
        }
        if (localName.equalsIgnoreCase("mappid")) {
            currentMultiLocation.setMappid(text);
        }
        // Assigning name according to the current context
        if (localName.equalsIgnoreCase("name")) {
            // name is routed by the current context, then context drops to NONE, so only the first
            // name after a container opens is stored. In an item with an option, the item's name
            // is stored under ITEM, the option start tag sets OPTION, and the option's name goes
            // to the option. A name that arrives while context is NONE is ignored.
            if (DAY == context) {
                currentDay.setDayName(text);
            } else if (HEADER == context) {
                currentHeader.setName(text);
            } else if (ITEM == context) {
                currentItem.setName(text);
            } else if (OPTION == context) {
                currentOption.setName(text);
            } else if (MULTI_LOCATION == context) {
                currentMultiLocation.setName(text);
            }
            context = NONE;
        }
        // Assigning value to Hours object
        if (localName.equalsIgnoreCase("hours")) {
            // Hands the day list to masterData once all days have been added.
            masterData.setListDays(dayList);
        }
        if (localName.equalsIgnoreCase("open")) {
            // Open and close times are trimmed, so " 09:00 " is stored as "09:00"; both write to
            // currentSession and so must sit inside a session.
            currentSession.setOpen(text.trim());
        }
        if (localName.equalsIgnoreCase("close")) {
            currentSession.setClose(text.trim());
        }

        if (localName.equalsIgnoreCase("session")) {
            // A session that closes with no open day gets a new EnDay to hold it; a later day
            // start tag replaces that object with a fresh one.
            if (currentDay == null)
                currentDay = new EnDay();
            EnSession temp1 = new EnSession(currentSession);
            currentDay.getListSession().add(temp1);
            currentSession = null;
        }
        if (localName.equalsIgnoreCase("day")) {
            // The day is passed to the EnDay constructor and the result is appended to dayList;
            // clearing inExtraInfo stops onText from mirroring text into lastValue.
            EnDay temp1 = new EnDay(currentDay);
            dayList.add(temp1);
            currentDay = null;
            inExtraInfo = false;
            context = NONE;
        } else if (localName.equalsIgnoreCase("info")) {
            // info and referrals are published to masterData when they close, and their section
            // flags are cleared, so later facebook or email tags no longer route to them.
            masterData.setObjInfo(info);
            textStep = 0;
            inInfo = false;
        } else if (localName.equalsIgnoreCase("referrals")) {
            masterData.setObjReferral(referrals);
            textStep = 0;
            inReferrals = false;
        }

        if (localName.equalsIgnoreCase("website")) {
            // website is trimmed. The other info fields below keep their text as is, and all of
            // them need info to have been created by an info start tag.
            info.setWebsite(text.trim());
        }

        if (localName.equalsIgnoreCase("telephone")) {
            info.setTelephone(text);
        }
        if (localName.equalsIgnoreCase("telephone_title")) {
            info.setTelehone1desc(text);
        }
        if (localName.equalsIgnoreCase("telephone2_title")) {
            info.setTelephone2desc(text);
        }
        if (localName.equalsIgnoreCase("telephone2")) {
            info.setTelephone2(text);
        }
        if (localName.equalsIgnoreCase("facebook")) {
            // Inside info, the text is stored. Inside referrals, the object filled since facebook
            // opened is attached to referrals, and clearing inReferralFacebook ends the routing of
            // message, link and picture.
            if (inInfo) {
                info.setFacebook(text);
            }
            if (inReferrals) {
                referrals.setFacebook(referralFacebook);
                inReferralFacebook = false;
            }
        }
        if (localName.equalsIgnoreCase("twitter")) {
            info.setTwitter(text);
        }
        if (localName.equalsIgnoreCase("googleplus")) {
            info.setGooglePlus(text);
        }
        if (localName.equalsIgnoreCase("email")) {
            // Same split as facebook: plain text for info, and the filled EnReferralsEmail object
            // for referrals.
            if (inInfo) {
                info.setEmail(text);
            }
            if (inReferrals) {
                referrals.setEmail(referralEmail);
                inReferralEmail = false;
            }
        }
        if (localName.equalsIgnoreCase("location")) {
            // The location's child end tags have set its fields before this point, so the object
            // is complete when it is attached.
            info.setObjLocation(location);
        }
        if (localName.equalsIgnoreCase("street")) {
            // These write to the object created by the last location start tag.
            location.setStreet(text);
        }
        if (localName.equalsIgnoreCase("city")) {
            location.setCity(text);
        }
        if (localName.equalsIgnoreCase("state")) {
            location.setState(text);
        }
        if (localName.equalsIgnoreCase("zip_code")) {
            location.setZipCode(text);
        }
        if (localName.equalsIgnoreCase("lat")) {
            location.setLatitude(text);
        }
        if (localName.equalsIgnoreCase("long")) {
            location.setLongtitude(text);
        }
        if (localName.equalsIgnoreCase("extrainfo")) {
            inExtraInfo = false;
            // The entry is passed to the EnExtraInfo constructor and the result is appended to
            // info's extra info list; clearing inExtraInfo routes a later description to the menu
            // item.
            EnExtraInfo temp1 = new EnExtraInfo(currentExtraInfo);
            info.getListExtraInfo().add(temp1);
            currentExtraInfo = null;
        }
        if (localName.equalsIgnoreCase("title")) {
            currentExtraInfo.setTitle(text);
        }
        if (localName.equalsIgnoreCase("description")) {
            // A description inside an extrainfo goes to the extra info entry; one inside an item,
            // whose start tag cleared inExtraInfo, goes to currentItem.
            if (inExtraInfo)
                currentExtraInfo.setDescription(text);
            else
                currentItem.setDescription(text);
        }
        if (localName.equalsIgnoreCase("image")) {
            // image and thumbimage always target currentItem.
            currentItem.setImage(text);
        }
        if (localName.equalsIgnoreCase("thumbimage")) {
            currentItem.setThumbImage(text);
        }

        if (localName.equalsIgnoreCase("info")) {
            masterData.setObjInfo(info);
        }
        if (localName.equalsIgnoreCase("item")) {
            inExtraInfo = false;
            context = NONE;
            // The item is passed to the EnMenuItem constructor and the result is appended to the
            // current header's list, so items must be nested in a header.
            EnMenuItem temp1 = new EnMenuItem(currentItem);
            currentHeader.getListMenuItem().add(temp1);
            currentItem = null;
        }
        if (localName.equalsIgnoreCase("id")) {
            // id goes to the option only right after an option opens; resetting idForItem
            // afterwards returns later ids to the item.
            if (idForItem) {
                currentItem.setId(text);
            } else {
                currentOption.setId(text);
            }
            idForItem = true;
        }
        if (localName.equalsIgnoreCase("price")) {
            // price uses the same one-shot routing through priceForItem.
            if (priceForItem) {
                currentItem.setPrice(text);
            } else {
                currentOption.setPrice(text);
            }
            priceForItem = true;
        }
        if (localName.equalsIgnoreCase("time")) {
            // time always targets currentOption, which is set only between an option's start and
            // end tags.
            currentOption.setTime(text);
        }
        if (localName.equalsIgnoreCase("option")) {
            // The option is appended to the current item's option list, so the item must still be
            // open.
            EnMenuItemOption temp1 = new EnMenuItemOption(currentOption);
            currentItem.getListItemOption().add(temp1);
            currentOption = null;
        }
        if (localName.equalsIgnoreCase("header")) {
            // The header, with all its items, is passed to the EnMenuHeader constructor and the
            // result is appended to masterData's menu list.
            EnMenuHeader temp1 = new EnMenuHeader(currentHeader);
            masterData.getListMenu().add(temp1);
            currentHeader = null;
        }

        if (localName.equalsIgnoreCase("specialoffer")) {
            // specialoffer and sms write to the referrals object, so they belong inside referrals.
            referrals.setSpecialoffer(text);
        }
        if (localName.equalsIgnoreCase("sms")) {
            referrals.setSms(text);
        }
        if (localName.equalsIgnoreCase("subject")) {
            // Referral sub-fields are stored only while their email or facebook element is open;
            // outside it they are dropped.
            if (inReferralEmail) {
                referralEmail.setSubject(text);
            }
        }
        if (localName.equalsIgnoreCase("message")) {
            // message is shared: it fills the referral email message or the referral facebook
            // message, depending on which element is open.
            if (inReferralEmail) {
                referralEmail.setMessage(text);
            }
            if (inReferralFacebook) {
                referralFacebook.setMessage(text);
            }
        }
        if (localName.equalsIgnoreCase("link")) {
            if (inReferralFacebook) {
                referralFacebook.setLink(text);
            }
        }
        if (localName.equalsIgnoreCase("picture")) {
            if (inReferralFacebook) {
                referralFacebook.setPicture(text);
            }
        }
        // Clearing text here keeps one tag's content from reaching the next end tag, such as a
        // container's close right after its last child.
        text = "";
    }
}
