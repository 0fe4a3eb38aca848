package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * The apps recommended (the code names the type only).
 */
public class AppRecomResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public String state;
	public String message;
	public java.util.ArrayList<ResultItem> items;
	public TJ tj;

	/** One app recommended. */
	public static class ResultItem implements java.io.Serializable {
		private static final long serialVersionUID = 1L;

		public String id;
		public String gid;
		public String title;
		public String image;
		public String link;
		public String type;
		public String location;
		public String downloadReport;
		public String apkPackage;
		public String tjClick;
		public String tjDownload;
		public String tjDownsuc;
		public String tjInstall;
		public String tjInstallsuc;
	}

	/** The statistics addresses of a recommended app. */
	public static class TJ implements java.io.Serializable {
		private static final long serialVersionUID = 1L;

		public String modShow;
		public String appShow;
		public String locationCode;
	}
}
