package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A virtual channel: its id, name, type, order, video count, answer status and its sites with
 * their episodes.
 */
public class VirtualChannel implements Serializable {

	private static final long serialVersionUID = 1L;

	public long channelId;
	public String name;
	public int channelType;
	public int order;
	public int count;
	public int status;
	public ArrayList<VirtualSite> sites;
}
