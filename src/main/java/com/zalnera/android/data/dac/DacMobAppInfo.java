/*
 * Passes fixed app, t, f and _st values, plus platform, version, device id, channel and event
 * fields, to appendParam with a null buffer. It does not call the base buildQuery, and the
 * constructor sets no interface type.
 */
package com.zalnera.android.data.dac;

public class DacMobAppInfo extends DacBaseInfo {

	public String eventName;//事件名
	public String platform;//平台
	public String eventFlag;//埋点标记
	public String adsInfo;
	
	@Override
	public String buildQuery() {
		appendParam("app", "mobapp", null);
		appendParam("t", "item", null);
		appendParam("f", "mobile", null);
		appendParam("plt", platform, null);
		appendParam("ver", clientVer, null);
		appendParam("puid", imeiOverride, null);
		appendParam("_st", "android", null);
		appendParam("_sv", channelId, null);
		appendParam("ev", eventName, null);
		appendParam("evf", eventFlag, null);
		appendParam("ads", adsInfo, null);
		return null;
	}
	
	public DacMobAppInfo(DacBaseInfo info) {
		super(info);
	}

}
