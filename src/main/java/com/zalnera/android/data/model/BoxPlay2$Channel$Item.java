package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * One file or stream entry; BoxPlay2 picks it by comparing index with ft.
 */
public class BoxPlay2$Channel$Item implements Serializable {
	
	public String title;
	public int index = 0;
	public String rid;
	public int width = 0;
	public int height = 0;
	public int bitrate = 0;
}
