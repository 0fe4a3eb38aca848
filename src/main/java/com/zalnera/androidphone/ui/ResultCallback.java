/*
 * Callback that hands back a result object tagged with an int code.
 */
package com.zalnera.androidphone.ui;

/**
 * The what code tells the receiver how to read the untyped result.
 */
public interface ResultCallback {

	public void onResult(int what, Object result);
	
}
