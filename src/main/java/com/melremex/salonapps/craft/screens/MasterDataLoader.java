/*
 * Starts a MasterDataFetchTask for home. load returns at once, and the stored context is not used
 * here.
 */
package com.melremex.salonapps.craft.screens;

import android.content.Context;

class MasterDataLoader {
    private final Context context;
    final AcHome home;

    public MasterDataLoader(AcHome home, Context context) {
        this.home = home;
        this.context = context;
    }

    final void load() {
        new MasterDataFetchTask(this).execute((Void) null);
    }
}
