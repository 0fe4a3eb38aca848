package com.zalnera.android.util;

/** Told, on the main thread, of the answer text of a util.http request, or of its failure. */
public interface HttpResultListener {
	void onSuccess(Object result);

	void onFail(Throwable e);
}
