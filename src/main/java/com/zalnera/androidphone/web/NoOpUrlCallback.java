/*
 * Component callback that ignores success, error and cancel, so results of components triggered by
 * link navigation are dropped.
 */
package com.zalnera.androidphone.web;

class NoOpUrlCallback implements ComponentCallback {
	
	final CommonWebViewClient viewClient;

	NoOpUrlCallback(CommonWebViewClient viewClient) {
        this.viewClient = viewClient;
	}
	
	public void onSuccess(String result) {}
	public void onError(int errorCode, String errorMsg) {}
	public void onCancel() {}
}
