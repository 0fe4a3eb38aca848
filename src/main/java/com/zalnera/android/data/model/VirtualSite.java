package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A site of a virtual channel as the channel detail lists it.
 */
public class VirtualSite implements Serializable {

	private static final long serialVersionUID = 1L;

	public String description;
	public String iconUrl;
	public int position;
	public String siteName;
	public int siteType;
	public String siteUrl;
	public ArrayList<Video> videos = new ArrayList<Video>();
}
