/*
 * Serializable bean that describes one app: identity, package and version, download link and size,
 * descriptions, rating, screenshots and SDK levels. It holds plain getters and setters with no
 * validation or derived values. toString returns only the name, so it returns null while the name
 * is unset.
 */
package com.zalnera.android.data.appchina.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AppDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A long id, while Category and AppList use int ids.
	 */
	private long id;
	private String name;
	private long size;
	private String iconUrl;
	private String packageName;
	private String lastUpdate;
	private int categoryId;
	/**
	 * downloadMin and downloadMax are set independently, and nothing keeps the minimum at or below
	 * the maximum.
	 */
	private int downloadMin;
	private int downloadMax;
	private int versionCode;
	private String versionName;
	private String apkUrl;
	private String description;
	private String shortDesc;

	/**
	 * rating is a double and ratingCount an int; neither setter checks its range.
	 */
	private double rating;
	private int ratingCount;

	/**
	 * Stored apart from snapshotUrls and never updated when that list changes, so the two can
	 * disagree.
	 */
	private int snapshotSize;

	private ArrayList<String> snapshotUrls;

	private int sdkVersion;
	private int minSdkVersion;

	public String getApkUrl() {
		return apkUrl;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public String getDescription() {
		return description;
	}

	public int getDownloadMax() {
		return downloadMax;
	}

	public int getDownloadMin() {
		return downloadMin;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public long getId() {
		return id;
	}

	public String getLastUpdate() {
		return lastUpdate;
	}

	public int getMinSdkVersion() {
		return minSdkVersion;
	}

	public String getName() {
		return name;
	}

	public String getPackageName() {
		return packageName;
	}

	public double getRating() {
		return rating;
	}

	public int getRatingCount() {
		return ratingCount;
	}

	public int getSdkVersion() {
		return sdkVersion;
	}

	public String getShortDesc() {
		return shortDesc;
	}

	public long getSize() {
		return size;
	}

	public int getSnapshotSize() {
		return snapshotSize;
	}

	/**
	 * Returns the stored list itself, so any change a caller makes to it shows up here.
	 */
	public ArrayList<String> getSnapshotUrls() {
		return snapshotUrls;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDownloadMax(int downloadMax) {
		this.downloadMax = downloadMax;
	}

	public void setDownloadMin(int downloadMin) {
		this.downloadMin = downloadMin;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public void setMinSdkVersion(int minSdkVersion) {
		this.minSdkVersion = minSdkVersion;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setRating(double rating) {
		this.rating = rating;
	}

	public void setRatingCount(int ratingCount) {
		this.ratingCount = ratingCount;
	}

	public void setSdkVersion(int sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public void setShortDesc(String shortDesc) {
		this.shortDesc = shortDesc;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setSnapshotSize(int snapshotSize) {
		this.snapshotSize = snapshotSize;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later edits to that list affect
	 * this object.
	 */
	public void setSnapshotUrls(ArrayList<String> snapshotUrls) {
		this.snapshotUrls = snapshotUrls;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	@Override
	public String toString() {
		return getName();
	}

}
