/*
 * Reports how an upload ended: success with a result, failure with a code and message, or
 * cancellation.
 */
package com.zalnera.androidphone.ui.singtoknown;

public interface ResultListener {

	public void onSuccess(String result);

	public void onFail(int errorCode, String message);

	public void onCancel();
}
