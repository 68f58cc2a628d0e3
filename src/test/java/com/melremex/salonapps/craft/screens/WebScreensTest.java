/*
 * Checks the special offers, gallery and web tab screens. Each loads its page only when the
 * connectivity service reports an active network, shows a loading layout until the page finishes,
 * and otherwise shows a check-connection message. openTab launches the app with the backend down
 * and a stored location, sets the network state, taps a footer tab and returns that group's top
 * screen. The expected offers and gallery addresses are built from the INSTANCE_ID preference read
 * back through prefs.
 */
package com.melremex.salonapps.craft.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.melremex.salonapps.craft.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public class WebScreensTest extends SalonTestBase {

    AcTabMenu menu;

    /**
     * true sets a connected Wi-Fi network. false sets no active network at all, which the screens
     * treat as offline.
     */
    private static void network(boolean connected) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * The network state is set after launch but before the footer tap, so it is the state in force
     * when the tab's screen opens.
     */
    Activity openTab(int footer, String group, boolean online) throws Exception {
        backendDown();
        prefs.putString("CHOOSED_LOCATION", "1001");
        menu = openApp();
        network(online);
        menu.findViewById(footer).performClick();
        runFor(100);
        return screen(menu, group);
    }

    /**
     * Robolectric's web view records the URL but loads nothing. The test therefore calls the
     * client's onPageFinished itself to switch from the loading layout to the web layout.
     */
    private static void assertLoadsThenShows(Activity screen, int webId, String url) {
        WebView web = (WebView) screen.findViewById(webId);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(shown(screen.findViewById(R.id.layout_loading)));
        assertFalse(shown(screen.findViewById(R.id.layout_webview)));
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(shown(screen.findViewById(R.id.layout_loading)));
        assertTrue(shown(screen.findViewById(R.id.layout_webview)));
    }

    @Test
    public void offersGalleryAndWebTabLoadTheirPages() throws Exception {
        Activity offers = openTab(R.id.layout_special_offer, "SpecialOfferGroupActivity", true);
        // The same stored instance id goes into both the offers and the gallery address, after the
        // instanceid parameter and before the app id 1000.
        String instance = prefs.getString("INSTANCE_ID", "");
        assertLoadsThenShows(offers, R.id.webview_special_offers,
                "https://api.offerhost.example/offers.aspx?instanceid=" + instance + "&appid=1000");

        menu.findViewById(R.id.layout_gallery).performClick();
        assertLoadsThenShows(screen(menu, "GalleryGroupActivity"), R.id.webview_gallery,
                "https://api.gallery-host.example/gallery.aspx?instanceid=" + instance + "&appid=1000");

        // The web tab footer is shown under this data. Its address carries only the app id, with
        // no instance id.
        assertTrue(shown(menu.findViewById(R.id.layout_webtab)));
        menu.findViewById(R.id.layout_webtab).performClick();
        assertLoadsThenShows(screen(menu, "WebTabGroupActivity"), R.id.webview_webtab,
                "https://api.salonbackend.example/webtab.aspx?appid=1000");
    }

    @Test
    public void offlineShowsTheErrorAndResumeOnlineLoadsOnce() throws Exception {
        Activity offers = openTab(R.id.layout_special_offer, "SpecialOfferGroupActivity", false);
        WebView web = (WebView) offers.findViewById(R.id.webview_special_offers);
        // Offline, nothing is loaded: the connection message shows and the progress view stays
        // hidden.
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertTrue(shown(offers.findViewById(R.id.txv_check_connection)));
        assertFalse(shown(offers.findViewById(R.id.progress_loading_web)));

        // onResume is called directly once online. It loads the offers page and swaps the message
        // for the progress view.
        network(true);
        ((AcSpecialOffer) offers).onResume();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://api.offerhost.example/offers.aspx"));
        assertFalse(shown(offers.findViewById(R.id.txv_check_connection)));
        assertTrue(shown(offers.findViewById(R.id.progress_loading_web)));

        // After another page has been loaded, a second onResume leaves it as the last URL, so
        // resuming does not load the offers page again.
        web.loadUrl("about:blank");
        ((AcSpecialOffer) offers).onResume();
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void galleryAndWebTabOfflineShowTheErrorToo() throws Exception {
        Activity gallery = openTab(R.id.layout_gallery, "GalleryGroupActivity", false);
        assertTrue(shown(gallery.findViewById(R.id.txv_check_connection)));
        network(true);
        ((AcGallery) gallery).onResume();
        assertTrue(shadowOf((WebView) gallery.findViewById(R.id.webview_gallery)).getLastLoadedUrl().contains("gallery.aspx"));

        // Going offline again before opening the web tab shows that this tab checks the network
        // itself when it opens.
        network(false);
        menu.findViewById(R.id.layout_webtab).performClick();
        Activity webTab = screen(menu, "WebTabGroupActivity");
        assertTrue(shown(webTab.findViewById(R.id.txv_check_connection)));
        assertNull(shadowOf((WebView) webTab.findViewById(R.id.webview_webtab)).getLastLoadedUrl());
    }
}
