package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * The app's configuration given by the server.
 */
public class MobileConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	public int showMobile;

	public int getShowMobile() {
		return showMobile;
	}
}
