package com.zalnera.android.data.report;

import com.zalnera.android.data.dac.DacBaseInfo;

/**
 * 退出统计: how and after how long the app was left, with the location.
 */
public class ExitReport extends ReportInfo {
	private int exitType;
	private long duration;
	private String imsi;
	private double longitude;
	private double latitude;
	private double accuracy;

	public ExitReport(DacBaseInfo info) {
		super(info);
		setInterfaceType(2);
	}

	public void setExitType(int exitType) {
		this.exitType = exitType;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setAccuracy(double accuracy) {
		this.accuracy = accuracy;
	}

	@Override
	public String buildQuery() {
		String query = super.buildQuery();
		append("J", duration);
		append("J1", exitType);
		append("O", imsi);
		append("G2", longitude + ":" + latitude + ":" + accuracy);
		return query;
	}
}
