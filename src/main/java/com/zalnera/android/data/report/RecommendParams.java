package com.zalnera.android.data.report;

/**
 * The values of a recommendation report (a show or a click), as RecommendParamsBuilder fills them and RecommendReporter sends them.
 */
public class RecommendParams {
	public String puid;
	public String vip;
	public String uid;
	public String userType;
	public String systemVersion;
	public String platform;
	public String action;
	public String scene;
	public String currentChannelId;
	public String currentChannelTitle;
	public String uuid;
	public String jump;
	public String channel;
	public String title;
	public String channelAll;
	public String channelNum;
	public String rank;
	public String algorithm;
	public String videoSource;
}
