package com.zalnera.android.data.video_segment;

/**
 * <Program>
 *   <server_host>...</server_host>
 *   <server_time>20120409 180947</server_time>
 *   <id>...</id>
 *   <BWType>0</BWType>
 * </Program>
 * */
public class ServerDtInfo {

	/** <server_host> */
	public String serverHost;
	/** <server_time>20120409 180947</server_time> */
	public String serverTime;
	/** serverTime With Milliseconds */
	public long serverTimeMillis;
	/** local time in milliseconds when serverTime was parsed */
	public long localTimeMillis;
	/** <id> */
	public String id;
	/** <BWType>0</BWType> */
	public int bwType;

}
