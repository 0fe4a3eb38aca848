/*
 * Describes one game entry as public mutable fields, adding to the id, name, type, note, link, tag
 * and tj* fields inherited from GCBaseData, which toString also prints. No code here sets
 * defaults, validates or keeps related fields in step, so whoever fills an instance decides which
 * fields carry values.
 */
package com.zalnera.vas.gamecenter.entity;

import java.util.ArrayList;

public class GCGameData extends GCBaseData {

	/**
	 * Fixed serial id, so instances written by Java serialization can still be read after
	 * compatible field edits.
	 */
	private static final long serialVersionUID = -4553123209319635090L;

	public float star;
	public String logo;
	public String gsort;
	public String apk;
	public String apkPackage;
	public String apkSize;
	public String apkVersion;
	public String apkRequire;
	public ArrayList<String> apkScreen;
	public ArrayList<String> apkVideo;
	public ArrayList<String> apkImages;
	public String attentions;
	public String gsname;
	public String mark;
	public String downloadReport;
	public String description;
	public String locationCode;
	public String players;
	public String linkBbs;
	public String apkSrc;
	public String apkUpdate;

	/**
	 * Numeric fields default to 0 and object fields to null until assigned, so readers cannot tell
	 * unset from zero.
	 */
	public int state;
	public String iconUrl;
	public String bannerUrl;
	public int rank;

	public String gid;
	public String gameId;
	public String gameName;
	public String gameType;
	public String sid;
	public String icon;
	public String imageUrl;
	public String downloadUrl;
	public String packageName;
	public String apkName;
	public String apkPath;
	public String localPath;
	public int versionCode;
	public String fileSize;
	public String downloadCount;
	public float rating;
	public int newFlag;
	public String labelType;
	public String badgeType;
	public String launchInfo;
	public String detailUrl;
	public String detailExtra;
	public String messageId;
	public String statsUrl;
	public String finishReport;
	public String installReport;
	public String installSucReport;

	/**
	 * Prints star through apkUpdate except apkImages, plus gid and the inherited fields. Fields
	 * from state onward, other than gid, are left out, so check here before relying on the output
	 * to show them.
	 */
	@Override
	public String toString() {
		return "GCGameData [star=" + star + "logo=" + logo
				+ ", logoDown="
				+ ", gsort=" + gsort + ", apk=" + apk + ", apkPackage="
				+ apkPackage + ", apkSize=" + apkSize + ", apkVersion="
				+ apkVersion + ", apkRequire=" + apkRequire + ", apkScreen="
				+ apkScreen + ",apkVideo=" + apkVideo + " attentions=" + attentions + ", gsname="
				+ gsname + ", mark=" + mark + ", downloadReport="
				+ downloadReport + ", description=" + description
				+ ", locationCode=" + locationCode + ", players=" + players
				+ ", linkBbs=" + linkBbs + ", apkSrc=" + apkSrc
				+ ", apkUpdate=" + apkUpdate + ", id=" + id + ", gid="
				+ gid + ", name=" + name + ", type=" + type + ", note="
				+ note + ", link=" + link + ", tag=" + tag
				+ ", tjClick=" + tjClick + ", tjClose=" + tjClose
				+ ", tjDownload=" + tjDownload + ", tjDownsuc=" + tjDownsuc
				+ ", tjInstall=" + tjInstall + ", tjInstallsuc=" + tjInstallsuc + "]";
	}

}
