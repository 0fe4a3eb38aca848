/*
 * Plain mutable holder that pairs an integer count with a message string, read and written through
 * getters and setters.
 */
package com.zalnera.android.data.entertainment;

public class ChannelMessage {

	private int count;
	private String msg;
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
}
