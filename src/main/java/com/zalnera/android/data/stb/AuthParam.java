/*
 * Holds the authenticate request fields that STBAuthHandler reads to build its query URL.
 */
package com.zalnera.android.data.stb;

public class AuthParam {
	public String type="authenticate";
	public	String uid="";
	public	String token="";
	public	String serial="";

	/**
	 * Left null unless set; the handler appends channel_id only when it is non-empty.
	 */
	public String channelId;
}
