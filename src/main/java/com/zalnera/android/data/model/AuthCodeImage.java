package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * An image verification code and its key.
 */
public class AuthCodeImage implements Serializable {

	private static final long serialVersionUID = 1L;

	public String bitmap;
	public String key;

	public String getBitmap() {
		return bitmap;
	}

	public String getKey() {
		return key;
	}
}
