package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * An app update of the app store.
 */
public class AppStoreUpdate implements Serializable {

	private static final long serialVersionUID = 1L;

	public String appId;
	public String appTitle;
	public String content;
	public int control;
	public String fileLength;
	public String grade;
	public String icon;
	public String installedReport;
	public int lastControl;
	public String link;
	public String mode;
	public String name;
	public String publicDate;
	public String sid;
	public String supportDevice;
	public String tjInstall;
	public String tjInstallsuc;
	public String version;

	public void setContent(String content) {
		this.content = content;
	}

	public int getControl() {
		return control;
	}

	public void setControl(int control) {
		this.control = control;
	}

	public void setFileLength(String fileLength) {
		this.fileLength = fileLength;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getInstalledReport() {
		return installedReport;
	}

	public void setInstalledReport(String installedReport) {
		this.installedReport = installedReport;
	}

	public int getLastControl() {
		return lastControl;
	}

	public void setLastControl(int lastControl) {
		this.lastControl = lastControl;
	}

	public String getLink() {
		return link;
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

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setSupportDevice(String supportDevice) {
		this.supportDevice = supportDevice;
	}

	public String getTjInstall() {
		return tjInstall;
	}

	public String getTjInstallsuc() {
		return tjInstallsuc;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
