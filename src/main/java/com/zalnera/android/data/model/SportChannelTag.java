package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A sports tag of a channel list: a tag (group) with its content items, or one of those items.
 */
public class SportChannelTag implements Serializable {

	private static final long serialVersionUID = 1L;

	/** true for a tag (group), false for an item of a tag. */
	public final boolean isTag;
	public int id;
	public String title;
	private final ArrayList<SportChannelTag> sportChannelTagContentlist = new ArrayList<SportChannelTag>();

	public SportChannelTag(boolean isTag) {
		this.isTag = isTag;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ArrayList<SportChannelTag> getSportChannelTagContentlist() {
		return sportChannelTagContentlist;
	}
}
