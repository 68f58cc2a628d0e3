/*
 * Opens AcHome as this tab group's first screen, under the id HOME_TAB, once the base group is
 * created.
 */
package com.melremex.salonapps.craft.screens;

import android.content.Intent;
import android.os.Bundle;

public class HomeGroupActivity extends TabGroupActivity {
	@Override
    public void onCreate(Bundle icicle) {
            super.onCreate(icicle);
            startTab("HOME_TAB", new Intent(this, AcHome.class));
    }
}
