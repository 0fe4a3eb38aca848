package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * AppChannelInfo
 */
public class AppChannelInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String apps;
	public String channelType;
	public String id;

	public String getChannelType() {
		return channelType;
	}

	public String getId() {
		return id;
	}
}
