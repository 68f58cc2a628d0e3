/*
 * Opens AcWebTab as this tab group's first screen, under the id WEB_TAB, once the base group is
 * created.
 */
package com.melremex.salonapps.craft.screens;

import android.content.Intent;
import android.os.Bundle;

public class WebTabGroupActivity extends TabGroupActivity {
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        startTab("WEB_TAB", new Intent(this, AcWebTab.class));
    }
}
