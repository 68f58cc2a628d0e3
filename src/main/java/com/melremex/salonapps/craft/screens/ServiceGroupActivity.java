/*
 * Opens AcServices as this tab group's first screen, under the id SERVICE_TAB, once the base group
 * is created.
 */
package com.melremex.salonapps.craft.screens;

import android.content.Intent;
import android.os.Bundle;

public class ServiceGroupActivity extends TabGroupActivity{
	@Override
    public void onCreate(Bundle icicle) {
            super.onCreate(icicle);
            startTab("SERVICE_TAB", new Intent(this, AcServices.class));
    }
}
