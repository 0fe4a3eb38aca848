/*
 * Serializable model of one app entry from the store's JSON. fromJson builds it, and it converts
 * into the shared AppDownloadItem (a short summary) and AppDetail (full detail) models. fromJson
 * fills only the fields read from the JSON. largeIconUrl, tags, downloadRank, priority, position
 * and status keep their defaults until their setters are called. Both conversions prefix the
 * numeric id with "appchina.", so id 123 becomes "appchina.123".
 */
package com.zalnera.android.data.appchina.model;

import com.zalnera.android.data.model.AppDetail;
import com.zalnera.android.data.model.AppDownloadItem;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AppChinaApp implements Serializable {

    private long id;
    private String name;
    private int downloadMin;
    private int downloadMax;
    private String lastUpdate;
    private String shortDesc;
    private long size;
    private double rating;
    private int ratingCount;
    private String versionName;
    private int sdkVersion;
    private String packageName;
    private String iconUrl;
    private String apkUrl;
    private String largeIconUrl;
    private ArrayList<String> tags;

    /**
     * fromJson never sets these four; they stay 0 until their setters are called.
     */
    private int downloadRank;
    private int priority;
    private int position;
    private int status;

    /**
     * Uses the throwing getters, so a missing key or a wrong type aborts the whole parse with
     * JSONException instead of leaving one field empty. getDouble also accepts an integer rating
     * such as 4.
     */
    public static AppChinaApp fromJson(JSONObject jsonObject) throws JSONException {
        AppChinaApp app = new AppChinaApp();
        app.setId(jsonObject.getLong("id"));
        app.setName(jsonObject.getString("name"));
        app.setDownloadMin(jsonObject.getInt("downloadMin"));
        app.setDownloadMax(jsonObject.getInt("downloadMax"));
        app.setLastUpdate(jsonObject.getString("lastUpdate"));
        app.setShortDesc(jsonObject.getString("shorDesc"));
        app.setSize(jsonObject.getLong("size"));
        app.setRating(jsonObject.getDouble("rating"));
        app.setRatingCount(jsonObject.getInt("ratingCount"));
        app.setVersionName(jsonObject.getString("versionName"));
        app.setSdkVersion(jsonObject.getInt("sdkVersion"));
        app.setPackageName(jsonObject.getString("packageName"));
        app.setIconUrl(jsonObject.getString("iconUrl"));
        app.setApkUrl(jsonObject.getString("apkUrl"));
        return app;
    }

    public long getId() {
        return id;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public String getName() {
        return name;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public long getSize() {
        return size;
    }

    public void setDownloadMin(int downloadMin) {
        this.downloadMin = downloadMin;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setDownloadMax(int downloadMax) {
        this.downloadMax = downloadMax;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setDownloadRank(int downloadRank) {
        this.downloadRank = downloadRank;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLargeIconUrl(String largeIconUrl) {
        this.largeIconUrl = largeIconUrl;
    }

    public String getLargeIconUrl() {
        return this.largeIconUrl;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    /**
     * Builds a summary with id "appchina." plus the numeric id and type "app". Package name, size,
     * version and tags are not copied.
     */
    public AppDownloadItem toSummary() {
        AppDownloadItem summary = new AppDownloadItem();
        summary.setId("appchina." + getId());
        summary.setName(getName());
        summary.setIconUrl(getIconUrl());
        summary.setApkUrl(getApkUrl());
        summary.type = "app";
        return summary;
    }

    /**
     * Falls back to iconUrl when no large icon was set, which is always the case after fromJson
     * alone. Size is shown in MiB with two decimals: 5242880 bytes / 1024 / 1024 = 5.0, giving
     * "5.00". String.format uses the default locale, so the separator may be a comma. The tags
     * list is passed by reference, not copied.
     */
    public AppDetail toDetail() {
        AppDetail detail = new AppDetail();
        detail.setId("appchina." + getId());
        detail.setName(getName());
        detail.setPackageName(getPackageName());
        detail.setIconUrl(getIconUrl());
        detail.setApkUrl(getApkUrl());
        if (this.getLargeIconUrl() != null) {
            detail.setLargeIconUrl(this.getLargeIconUrl());
        } else {
            detail.setLargeIconUrl(this.getIconUrl());
        }
        detail.setSizeText(String.format("%.2f", (getSize() / 1024.0 / 1024.0)));
        detail.setVersionName(getVersionName());
        detail.tags = getTags();
        return detail;
    }

    /**
     * Returns just the name, so the result is null when no name was set.
     */
    @Override
    public String toString() {
        return this.getName();
    }
}
