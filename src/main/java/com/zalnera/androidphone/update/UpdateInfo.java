package com.zalnera.androidphone.update;

import java.util.ArrayList;

/**
 * One entry of the update server's answer: the version it offers (versionCode/versionName, url,
 * description), the installed versions it applies to (minVersionCode..maxVersionCode), its update
 * model and the release channels it is limited to or kept from.
 */
public class UpdateInfo {
	public int maxVersionCode;
	public int minVersionCode;
	public int versionCode;
	public String versionName;
	public String url;
	public String description;
	public int model;
	public ArrayList<String> whiteChannels;
	public ArrayList<String> blackChannels;

	@Override
	public String toString() {
		return "UpdateInfo[" + versionName + " (" + versionCode + ") for " + minVersionCode + ".." + maxVersionCode
				+ ", model " + model + ", url " + url + ", white " + whiteChannels + ", black " + blackChannels + "]";
	}
}
