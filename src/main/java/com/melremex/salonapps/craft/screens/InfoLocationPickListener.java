/*
 * Applies a location picked in the info screen's dialog. The row's label is mapped to a map ID,
 * which is saved in preferences, passed to changeLocation and copied into the static
 * AcInfo.cachedString. The listener then closes the dialog, notifies the screen and finishes the
 * activity.
 */
package com.melremex.salonapps.craft.screens;

import android.view.View;
import android.widget.TextView;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.utilities.AppLog;

class InfoLocationPickListener implements View.OnClickListener {
    final AcInfo info;

    InfoLocationPickListener(AcInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is the dialog row, so the label is looked up inside that row.
        TextView txvLocation = (TextView) view.findViewById(R.id.txv_location);
        String location = txvLocation.getText().toString();
        String mapId = info.getMappidForLocation(location);
        AppLog.logError("AcInfo location: " + location + " - mapId: " + mapId);

        // save the chosen location
        info.prefs.putString("CHOOSED_LOCATION_FROM_INFO", mapId);
        info.locationDialog.cancel();
        info.changeLocation(mapId);
        // The registration runnables read cachedString as the appid they send.
        AcInfo.cachedString = mapId;
        info.onLocationChanged();
        info.finish();

    }
}
