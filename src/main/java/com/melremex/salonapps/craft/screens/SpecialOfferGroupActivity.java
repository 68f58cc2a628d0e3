/*
 * Opens AcSpecialOffer as this tab group's first screen, under the id SPECIALTY_OFFER_TAB, once
 * the base group is created.
 */
package com.melremex.salonapps.craft.screens;

import android.content.Intent;
import android.os.Bundle;

public class SpecialOfferGroupActivity extends TabGroupActivity {
	@Override
    public void onCreate(Bundle icicle) {
            super.onCreate(icicle);
            startTab("SPECIALTY_OFFER_TAB", new Intent(this, AcSpecialOffer.class));
    }
}
