package com.zalnera.android.util;

import android.os.Handler;
import android.os.Looper;

import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.network.HttpUtils;

import java.io.IOException;
import java.util.Map;

/** An asynchronous GET: the answer text (or the failure) goes to the listener on the main thread. */
public class HttpGeter {

	public interface HttpGetListener {
		void onSuccess(String result);

		void onError(Throwable e);
	}

	private static final Handler main = new Handler(Looper.getMainLooper());

	public void get(final String url, final Map<String, String> params, final HttpGetListener listener) {
		ThreadPool.add(new Runnable() {
			@Override
			public void run() {
				final BaseLocalModel model = HttpUtils.httpGet(url, params);
				main.post(new Runnable() {
					@Override
					public void run() {
						if (model.getErrorCode() == 200) {
							listener.onSuccess(model.getData());
						} else {
							listener.onError(new IOException("HTTP " + model.getErrorCode() + " " + url));
						}
					}
				});
			}
		});
	}
}
