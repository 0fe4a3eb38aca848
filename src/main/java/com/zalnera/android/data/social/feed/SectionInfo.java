package com.zalnera.android.data.social.feed;

import java.io.Serializable;

/**
 * The group (programme, tribe...) a post of a feed page was written in: its title and icon.
 */
public class SectionInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private String icon;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
