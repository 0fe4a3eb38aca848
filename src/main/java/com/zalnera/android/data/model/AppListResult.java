package com.zalnera.android.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An app list answer: its apps.
 */
public class AppListResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public BipInfo bipInfo;
	public ArrayList<AppItem> items;
	public String state;
	public String message;
	public AppTjInfo tjInfo;

	/** The statistics address of the list. */
	public static class BipInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		public String url;
	}
}
