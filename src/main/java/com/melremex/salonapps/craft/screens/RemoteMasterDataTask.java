/*
 * Downloads the app XML for home's selected location in the background and parses it into the
 * NetMasterDataInstance singleton. The raw XML is cached under DATA_FROM_SHARE_PREFER only when
 * the parsed data has a non-empty app ID and at least one day. If the request returns without
 * throwing, onPostExecute calls checkAppVersion(false) on the UI thread.
 * LocalMasterDataLoader.loadRemoteMasterData starts it.
 */
package com.melremex.salonapps.craft.screens;

import android.os.AsyncTask;
import android.os.Message;

import com.melremex.salonapps.craft.entities.NetMasterDataInstance;
import com.melremex.salonapps.craft.network.ApiClient;
import com.melremex.salonapps.craft.xml.XmlParser;

public class RemoteMasterDataTask extends AsyncTask<Void, Void, Message> {
    // can use UI thread here
    @Override
    protected void onPreExecute() {

    }

    // automatically done on worker thread (separate from UI thread)
    @Override
    protected Message doInBackground(final Void... params) {
        // what stays 0 unless the request returns. Parse errors are caught inside, so they still
        // lead to what = 1.
        Message msg = new Message();
        try {

            // The selected location goes into the appid query value as it stands.
            String appXmlRequestUrl = "https://api.salonbooking.example/appxml.aspx?appid=" + loader.home.selectedLocation;
            String publicData = ApiClient.get(appXmlRequestUrl);
            // A null or empty reply skips parsing and caching but still sets what to 1, so the
            // version check uses the master data already loaded, such as the data from the local
            // resource.
            if (null != publicData) {
                try {
                    if (publicData.length() > 0) {
                        // Parsing runs before the checks, which then read its result through
                        // getMasterDataInstance.
                        XmlParser.INSTANCE.parse(publicData);
                        //check if an appID is present together with dates

                        if (null != NetMasterDataInstance
                                .getMasterDataInstance()) {
                            if (null != NetMasterDataInstance
                                    .getMasterDataInstance().getAppID()) {
                                if (0 < NetMasterDataInstance
                                        .getMasterDataInstance().getAppID()
                                        .length()) {
                                    if (null != NetMasterDataInstance
                                            .getMasterDataInstance()
                                            .getListDays()) {
                                        // Example: app ID "123" with an empty day list fails here,
                                        // so the cached XML keeps its earlier value.
                                        if (0 < NetMasterDataInstance
                                                .getMasterDataInstance()
                                                .getListDays().size()) {
                                            // The remove followed by put leaves only the new XML
                                            // under the key.
                                            loader.home.prefs
                                                    .remove("DATA_FROM_SHARE_PREFER");
                                            loader.home.prefs
                                                    .putString("DATA_FROM_SHARE_PREFER",
                                                            publicData);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            msg.what = 1;
        } catch (Exception e) {

        } catch (Throwable t) {

        }

        return msg;
    }

    // can use UI thread here
    @Override
    protected void onPostExecute(final Message msg) {
        // A request that threw leaves what at 0, so no version check runs.
        if (msg.what == 1) {
            loader.home.checkAppVersion(false);
        }
    }

    /**
     * Gives access to home for the location, the preferences and the version check.
     */
    final LocalMasterDataLoader loader;

    public RemoteMasterDataTask(LocalMasterDataLoader loader) {
        this.loader = loader;
    }
}
