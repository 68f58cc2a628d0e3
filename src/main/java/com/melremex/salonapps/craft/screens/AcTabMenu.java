/*
 * Builds the app's main screen: a TabHost with seven tabs, each backed by a tab-group activity,
 * driven by a custom footer of labels and icons. onCreate fills the static label array, wires
 * every footer view to onClick, adds the tabs in a fixed order and selects tab 0. onClick maps
 * each footer view to one index and passes it both to highlightFooterTab and to setCurrentTab, so
 * footer slots and tab order must stay aligned. The TabHost, several views and this activity are
 * kept in static fields so other screens can reach them. Any Parse push payload on the launch
 * intent is parked in notificationData, and an instance id is stored in preferences when the check
 * in onCreate finds none.
 */
package com.melremex.salonapps.craft.screens;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.preferences.PreferenceStore;
import com.melremex.salonapps.craft.utilities.AppLog;

import java.util.UUID;

public class AcTabMenu extends TabActivity implements View.OnClickListener {
    /**
     * One footer label per tab, indexed like the tabs: 0 home, 1 services, 2 offers, 3 bookings, 4
     * gallery, 5 web tab, 6 loyalty. The slots are filled in onCreate.
     */
    private static TextView[] footerLabels = new TextView[7];
    /**
     * Static references to the running instance, overwritten on each onCreate.
     */
    public static Context activityContext;
    public static Activity currentActivity;

    /**
     * Static so other screens can switch tabs; taken from the layout's android.R.id.tabhost in
     * onCreate.
     */
    public static TabHost tabHost;

    public static LinearLayout bookingsLayout;
    public static LinearLayout galleryLayout;
    public static LinearLayout webTabLayout;
    public static LinearLayout loyaltyLayout;
    public static TextView webTabLabel;
    public static TextView offersLabel;
    public static TextView bookingLabel;
    public static TextView servicesLabel;
    public static int lastTab = 0;
    public static int lastIndex = 0;

    /**
     * Clears every footer label to transparent, then paints only the one at index white, so index
     * 3 turns just the bookings label white. An index outside 0..6 leaves all labels cleared. It
     * must run after onCreate has filled the array, because unfilled slots are null.
     */
    public static void highlightFooterTab(int index) {
        for (int i = 0; i < footerLabels.length; i++) {
            footerLabels[i].setBackgroundColor(Color.TRANSPARENT);
            if (i == index)
                footerLabels[i].setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Takes a random UUID, drops its four hyphens and uppercases it, giving 32 hex characters; for
     * example 1b4e28ba-2fa1-11d2-883f-0016d3cca427 becomes 1B4E28BA2FA111D2883F0016D3CCA427.
     */
    public String generateInstanceId() {
        String instanceId = String.valueOf(UUID.randomUUID().toString()).replaceAll("[-]", "");
        AppLog.logInfo("Random UUID String = " + instanceId.toUpperCase());
        return instanceId.toUpperCase();
    }

    @Override
    public void onBackPressed() {
        AppLog.logInfo("Back - TABVIEW");
        super.onBackPressed();
    }

    /**
     * Each footer item has two click targets, its icon and its surrounding layout, and both lead
     * to the same case. Gallery uses index 4 and bookings index 3, matching the order in which
     * onCreate adds the tabs rather than the order of these cases.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_home_icon:
            case R.id.layout_home:
                highlightFooterTab(0);
                tabHost.setCurrentTab(0);
                break;
            case R.id.btn_services_icon:
            case R.id.layout_services:
                highlightFooterTab(1);
                tabHost.setCurrentTab(1);
                break;
            case R.id.btn_special_icon:
            case R.id.layout_special_offer:
                highlightFooterTab(2);
                tabHost.setCurrentTab(2);
                break;
            case R.id.btn_gallery_icon:
            case R.id.layout_gallery:
                highlightFooterTab(4);
                tabHost.setCurrentTab(4);
                break;
            case R.id.btn_booking_icon:
            case R.id.layout_bookings:
                highlightFooterTab(3);
                tabHost.setCurrentTab(3);
                break;
            case R.id.btn_webtab_icon:
            case R.id.layout_webtab:
                highlightFooterTab(5);
                tabHost.setCurrentTab(5);
                break;
            case R.id.btn_loyalty_icon:
            case R.id.layout_loyalty:
                highlightFooterTab(6);
                tabHost.setCurrentTab(6);
                break;
        }
    }

    /**
     * Set from the launch intent's "com.parse.Data" extra in onCreate. Because it is static, it
     * keeps the last payload across instances until a new one replaces it.
     */
    public static String notificationData;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_tab_menu);

        activityContext = this;
        currentActivity = this;

        //Parse Push Notification
        Bundle pushextras = getIntent().getExtras();
        // The field is replaced only when extras exist and carry a non-null payload; otherwise any
        // earlier value stays.
        if (pushextras != null) {
            String notificationData = pushextras.getString("com.parse.Data");
            if (notificationData != null) {
                Log.w("detectPushNotificationMessage", "notificationData =" + notificationData);
                // The local variable shadows the field, so the static field is reached through
                // this.
                this.notificationData = notificationData;
            }
        }

        // The slot order set here defines the indices that onClick and highlightFooterTab use.
        footerLabels[0] = (TextView) findViewById(R.id.txv_footer_home);
        footerLabels[1] = (TextView) findViewById(R.id.txv_footer_service);
        footerLabels[2] = (TextView) findViewById(R.id.txv_footer_special_offer);
        footerLabels[3] = (TextView) findViewById(R.id.txv_footer_booking);
        footerLabels[4] = (TextView) findViewById(R.id.txv_footer_gallery);
        footerLabels[5] = (TextView) findViewById(R.id.txv_footer_webtab);
        footerLabels[6] = (TextView) findViewById(R.id.txv_footer_loyalty);

        findViewById(R.id.layout_home).setOnClickListener(this);
        findViewById(R.id.layout_services).setOnClickListener(this);
        findViewById(R.id.layout_special_offer).setOnClickListener(this);
        findViewById(R.id.layout_webtab).setOnClickListener(this);
        findViewById(R.id.layout_loyalty).setOnClickListener(this);

        bookingsLayout = (LinearLayout) findViewById(R.id.layout_bookings);
        bookingsLayout.setOnClickListener(this);
        galleryLayout = (LinearLayout) findViewById(R.id.layout_gallery);
        galleryLayout.setOnClickListener(this);
        // The web tab and loyalty layouts already got their listeners above; here they are only
        // stored in the static fields.
        webTabLayout = (LinearLayout) findViewById(R.id.layout_webtab);
        loyaltyLayout = (LinearLayout) findViewById(R.id.layout_loyalty);

        webTabLabel = (TextView) findViewById(R.id.txv_webtab_tabbutton);
        servicesLabel = (TextView) findViewById(R.id.txv_services_tabbutton);
        offersLabel = (TextView) findViewById(R.id.txv_offers_tabbutton);
        bookingLabel = (TextView) findViewById(R.id.txv_booking_tabbutton);

        findViewById(R.id.btn_home_icon).setOnClickListener(this);
        findViewById(R.id.btn_services_icon).setOnClickListener(this);
        findViewById(R.id.btn_special_icon).setOnClickListener(this);
        findViewById(R.id.btn_booking_icon).setOnClickListener(this);
        findViewById(R.id.btn_gallery_icon).setOnClickListener(this);
        findViewById(R.id.btn_webtab_icon).setOnClickListener(this);
        findViewById(R.id.btn_loyalty_icon).setOnClickListener(this);

        tabHost = (TabHost) findViewById(android.R.id.tabhost);

        Resources res = getResources(); // لعرض الصور
        Intent intent = null;  // يتحكم في الانتقال بين الصفحات
        TabHost.TabSpec tabSpec = null; // كل صفحة تسمي تاب

        // Tab for Home
        intent = new Intent().setClass(this, HomeGroupActivity.class);
        // Tabs are added in footer-index order: home 0, services 1, special offers 2, bookings 3,
        // gallery 4, web tab 5, loyalty 6. Inserting or moving a tab shifts every later index used
        // in onClick.
        tabSpec = tabHost.newTabSpec("Home").setIndicator("Home", res.getDrawable(R.drawable.ic_launcher)).setContent(intent);
        tabHost.addTab(tabSpec);

        // Tab for ServiceGroupActivity
        intent = new Intent().setClass(this, ServiceGroupActivity.class);
        tabSpec = tabHost.newTabSpec("ServiceGroupActivity").setIndicator("ServiceGroupActivity", res.getDrawable(R.drawable.ic_launcher)).setContent(intent);
        tabHost.addTab(tabSpec);

        // Tab for SpecialOfferGroupActivity
        intent = new Intent().setClass(this, SpecialOfferGroupActivity.class);
        tabSpec = tabHost.newTabSpec("SpecialOfferGroupActivity").setIndicator("SpecialOfferGroupActivity", res.getDrawable(R.drawable.ic_launcher)).setContent(intent);
        tabHost.addTab(tabSpec);

        // Tab for BookingsGroupActivity
        intent = new Intent().setClass(this, BookingsGroupActivity.class);
        tabSpec = tabHost.newTabSpec("BookingsGroupActivity").setIndicator("BookingsGroupActivity", res.getDrawable(R.drawable.ic_launcher)).setContent(intent);
        tabHost.addTab(tabSpec);

        // Tab for GalleryGroupActivity
        intent = new Intent().setClass(this, GalleryGroupActivity.class);
        tabSpec = tabHost.newTabSpec("GalleryGroupActivity").setIndicator("GalleryGroupActivity", res.getDrawable(R.drawable.ic_launcher)).setContent(intent);
        tabHost.addTab(tabSpec);

        // Tab for WebTabGroupActivity
        intent = new Intent().setClass(this, WebTabGroupActivity.class);
        tabSpec = tabHost.newTabSpec("WebTabGroupActivity").setIndicator("WebTabGroupActivity", res.getDrawable(R.drawable.ic_launcher)).setContent(intent);
        tabHost.addTab(tabSpec);

        // Tab for LoyaltyTabGroupActivity
        intent = new Intent().setClass(this, LoyaltyTabGroupActivity.class);
        tabSpec = tabHost.newTabSpec("LoyaltyTabGroupActivity").setIndicator("LoyaltyTabGroupActivity", res.getDrawable(R.drawable.ic_launcher)).setContent(intent);
        tabHost.addTab(tabSpec);

        //Save unique instance id.
        PreferenceStore preferenceStore = new PreferenceStore(this);
        AppLog.logInfo("InstanceID: " + preferenceStore.getString("INSTANCE_ID", ""));
        // A new id is generated and stored only when this check passes, so an id that already
        // passed it is kept across launches.
        if ("" == preferenceStore.getString("INSTANCE_ID", "")) {
            String instaceId = generateInstanceId();
            // Removing before putting leaves a single fresh value under INSTANCE_ID.
            preferenceStore.remove("INSTANCE_ID");
            preferenceStore.putString("INSTANCE_ID", instaceId);
        }

        // Clears the background of each built-in tab indicator. It has to run after all seven
        // addTab calls, because only the tabs present at this point are touched.
        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
            tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
        }

        // default loading Home tab in first load
        getTabHost().setCurrentTab(0);
    }
}
