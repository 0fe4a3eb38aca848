package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * A channel of a channel list with its description and sub-channels.
 */
public class ChannelModel implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<String> channels;
	public String description;
	public String title;
	public String url;
}
