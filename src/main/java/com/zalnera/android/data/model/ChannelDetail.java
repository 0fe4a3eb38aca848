package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A site (source) of a virtual channel: its id, name, logo and episodes.
 */
public class ChannelDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	public String cldMode;
	public String denyDownload;
	public String downloadFlag;
	public ArrayList<Video> episodes;
	public String iconUrl;
	public int id;
	public String imageUrl;
	public int index;
	public String logo;
	public String mode;
	public String name;
	public String playFlag;
	public int siteId;
	public String siteType;
	public String sourceName;
	public String status;
	public String title;
	public int total;
	public int type;
	public int videos;
}
