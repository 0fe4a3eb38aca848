package com.zalnera.androidphone.danmu.data;

/** One bullet comment: its text, who wrote it, and the time (ms) it belongs to. */
public class DanmuMessage {
	public String content;
	public String user;
	public long time;
	/** Written by this user on this device. */
	public boolean mine;
	/** Set on a comment sent to a live channel's topic: its copy coming back from the topic is the same comment. */
	public String id;

	public DanmuMessage(String content, String user, long time) {
		this.content = content;
		this.user = user;
		this.time = time;
	}
}
