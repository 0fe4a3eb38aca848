/*
 * Callback pair for an HTTP request, each method receiving an untyped result or error object.
 */
package com.zalnera.vas.gamecenter.utils;

public interface HttpRequestListener {
	
	public void onSuccess(Object obj);
	
	public void onFailure(Object obj);
	
}
