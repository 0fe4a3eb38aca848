package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * An app to download (recommended app, update): its package, addresses and file name.
 */
public class AppDownloadItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String apkUrl;
	public String content;
	public String downloadUrl;
	public String fileLength;
	public String fileName;
	public String grade;
	public String icon;
	public String iconUrl;
	public String id;
	public String installedReport;
	public String link;
	public String mode;
	public String name;
	public String publicDate;
	public String sid;
	public String supportDevice;
	public String type;
	public String version;

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setFileLength(String fileLength) {
		this.fileLength = fileLength;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setIcon(String icon) {
		this.icon = icon;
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

	public void setInstalledReport(String installedReport) {
		this.installedReport = installedReport;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPublicDate(String publicDate) {
		this.publicDate = publicDate;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setSupportDevice(String supportDevice) {
		this.supportDevice = supportDevice;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String packageName;
	public String url;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/** The address the file is downloaded from; when empty the download uses url. */
	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getFileName() {
		return fileName;
	}
}
