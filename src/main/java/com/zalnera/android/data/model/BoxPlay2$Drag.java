package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * index defaults to 0, and segments starts as an empty list.
 */
public class BoxPlay2$Drag implements Serializable{
	public int index = 0;
	public ArrayList<BoxPlay2$Drag$Sgm> segments = new ArrayList<BoxPlay2$Drag$Sgm>();
}
