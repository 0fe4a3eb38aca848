package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * start and end are kept as strings; this class never parses them.
 */
public class BoxPlay2$Drag$Sgm implements Serializable{
	public String tag;
	public String start;
	public String end;
	public String url;
}
