/*
 * Holds a channel's code, update time and a description kept behind accessors.
 */
package com.zalnera.android.data.channel;

public class Channel {

	public String code;
	public long updateTime;

	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
