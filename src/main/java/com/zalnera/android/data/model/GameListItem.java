/*
 * Holds one game's list entry: identity and naming strings, APK and package data, display values,
 * size and counts, and five tj strings. String fields start as "" except locationCode, which
 * starts null, and numbers start at 0. GameDetailItem extends this class and overrides the version
 * getter and setter. toString prints under the label "AppStoreResult" and omits packageName,
 * locationCode, apk_size and the tj fields.
 */
package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * <h1>种类: 数据 - 包装 - 简单包装类</h1>
 */
public class GameListItem  implements Serializable{
	
    /**
     * Changing this value stops earlier serialized entries from being read back.
     */
    private static final long serialVersionUID = 1L;
	private String gid="";
	private String name="";
	private String apk="";
	private String packageName = "";
	private String logo="";
	private String gsort="";
	/**
	 * On a GameDetailItem this field stays "" because the subclass keeps its own apk_version
	 * behind overridden accessors.
	 */
	private String apk_version="";
	
	
	private int mark;
	private int tag;
	private int id;
	private String gsname="";
	private String note="";
	
	/**
	 * The only string field without a "" default, so it is null until setLocationCode.
	 */
	private String locationCode;
	
	//附加参数
	private float apk_size=0;
	private int attntions=0;
	private String downloadReport="";
	/**
	 * GameGalleryItem has tj fields of the same names, but it extends Cover, so values are never
	 * shared with this class.
	 */
	private String tjClick = "";
	private String tjDownload = "";
	private String tjDownsuc = "";
	private String tjInstall = "";
	private String tjInstallsuc = "";
	
	
	
	public String getApk() {
		return apk;
	}

	public float getApk_size() {
		return apk_size;
	}
	
	/**
	 * Overridable: on a GameDetailItem this returns the subclass's own field, not the one declared
	 * here.
	 */
	public String getApk_version() {
		return apk_version;
	}
	
	public int getAttntions() {
		return attntions;
	}
	public String getDownloadReport() {
		return downloadReport;
	}
	
	public String getGid() {
		return gid;
	}
	
	public String getGsname() {
		return gsname;
	}
	
	public String getGsort() {
		return gsort;
	}
	public int getId() {
		return id;
	}

	public String getLocationCode() {
		return locationCode;
	}
	
	public String getLogo() {
		return logo;
	}
	public int getMark() {
		return mark;
	}
	
	public String getName() {
		return name;
	}
	
	public String getNote() {
		return note;
	}
	public String getPackageName() {
		return packageName;
	}
	public int getTag() {
		return tag;
	}
	public String getTjClick() {
		return tjClick;
	}
	public String getTjDownload() {
		return tjDownload;
	}
	public String getTjDownsuc() {
		return tjDownsuc;
	}
	public String getTjInstall() {
		return tjInstall;
	}
	public String getTjInstallsuc() {
		return tjInstallsuc;
	}
	
	public void setApk(String apk) {
		this.apk = apk;
	}
	
	public void setApk_size(float apk_size) {
		this.apk_size = apk_size;
	}
	
	public void setApk_version(String apk_version) {
		this.apk_version = apk_version;
	}
	public void setAttntions(int attntions) {
		this.attntions = attntions;
	}
	
	public void setDownloadReport(String downloadReport) {
		this.downloadReport = downloadReport;
	}
	
	
	public void setGid(String gid) {
		this.gid = gid;
	}
	
	public void setGsname(String gsname) {
		this.gsname = gsname;
	}
	public void setGsort(String gsort) {
		this.gsort = gsort;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	public void setLocationCode(String locationCode) {
		this.locationCode = locationCode;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	
	public void setMark(int mark) {
		this.mark = mark;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public void setNote(String note) {
		this.note = note;
	}
	
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	public void setTag(int tag) {
		this.tag = tag;
	}
	
	public void setTjClick(String tjClick) {
		this.tjClick = tjClick;
	}

	public void setTjDownload(String tjDownload) {
		this.tjDownload = tjDownload;
	}
	public void setTjDownsuc(String tjDownsuc) {
		this.tjDownsuc = tjDownsuc;
	}
	public void setTjInstall(String tjInstall) {
		this.tjInstall = tjInstall;
	}
	public void setTjInstallsuc(String tjInstallsuc) {
		this.tjInstallsuc = tjInstallsuc;
	}
	
	/**
	 * Reads fields directly rather than through getters, so an override of getApk_version does not
	 * change what it prints.
	 */
	@Override
	public String toString() {
		return "AppStoreResult [gid=" + gid + ", name=" + name + ", apk=" + apk
				+ ", logo=" + logo + ", note=" + note + ", gsort=" + gsort
				+ ", mark=" + mark + ", apk_version=" + apk_version + ", tag="
				+ tag + ", id=" + id + ", gsname=" + gsname + ", attntions="
				+ attntions + ", downloadReport=" + downloadReport + "]";
	} 
    
}
