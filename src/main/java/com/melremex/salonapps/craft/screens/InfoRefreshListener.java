/*
 * Calls refresh on the info screen when the view is clicked.
 */
package com.melremex.salonapps.craft.screens;

import android.view.View;

class InfoRefreshListener implements View.OnClickListener {
    final AcInfo info;

    InfoRefreshListener(AcInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View arg0) {
        info.refresh();
    }
}
