package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * A recommended app: its name, package, icons, download address and statistics tag.
 */
public class AppDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	public String apkUrl;
	public String bipTag;
	public String channelType;
	public String downloadUrl;
	public String iconUrl;
	public String id;
	public String largeIconUrl;
	public String name;
	public String packageName;
	public int position;
	public String sizeText;
	public String tags;
	public String versionName;

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	public String getBipTag() {
		return bipTag;
	}

	public String getChannelType() {
		return channelType;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLargeIconUrl(String largeIconUrl) {
		this.largeIconUrl = largeIconUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setSizeText(String sizeText) {
		this.sizeText = sizeText;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
