package com.zalnera.android.data.site;

/**
 * A site of the browser's site list under its other name (the list reads it as a SiteInfo).
 */
public class SiteItem extends SiteInfo {
	private static final long serialVersionUID = 1L;
}
