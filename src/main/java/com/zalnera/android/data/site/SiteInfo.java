package com.zalnera.android.data.site;

import java.io.Serializable;

/**
 * A site of the browser's site list: its name, icon and address.
 */
public class SiteInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
	public String imageUrl;
	public String url;
}
