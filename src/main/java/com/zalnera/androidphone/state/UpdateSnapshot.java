package com.zalnera.androidphone.state;

/**
 * The newest version the update check found in this run: where to get it, its code and what it
 * brings. Empty until UpdateManager fills it.
 */
public class UpdateSnapshot {
	public String url = "";
	public long versionCode;
	public String description = "";
}
