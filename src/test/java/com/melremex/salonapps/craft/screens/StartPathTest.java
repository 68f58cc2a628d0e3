/*
 * Launches the app through StartApp.launch and checks that the tab menu has seven tabs with the
 * first one selected. The home screen description and the master data must both carry the app name
 * "Craft Salon". It does not extend SalonTestBase, so it starts no backend.
 */
package com.melremex.salonapps.craft.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melremex.salonapps.craft.entities.MasterDataInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void splashOpensTabMenuWhoseHomeShowsBundledAppName() throws Exception {
        AcTabMenu menu = StartApp.launch(new Intent(Intent.ACTION_MAIN));
        assertEquals(7, AcTabMenu.tabHost.getTabWidget().getTabCount());
        assertEquals(0, AcTabMenu.tabHost.getCurrentTab());
        assertTrue(StartApp.describeHome(menu).startsWith("App: Craft Salon\n"));
        assertEquals("Craft Salon", MasterDataInstance.getMasterDataInstance().getAppName());
    }
}
