/*
 * Calls finish on the info activity when the view is clicked.
 */
package com.melremex.salonapps.craft.screens;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {
    final AcInfo info;

    FinishActivityListener(AcInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        info.finish();
    }
}
