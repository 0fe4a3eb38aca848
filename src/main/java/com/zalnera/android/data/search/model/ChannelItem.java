package com.zalnera.android.data.search.model;

import java.io.Serializable;

/**
 * An episode (or sub-channel) of a search result.
 */
public class ChannelItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public long id;
	public String name;
	public int type;
	public String vipFlag;
}
