package com.zalnera.android.data.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * An image verification code and its key.
 */
public class AuthCodeImage implements Serializable {

	private static final long serialVersionUID = 1L;

	public Bitmap bitmap;
	public String key;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public String getKey() {
		return key;
	}
}
