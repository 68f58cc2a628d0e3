/*
 * Robolectric tests of start-up and the home screen. They cover splash sizing and tab switching,
 * the instance id, and how bundled or server master data shapes the home screen and tabs. They
 * also cover version upgrades from the server, device and push registration, push alerts, referral
 * codes, calling and the double back press. Tests that call backendDown start from the bundled
 * master data. Those that edit MasterDataInstance restore it in finally.
 */
package com.melremex.salonapps.craft.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.entities.MasterDataInstance;
import com.melremex.salonapps.craft.entities.NetMasterDataInstance;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends SalonTestBase {

    private static int background(android.view.View view) {
        // Returns the colour of a plain colour background and 0 otherwise. Because
        // Color.TRANSPARENT is 0, a missing background reads as transparent.
        return view.getBackground() instanceof ColorDrawable ? ((ColorDrawable) view.getBackground()).getColor() : 0;
    }

    @Test
    public void splashSizesHomeImageAndFooterSwitchesTabs() throws Exception {
        AcTabMenu menu = openApp();
        // Start-up must have computed both sizes, and the home image height is set to lastIndex.
        assertTrue(AcTabMenu.lastIndex > 0 && AcTabMenu.lastTab > 0);
        assertEquals(AcTabMenu.lastIndex, home(menu).findViewById(R.id.imagev).getLayoutParams().height);
        // every shown home button lies whole inside the home screen
        for (int id : new int[] {R.id.btn_call, R.id.btn_info, R.id.btn_recomend, R.id.btn_scanner}) {
            android.view.View button = home(menu).findViewById(id);
            android.graphics.Rect seen = new android.graphics.Rect();
            // A button passes if it is hidden, or if its visible rectangle on screen is exactly as
            // tall as the button, so none is cut off.
            assertTrue(!button.isShown() || button.getHeight() > 0 && button.getGlobalVisibleRect(seen) && seen.height() == button.getHeight());
        }
        // Seven tabs exist; services is tab 1 and loyalty is tab 6.
        assertEquals(7, AcTabMenu.tabHost.getTabWidget().getTabCount());

        menu.findViewById(R.id.layout_services).performClick();
        assertEquals(1, AcTabMenu.tabHost.getCurrentTab());
        menu.findViewById(R.id.btn_loyalty_icon).performClick();
        assertEquals(6, AcTabMenu.tabHost.getCurrentTab());
        // The selected footer label turns white while the others stay transparent.
        assertEquals(Color.WHITE, background(menu.findViewById(R.id.txv_footer_loyalty)));
        assertEquals(Color.TRANSPARENT, background(menu.findViewById(R.id.txv_footer_service)));
        // The loyalty group's first screen is the check-in screen.
        assertTrue(screen(menu, "LoyaltyTabGroupActivity") instanceof AcCheckIn);
    }

    @Test
    public void instanceIdIsCreatedOnceAndKept() throws Exception {
        openApp();
        String id = prefs.getString("INSTANCE_ID", "");
        // The id is 32 uppercase hex characters, and the id itself is the failure message; a
        // second start must keep it unchanged.
        assertTrue(id, id.matches("[0-9A-F]{32}"));
        openApp();
        assertEquals(id, prefs.getString("INSTANCE_ID", ""));
    }

    @Test
    public void homeAppliesBundledMasterData() throws Exception {
        backendDown();
        AcTabMenu menu = openApp();
        AcHome home = home(menu);
        // With the bundled data, call and recommend are shown because the data has a telephone
        // number and recommend on.
        assertTrue(shown(home.findViewById(R.id.layout_call)));
        assertTrue(shown(home.findViewById(R.id.layout_recommend)));
        // qrtab on: the loyalty tab stays, the home scanner button goes
        assertTrue(shown(menu.findViewById(R.id.layout_loyalty)));
        // qrtab on keeps the loyalty tab and hides the scanner button on home.
        assertFalse(shown(home.findViewById(R.id.layout_scanner)));
        assertTrue(shown(menu.findViewById(R.id.layout_webtab)));
        assertEquals("News", ((TextView) menu.findViewById(R.id.txv_webtab_tabbutton)).getText().toString());
        assertEquals("Book", ((TextView) menu.findViewById(R.id.txv_booking_tabbutton)).getText().toString());
        assertEquals("Treatments", ((TextView) menu.findViewById(R.id.txv_services_tabbutton)).getText().toString());
        assertEquals("Offers", ((TextView) menu.findViewById(R.id.txv_offers_tabbutton)).getText().toString());
        // the envelope's statements keep the black buttons
        assertEquals(0xFF000000, background(home.findViewById(R.id.layout_call)));
        // The bundled start leaves GET_DATA_FROM_XML false and stores version 1.0 and app id 1000.
        assertFalse(prefs.getBoolean("GET_DATA_FROM_XML", false));
        assertEquals("1.0", prefs.getString("CURRENT_APP_VERSION", ""));
        assertEquals("1000", prefs.getString("APP_ID", ""));
    }

    @Test
    public void homeHidesWhatTheDataSwitchesOff() throws Exception {
        backendDown();
        MasterDataInstance data = MasterDataInstance.getMasterDataInstance();
        String telephone = data.getObjInfo().getTelephone();
        String envelope = data.getEnvelope();
        try {
            // Each setting is switched off in turn: an empty telephone hides call, and qrtab off
            // hides loyalty but brings back the scanner button.
            data.getObjInfo().setTelephone("");
            data.setRecommend("off");
            data.setBookingTabStatus("off");
            data.setGalleryTabStatus("off");
            data.setWebTabLabel("");
            data.setQrTab("off");
            data.setOverrideoffers("Deals");
            // An envelope without statements leaves the call button transparent, unlike the black
            // of the bundled data.
            data.setEnvelope("{\"vcs\":\"x\"}");
            AcTabMenu menu = openApp();
            AcHome home = home(menu);
            assertFalse(shown(home.findViewById(R.id.layout_call)));
            assertFalse(shown(home.findViewById(R.id.layout_recommend)));
            assertFalse(shown(menu.findViewById(R.id.layout_bookings)));
            assertFalse(shown(menu.findViewById(R.id.layout_gallery)));
            assertFalse(shown(menu.findViewById(R.id.layout_webtab)));
            assertFalse(shown(menu.findViewById(R.id.layout_loyalty)));
            assertTrue(shown(home.findViewById(R.id.layout_scanner)));
            assertEquals("Deals", ((TextView) menu.findViewById(R.id.txv_offers_tabbutton)).getText().toString());
            assertEquals(Color.TRANSPARENT, background(home.findViewById(R.id.layout_call)));
        } finally {
            // The finally block restores the values the other tests rely on, including the
            // original telephone and envelope.
            data.getObjInfo().setTelephone(telephone);
            data.setRecommend("on");
            data.setBookingTabStatus("on");
            data.setGalleryTabStatus("on");
            data.setWebTabLabel("News");
            data.setQrTab("on");
            data.setOverrideoffers("off");
            data.setEnvelope(envelope);
        }
    }

    @Test
    public void higherServerVersionSwitchesTheAppToIt() throws Exception {
        AcTabMenu menu = openApp();
        // With the backend up, the server's version 1.1 is higher than the bundled 1.0. The app
        // switches to the server data, sets the flag and stores the data in prefs.
        waitFor(() -> prefs.getBoolean("GET_DATA_FROM_XML", false));
        assertTrue(prefs.getBoolean("GET_DATA_FROM_XML", false));
        assertEquals("1.1", prefs.getString("CURRENT_APP_VERSION", ""));
        assertEquals("1000", prefs.getString("APP_ID", ""));
        assertEquals("Deals", ((TextView) menu.findViewById(R.id.txv_offers_tabbutton)).getText().toString());
        assertTrue(prefs.getString("DATA_FROM_SHARE_PREFER", "").contains("Pedicure"));

        // the services tab reads the new data
        menu.findViewById(R.id.layout_services).performClick();
        AcServices services = (AcServices) screen(menu, "ServiceGroupActivity");
        // The services screen now holds two headers, and Pedicure is the second item of the second
        // header.
        assertEquals(2, services.masterData.getListMenu().size());
        assertEquals("Pedicure", ((com.melremex.salonapps.craft.entities.EnMenuItem) services.masterData.getListMenu().get(1)
                .getListMenuItem().get(1)).getName());

        // the next start, offline, parses the stored copy
        backendDown();
        // Takes a fresh instance to parse into, so the offline start has to rebuild its data from
        // the copy stored in prefs.
        NetMasterDataInstance.getMasterDataInstanceToParse();
        menu = openApp();
        assertEquals("1.1", NetMasterDataInstance.getMasterDataInstance().getAppVersion());
        assertEquals("Deals", ((TextView) menu.findViewById(R.id.txv_offers_tabbutton)).getText().toString());
    }

    @Test
    public void equalServerVersionChangesNothing() throws Exception {
        // For location 1001 the server data is read and the net instance takes app id 1001. The
        // stored version, the flag and the shown app name stay as bundled.
        prefs.putString("CHOOSED_LOCATION", "1001");
        AcTabMenu menu = openApp();
        waitFor(() -> NetMasterDataInstance.getMasterDataInstance().getAppID().equals("1001"));
        runFor(300);
        assertEquals("1001", NetMasterDataInstance.getMasterDataInstance().getAppID());
        assertFalse(prefs.getBoolean("GET_DATA_FROM_XML", false));
        assertEquals("1.0", prefs.getString("CURRENT_APP_VERSION", ""));
        assertEquals("Craft Salon", home(menu).masterData.getAppName());
    }

    @Test
    public void groupRegistersTheDeviceOnFirstResume() throws Exception {
        openApp();
        String instance = prefs.getString("INSTANCE_ID", "");
        waitFor(() -> backend.registrations.size() > 0);
        // The first registration the backend logs starts with register, the app id and this
        // instance id.
        assertTrue(backend.registrations.toString(), backend.registrations.get(0).startsWith("register 1000 " + instance));
    }

    @Test
    public void pushRegistrationIsStoredWithVersionAndReused() throws Exception {
        AcTabMenu menu = openApp();
        waitFor(() -> prefs.getString("registration_id", "").length() > 0);
        String regId = prefs.getString("registration_id", "");
        assertTrue(regId.length() > 0);
        // The registration id is stored with app version 1. A second start with the same version
        // keeps the id.
        assertEquals(1, prefs.getInt("appVersion", 0));

        openApp();
        runFor(300);
        assertEquals(regId, prefs.getString("registration_id", ""));

        // A different stored version forces a new registration, which replaces the id and stores
        // version 1 again.
        prefs.putInt("appVersion", 0);
        openApp();
        waitFor(() -> !prefs.getString("registration_id", "").equals(regId));
        assertNotEquals(regId, prefs.getString("registration_id", ""));
        assertEquals(1, prefs.getInt("appVersion", 0));
    }

    @Test
    public void parseIdsFromConfigAreStoredWithoutBringingHomeDown() throws Exception {
        backendDown();
        MasterDataInstance data = MasterDataInstance.getMasterDataInstance();
        String envelope = data.getEnvelope();
        try {
            // The parse ids in the envelope are copied to prefs, and home must stay open.
            data.setEnvelope("{\"statements\":\"\",\"parse_app_id\":\"pid\",\"parse_app_key\":\"pkey\"}");
            AcTabMenu menu = openApp();
            assertEquals("pid", prefs.getString("parse_app_id", ""));
            assertEquals("pkey", prefs.getString("parse_app_key", ""));
            assertFalse(home(menu).isFinishing());
        } finally {
            data.setEnvelope(envelope);
        }
    }

    private AcTabMenu openFromPush(String data) throws Exception {
        // A push arrives as JSON in the com.parse.Data extra of the launch intent.
        Intent push = new Intent(Intent.ACTION_MAIN).putExtra("com.parse.Data", data);
        return StartApp.launch(push);
    }

    @Test
    public void pushAlertIsShownOnceOnHome() throws Exception {
        prefs.putString("CHOOSED_LOCATION", "1001");
        AcTabMenu menu = openFromPush("{\"alert\":\"Half price colour today\"}");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Half price colour today", shadowOf(alert).getMessage().toString());
        ShadowAlertDialog.reset();
        // Resuming home again does not repeat the alert.
        home(menu).onResume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pushWithoutAlertOrBrokenShowsNothing() throws Exception {
        prefs.putString("CHOOSED_LOCATION", "1001");
        openFromPush("{\"title\":\"no alert\"}");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Malformed JSON shows no alert and does not stop the app from starting.
        openFromPush("{broken");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void referralCodeAtStartIsFetchedOrKept() throws Exception {
        openApp();
        waitFor(() -> prefs.getString("REF_ID", "").length() > 0);
        // With no stored code, start-up fetches a numeric referral code; an existing code is kept
        // and not fetched again.
        assertTrue(prefs.getString("REF_ID", "").matches("\\d+"));

        prefs.putString("REF_ID", "424242");
        openApp();
        runFor(300);
        assertEquals("424242", prefs.getString("REF_ID", ""));
    }

    @Test
    public void nonNumericReferralAnswerIsNotStored() throws Exception {
        // A local server answers every path with the text "not a code", so the non-numeric answer
        // must leave REF_ID empty.
        com.sun.net.httpserver.HttpServer other = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            byte[] body = "not a code".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        other.start();
        try {
            System.setProperty("salon.api.url", "http://127.0.0.1:" + other.getAddress().getPort());
            openApp();
            runFor(500);
            assertEquals("", prefs.getString("REF_ID", ""));
        } finally {
            other.stop(0);
        }
    }

    @Test
    public void callAsksThenDialsAndRegistersTheCall() throws Exception {
        prefs.putString("CHOOSED_LOCATION", "1001");
        // The backend is down during start-up, then the URL is set back so the call registration
        // can reach it.
        backendDown();
        AcTabMenu menu = openApp();
        System.setProperty("salon.api.url", backend.url());
        AcHome home = home(menu);
        click(home, R.id.btn_call);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Call Craft Salon?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent call = shadowOf(menu.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent dials the telephone number from the master data.
        assertEquals("tel:020 7946 0000", call.getData().toString());
        String instance = prefs.getString("INSTANCE_ID", "");
        // The registration line for a call ends with the instance id followed by a space.
        waitFor(() -> backend.registrations.contains("call 1000 " + instance + " "));
        assertTrue(backend.registrations.toString(), backend.registrations.contains("call 1000 " + instance + " "));
    }

    @Test
    public void backNeedsASecondPressWithinFiveSeconds() throws Exception {
        AcHome home = home(openApp());
        // The first back press only shows the toast; a second press right after finishes home.
        home.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
