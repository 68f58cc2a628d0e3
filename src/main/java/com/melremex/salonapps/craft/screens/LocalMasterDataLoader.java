/*
 * Loads master data for home's selected location, either from a bundled raw resource or from the
 * server through RemoteMasterDataTask. The local path reads the whole resource into a string and
 * parses it with the shared XmlParser. When the parsed singleton has a non-empty app ID, it stores
 * the raw XML under DATA_FROM_SHARE_PREFER and calls home.checkAppVersion(false). The remote path
 * does the same after a download and also requires at least one day.
 */
package com.melremex.salonapps.craft.screens;

import android.content.Context;
import android.content.res.Resources;

import com.melremex.salonapps.craft.entities.NetMasterDataInstance;
import com.melremex.salonapps.craft.xml.XmlParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LocalMasterDataLoader {

    private final Context context;
    final AcHome home;

    public LocalMasterDataLoader(AcHome home, Context context) {
        this.home = home;
        this.context = context;
    }

    final void loadRemoteMasterData() {
        // execute returns at once, and the task's result reaches home later on the UI thread.
        new RemoteMasterDataTask(this).execute((Void) null);
    }

    public void loadLocalMasterData(){
        try {
            // The lookup name is "_" plus the location with every hyphen removed, so "ab-12"
            // becomes "_ab12".
            int shareMasterDataResId = AcHome.getRawResourceId("_" + home.selectedLocation.replace("-",""), context);
            Resources xmlResources = context.getResources();
            InputStream in = xmlResources.openRawResource(shareMasterDataResId);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line;
            StringBuilder reponse = new StringBuilder();
            // readLine drops the line breaks, so the lines are joined with no separator.
            while ((line = reader.readLine()) != null) {
                reponse.append(line);
            }
            reader.close();

            String shareData = reponse.toString();

            if (null != shareData) {
                // An empty resource leaves the preferences unchanged and skips the version check.
                if (shareData.length() > 0) {
                    XmlParser.INSTANCE.parse(shareData);
                    // parse fills the NetMasterDataInstance singleton, and the checks below read
                    // it from there. Unlike the remote path, a missing day list does not block
                    // saving.
                    if (null != NetMasterDataInstance.getMasterDataInstance()) {
                        if (null != NetMasterDataInstance
                                .getMasterDataInstance().getAppID()) {
                            if (0 < NetMasterDataInstance
                                    .getMasterDataInstance().getAppID()
                                    .length()) {
                                // The old value is removed before the new XML is written under the
                                // same key.
                                home.prefs.remove("DATA_FROM_SHARE_PREFER");
                                home.prefs.putString(
                                        "DATA_FROM_SHARE_PREFER",
                                        shareData);
                                home.checkAppVersion(false);
                            }
                        }
                    }
                }
            }
        }    catch (Exception e) {
            // Any exception, including one from opening the resource, is printed, and the stored
            // data stays as it was.
            e.printStackTrace();
        }
    }
}
