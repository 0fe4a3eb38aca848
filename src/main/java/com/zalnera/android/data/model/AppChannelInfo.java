package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A channel of recommended apps and its apps.
 */
public class AppChannelInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public ArrayList<AppDetail> apps = new ArrayList<AppDetail>();
	public String channelType;
	public String id;

	public String getChannelType() {
		return channelType;
	}

	public String getId() {
		return id;
	}
}
