/*
 * Robolectric tests of the location chooser and the salon info screen. Each test opens the app
 * through the shared base helpers, drives dialogs and buttons, then checks stored preferences, the
 * loaded master data, the views and the intents the app starts. Location picks go through pick,
 * which finds a chooser row by its label. openInfo prepares an offline start with location 1001
 * already chosen before it reaches the info screen. Tests that change values on the object
 * returned by getMasterDataInstance restore them in finally blocks, so later tests see the
 * original settings.
 */
package com.melremex.salonapps.craft.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.entities.MasterDataInstance;
import com.melremex.salonapps.craft.entities.NetMasterDataInstance;

import org.junit.Test;

public class LocationInfoTest extends SalonTestBase {

    /** Taps the row of the named location in a location chooser. */
    static void pick(Dialog dialog, String name) throws InterruptedException {
        // Row views are built from the adapter, not taken from the list's children, so this works
        // on a list that was never laid out.
        ListView list = (ListView) dialog.findViewById(R.id.listview_location);
        // The loop does not stop at the first match, so every row with that label is clicked;
        // runFor(100) afterwards lets work started by the click go on before the caller asserts.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.txv_location)).getText().toString().equals(name)) {
                row.performClick();
            }
        }
        runFor(100);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void choosingALocationSwitchesToItsData() throws Exception {
        AcTabMenu menu = openApp();
        AcHome home = home(menu);
        assertTrue(home.locationDialog.isShowing());
        // The instance id is read before picking, so the expected registration line can be built
        // from the same value.
        String instance = prefs.getString("INSTANCE_ID", "");

        // Picking stores the choice at once; because 1002 has an offline copy, its data is already
        // in DATA_FROM_SHARE_PREFER before the backend answers.
        pick(home.locationDialog, "Craft Camden");
        assertEquals("1002", prefs.getString("CHOOSED_LOCATION", ""));
        assertFalse(home.locationDialog.isShowing());
        // the offline copy of the location is loaded at once
        assertTrue(prefs.getString("DATA_FROM_SHARE_PREFER", "").contains("<appid>1002</appid>"));
        // APP_ID is set later than CHOOSED_LOCATION, so it is awaited rather than asserted
        // directly.
        waitFor(() -> prefs.getString("APP_ID", "").equals("1002"));
        assertTrue(prefs.getBoolean("GET_DATA_FROM_XML", false));
        assertEquals("Craft Camden", home.masterData.getAppName());
        // Registration lines have the form "register <appid> <instance> <registration id>"; the
        // wait matches the whole line, and the assert after it matches only the prefix so that a
        // failure prints every recorded entry.
        waitFor(() -> backend.registrations.contains("register 1002 " + instance + " " + prefs.getString("registration_id", "")));
        assertTrue(backend.registrations.toString(), backend.registrations.stream().anyMatch(r -> r.startsWith("register 1002 " + instance)));

        // the chooser is not offered again once a location is chosen
        home = home(openApp());
        // A null dialog, rather than a hidden one, shows the chooser was never built on this
        // start.
        assertNull(home.locationDialog);
    }

    @Test
    public void offlineCopyIsShownWhenTheBackendCannotBeReached() throws Exception {
        // With the backend down the offline copy is the only source of the name, and reopening the
        // app checks that the choice and its data persist.
        backendDown();
        AcHome home = home(openApp());
        pick(home.locationDialog, "Craft Camden");
        runFor(500);
        assertEquals("Craft Camden", home.masterData.getAppName());
        assertEquals("1002", prefs.getString("APP_ID", ""));
        assertEquals("Craft Camden", home(openApp()).masterData.getAppName());
    }

    @Test
    public void locationWithoutOfflineCopySwitchesThroughTheBackend() throws Exception {
        AcHome home = home(openApp());
        // This location has no offline copy, so its data can only come from the backend, which is
        // why APP_ID is awaited.
        pick(home.locationDialog, "Craft Islington");
        assertEquals("1003", prefs.getString("CHOOSED_LOCATION", ""));
        waitFor(() -> prefs.getString("APP_ID", "").equals("1003"));
        assertEquals("Craft Islington", home.masterData.getAppName());
    }

    @Test
    public void alwaysShowLocationOffersTheChooserOnEveryStart() throws Exception {
        backendDown();
        // The flag lives on the shared master data object, so it is reset in finally or it would
        // carry over into other tests.
        MasterDataInstance.getMasterDataInstance().setAlwaysshowlocation("on");
        try {
            // Even with a stored choice, this flag must still bring up the chooser.
            prefs.putString("CHOOSED_LOCATION", "1001");
            assertTrue(home(openApp()).locationDialog.isShowing());
        } finally {
            MasterDataInstance.getMasterDataInstance().setAlwaysshowlocation("off");
        }
    }

    /**
     * Set by openInfo so a test can later read the intents started from the menu's application.
     */
    AcTabMenu menu;

    /** Opens the info screen from home, offline, with a location already chosen. */
    AcInfo openInfo() throws Exception {
        backendDown();
        // A stored choice means home opens without the chooser, so its info button can be clicked
        // at once.
        prefs.putString("CHOOSED_LOCATION", "1001");
        menu = openApp();
        click(home(menu), R.id.btn_info);
        // screen(menu, "Home") returns the activity now on top of the Home tab, which after the
        // click is the info screen.
        return (AcInfo) screen(menu, "Home");
    }

    @Test
    public void infoShowsTheSalonAndItsButtonsAct() throws Exception {
        AcInfo info = openInfo();
        assertEquals("Reception", text(info, R.id.txv_telephone_title));
        assertEquals("020 7946 0000", text(info, R.id.txv_telephone));
        assertEquals("Bookings line", text(info, R.id.txv_telephone2_title));
        assertEquals("hello@craft-salon.example", text(info, R.id.txv_email));
        assertTrue(text(info, R.id.txv_address).startsWith("12 Greek Street"));
        LinearLayout hours = (LinearLayout) info.findViewById(R.id.layout_hours);
        // Each opening-hours row reads "Day: from-to", with split hours joined by a space.
        assertEquals("Monday: 09:00-13:00 14:00-18:00", ((TextView) hours.getChildAt(0)).getText().toString());
        LinearLayout extra = (LinearLayout) info.findViewById(R.id.layout_extra_info);
        assertEquals("Parking", ((TextView) extra.getChildAt(0)).getText().toString());
        // The social button with no data is hidden, while the change-location button stays
        // visible.
        assertFalse(shown(info.findViewById(R.id.btn_googleplus)));
        assertTrue(shown(info.findViewById(R.id.btn_change_location)));

        // The second call button dials telephone2, not the reception number shown first.
        click(info, R.id.btn_call2);
        Intent call = shadowOf(menu.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:020 7946 0999", call.getData().toString());
        click(info, R.id.btn_website);
        assertEquals("http://www.craft-salon.example", shadowOf(menu.getApplication()).getNextStartedActivity().getDataString());

        click(info, R.id.btn_map);
        AcMapView map = (AcMapView) screen(menu, "Home");
        assertTrue(text(map, R.id.txv_map_address).startsWith("12 Greek Street"));
        // The map view loads a URL carrying the salon's coordinates as mlat and mlon.
        assertTrue(shadowOf(map.mapWebView).getLastLoadedUrl().contains("mlat=51.5136&mlon=-0.1310"));
        // Closing the map and then pressing back walks the Home tab's stack back from map to info
        // to home.
        click(map, R.id.btn_close_map);
        assertTrue(screen(menu, "Home") instanceof AcInfo);
        click(screen(menu, "Home"), R.id.btn_back);
        assertTrue(screen(menu, "Home") instanceof AcHome);
    }

    @Test
    public void infoHidesWhatIsEmptyAndRefreshRedraws() throws Exception {
        AcInfo info = openInfo();
        MasterDataInstance data = MasterDataInstance.getMasterDataInstance();
        try {
            // Blanking telephone2 and switching hours and address off before the refresh checks
            // that the screen redraws from the current data; finally puts back the values openInfo
            // loaded.
            data.getObjInfo().setTelephone2("");
            data.setShowHours("off");
            data.setShowAddress("off");
            click(info, R.id.btn_refresh_info);
            assertFalse(shown(info.findViewById(R.id.btn_call2)));
            assertEquals(0, ((LinearLayout) info.findViewById(R.id.layout_hours)).getChildCount());
            // The address text is emptied rather than hidden.
            assertEquals("", text(info, R.id.txv_address));
        } finally {
            data.getObjInfo().setTelephone2("020 7946 0999");
            data.setShowHours("on");
            data.setShowAddress("on");
        }
    }

    @Test
    public void changingLocationFromInfoRegistersAndHomeReloadsIt() throws Exception {
        prefs.putString("CHOOSED_LOCATION", "1001");
        AcTabMenu menu = openApp();
        // The backend is up here; the test waits until GET_DATA_FROM_XML is true before it leaves
        // home.
        waitFor(() -> prefs.getBoolean("GET_DATA_FROM_XML", false));
        String instance = prefs.getString("INSTANCE_ID", "");
        click(home(menu), R.id.btn_info);
        AcInfo info = (AcInfo) screen(menu, "Home");
        click(info, R.id.btn_change_location);
        // Choosing from info records the pick in AcInfo.cachedString and finishes the info screen
        // instead of switching there.
        pick(info.locationDialog, "Craft Camden");
        assertEquals("1002", AcInfo.cachedString);
        assertTrue(info.isFinishing());
        // home took the choice over on resume and reloads that location from the backend
        assertTrue(screen(menu, "Home") instanceof AcHome);
        assertEquals("1002", prefs.getString("CHOOSED_LOCATION", ""));
        // CHOOSED_LOCATION_FROM_INFO is expected to be empty once home has applied the choice.
        assertEquals("", prefs.getString("CHOOSED_LOCATION_FROM_INFO", ""));
        // Both the network master data and APP_ID must show 1002 before the registration is
        // checked.
        waitFor(() -> "1002".equals(NetMasterDataInstance.getMasterDataInstance().getAppID()) && prefs.getString("APP_ID", "").equals("1002"));
        assertEquals("1002", prefs.getString("APP_ID", ""));
        assertTrue(backend.registrations.toString(), backend.registrations.stream().anyMatch(r -> r.startsWith("register 1002 " + instance)));
    }
}
