/*
 * Opens AcBookings as this tab group's first screen, under the id BOOKING_TAB, once the base group
 * is created.
 */
package com.melremex.salonapps.craft.screens;

import android.content.Intent;
import android.os.Bundle;

public class BookingsGroupActivity extends TabGroupActivity{
	@Override
    public void onCreate(Bundle icicle) {
            super.onCreate(icicle);
            startTab("BOOKING_TAB", new Intent(this, AcBookings.class));
    }
}
