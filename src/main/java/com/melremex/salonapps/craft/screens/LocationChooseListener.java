package com.melremex.salonapps.craft.screens;

import android.view.View;
import android.widget.TextView;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.utilities.AppLog;
import com.melremex.salonapps.craft.utilities.NetworkUtils;

class LocationChooseListener implements View.OnClickListener {
    final AcHome home;

    LocationChooseListener(AcHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        TextView txvLocation = (TextView) v.findViewById(R.id.txv_location);
        String location = txvLocation.getText().toString();
        home.selectedLocation = home.getMappidForLocation(location);

        AppLog.logError("location: " + location + " - mapId: " + home.selectedLocation);

        home.prefs.putString("CHOOSED_LOCATION", home.selectedLocation);

        //display the master data of new selected location, if any is available offline
        LocalMasterDataLoader localDataLoader = new LocalMasterDataLoader(home, home.parentActivity);
        localDataLoader.loadLocalMasterData();
        // the registration thread reads the location from cachedString, so it is set first
        AcInfo.cachedString = home.selectedLocation;
        home.startRefresh();

        // also check if we have internet connection and get the latest info from the server
        if (NetworkUtils.isNetworkAvailable(home.parentActivity) && home.selectedLocation.length() > 0) {
            LocalMasterDataLoader remoteDataLoader = new LocalMasterDataLoader(home, home.parentActivity);
            remoteDataLoader.loadRemoteMasterData();
        }

        home.locationDialog.cancel();
    }
}
