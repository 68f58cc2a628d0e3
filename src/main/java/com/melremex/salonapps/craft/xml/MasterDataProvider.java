package com.melremex.salonapps.craft.xml;

import com.melremex.salonapps.craft.entities.MasterDataInstance;
import com.melremex.salonapps.craft.entities.NetMasterDataInstance;
import com.melremex.salonapps.craft.utilities.RemoteConfig;

/**
 * Picks where master data comes from.
 */
public class MasterDataProvider {

    public static final MasterDataProvider INSTANCE = new MasterDataProvider();

    public static MasterDataInstance getMasterData(boolean isOnline) {
        // Online mode builds a MasterDataInstance from the network copy; offline mode returns the
        // shared local instance.
        // The envelope carries the remote config, so it is loaded with the data it came with.
        MasterDataInstance data = isOnline ? MasterDataInstance.getMasterFromNetMaster(NetMasterDataInstance.getMasterDataInstance()) :
                MasterDataInstance.getMasterDataInstance();
        RemoteConfig.load(data.getEnvelope());
        return data;
    }
}
