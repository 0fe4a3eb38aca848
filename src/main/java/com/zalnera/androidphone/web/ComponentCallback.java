/*
 * Reports how a web component call ended: as an error, a success result, or a cancel.
 */
package com.zalnera.androidphone.web;

/**
 * 组件回调
 */
public interface ComponentCallback {

	/**
	 * The components shown pass 5 for invalid request parameters and 100 for other failures.
	 */
	public void onError(int errorCode, String msg);
	
	public void onSuccess(String result);
	
	public void onCancel();
	
}
