/*
 * Plain holder pairing a catalog identifier with its display name.
 */
package com.zalnera.android.data.model;

public class CMSCatalog {
	public String catalogId;
	public String catalogName;
}
