package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * streamCode goes into rid-streamCode-title strings; items are matched by index.
 */
public class BoxPlay2$Channel$Stream implements Serializable{
	public String streamId;
	public String streamCode;
	public int count;
	public ArrayList<BoxPlay2$Channel$Item> items = new ArrayList<BoxPlay2$Channel$Item>();
}
