package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An app list answer: its apps.
 */
public class AppListResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public String bipInfo;
	public ArrayList<AppItem> items;
	public String status;
}
