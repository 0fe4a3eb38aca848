package com.zalnera.android.util;

/** Told, on the main thread, of the parsed answer of a util.http request, or of its failure. */
public abstract class HttpResultAction<T extends HttpRespModel> {

	public abstract void onSuccess(T result);

	public void onFail(Throwable error) {
		LogUtils.error("request failed", error);
	}
}
