/*
 * Starts a ReferralCodeTask for home in the background. load returns at once, and the stored
 * context is not used here.
 */
package com.melremex.salonapps.craft.screens;

import android.content.Context;

public class ReferralCodeLoader {
    private final Context context;
    final AcHome home;

    public ReferralCodeLoader(AcHome home, Context context) {
        this.home = home;
        this.context = context;
    }

    public void load() {
        new ReferralCodeTask(this).execute((Void) null);
    }
}
