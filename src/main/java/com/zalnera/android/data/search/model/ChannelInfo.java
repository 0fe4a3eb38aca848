package com.zalnera.android.data.search.model;

import java.io.Serializable;

/**
 * What a live channel of the results plays now.
 */
public class ChannelInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
}
