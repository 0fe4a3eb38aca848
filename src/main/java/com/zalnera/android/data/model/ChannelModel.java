package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * ChannelModel
 */
public class ChannelModel implements Serializable {

	private static final long serialVersionUID = 1L;

	public String channels;
	public String description;
	public String title;
	public String url;
}
