/*
 * Shows AcMapView inside the info screen's tab group by handing an intent to the parent's startTab
 * under the id "AcMapView".
 */
package com.melremex.salonapps.craft.screens;

import android.content.Intent;
import android.view.View;

class OpenMapListener implements View.OnClickListener {
    final AcInfo info;

    OpenMapListener(AcInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View arg0) {

        // The cast below requires the info activity's parent to be a TabGroupActivity.
        Intent intent = new Intent(info, AcMapView.class);
        ((TabGroupActivity) info.getParent()).startTab(
                "AcMapView", intent);
    }
}
