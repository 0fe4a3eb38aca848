package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * AppListResult
 */
public class AppListResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public String bipInfo;
	public String items;
	public String status;
}
