/*
 * Opens AcCheckIn as this tab group's first screen, under the id LOYALTY_TAB, once the base group
 * is created.
 */
package com.melremex.salonapps.craft.screens;

import android.content.Intent;
import android.os.Bundle;

public class LoyaltyTabGroupActivity extends TabGroupActivity{
	@Override
    public void onCreate(Bundle icicle) {
            super.onCreate(icicle);
            startTab("LOYALTY_TAB", new Intent(this, AcCheckIn.class));
    }
}
