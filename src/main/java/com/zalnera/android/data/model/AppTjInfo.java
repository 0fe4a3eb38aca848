package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * The statistics addresses of an app list.
 */
public class AppTjInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String appShow;
	public String locationCode;
	public String modShow;
}
