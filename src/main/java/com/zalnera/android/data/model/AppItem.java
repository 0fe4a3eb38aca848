package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * An app of an app list answer.
 */
public class AppItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String apkPackage;
	public String clickTrackUrl;
	public String downloadReport;
	public String downloadTrackUrl;
	public String gid;
	public String id;
	public String image;
	public String installTrackUrl;
	public String link;
	public String location;
	public String showTrackUrl;
	public String startTrackUrl;
	public String title;
	public String tjClick;
	public String tjDownload;
	public String tjDownsuc;
	public String tjInstall;
	public String tjInstallsuc;
	public String type;
}
