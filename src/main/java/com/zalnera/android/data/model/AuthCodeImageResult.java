package com.zalnera.android.data.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * The answer with an image verification code (the image and its key).
 */
public class AuthCodeImageResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public Bitmap bitmap;
	public int errorCode;
	public String guid;
	public String message;

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
