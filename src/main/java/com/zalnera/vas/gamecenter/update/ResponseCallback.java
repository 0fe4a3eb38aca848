/*
 * Receives the parsed response on success, or a message on failure; ResultDispatcher invokes it on
 * the UI thread.
 */
package com.zalnera.vas.gamecenter.update;

public interface ResponseCallback {
	void onSuccess(Object object);
	void onFailure(Object msg);
}
