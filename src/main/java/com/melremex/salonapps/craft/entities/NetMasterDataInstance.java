package com.melremex.salonapps.craft.entities;

/**
 * The master data as the server sent it last. Each parse starts from a fresh instance, so menus
 * and lists of an earlier reply never mix into the new one.
 */
public class NetMasterDataInstance extends MasterDataInstance {

	private static NetMasterDataInstance netInstance = new NetMasterDataInstance();

	public static NetMasterDataInstance getMasterDataInstance() {
		return netInstance;
	}

	public static NetMasterDataInstance getMasterDataInstanceToParse() {
		netInstance = new NetMasterDataInstance();
		return netInstance;
	}
}
