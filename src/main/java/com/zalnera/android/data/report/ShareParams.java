package com.zalnera.android.data.report;

/**
 * The values of a share report: who shared what to where, as ShareReporter sends them.
 */
public class ShareParams {
	public String type;
	public String uuid;
	public String username;
	public String platform;
	public String version;
	public String appId;
	public String channelId;
	public String destination;
	public String content;
	public String url;
	public String zoneName;
	public String zoneUrl;
}
