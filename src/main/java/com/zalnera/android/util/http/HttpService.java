package com.zalnera.android.util.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.HttpRespModel;
import com.zalnera.android.util.HttpResultAction;
import com.zalnera.android.util.HttpResultListener;
import com.zalnera.android.util.ThreadPool;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * The base of the REST requests: a subclass gives the url template (getBaseUrl, its {placeholders}
 * filled by resolveUrl), the parameters, the headers and, for a body, getBody. get() runs the
 * request on a background thread, parses the answer into the given model class and hands it to the
 * action on the main thread; submit() hands on the answer text.
 */
public abstract class HttpService {
	private static final Handler main = new Handler(Looper.getMainLooper());

	protected final Context context;

	protected HttpService() {
		this(null);
	}

	protected HttpService(Context context) {
		this.context = context;
	}

	/** "GET", "POST", "DELETE". */
	protected abstract String getMethod();

	protected abstract String getBaseUrl();

	/** The url of the template, its placeholders filled. */
	protected String resolveUrl(String template) {
		return replaceUrlPlaceholders(template);
	}

	protected String replaceUrlPlaceholders(String url) {
		return url;
	}

	/** The url with the parameters as its query. */
	protected String buildUrl(String url) {
		Map<String, String> params = getParams();
		if (params == null || params.isEmpty()) {
			return url;
		}
		StringBuilder sb = new StringBuilder(url).append(url.indexOf('?') < 0 ? '?' : '&');
		boolean first = true;
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (e.getValue() == null) {
				continue;
			}
			if (!first) {
				sb.append('&');
			}
			first = false;
			sb.append(e.getKey()).append('=').append(isEncode() ? ParseUtil.encode(e.getValue()) : e.getValue());
		}
		return sb.toString();
	}

	protected Map<String, String> getParams() {
		return buildParams();
	}

	protected Map<String, String> buildParams() {
		return new HashMap<String, String>();
	}

	protected Map<String, String> getHeaders() {
		return null;
	}

	/** Whether parameter values are URL-encoded. */
	protected boolean isEncode() {
		return true;
	}

	protected String getBody() {
		return null;
	}

	protected String getPostBody() {
		return getBody();
	}

	/** Runs the request here; the answer text, or IOException for no answer or a status of 400 and up. */
	public String request() throws IOException {
		String url = buildUrl(resolveUrl(getBaseUrl()));
		String body = getPostBody();
		Map<String, String> headers = new HashMap<String, String>();
		if (body != null) {
			headers.put("Content-Type", "application/json; charset=UTF-8");
		}
		if (getHeaders() != null) {
			headers.putAll(getHeaders());
		}
		BaseLocalModel answer = HttpUtils.execute(getMethod(), url, body, headers);
		int code = answer.getErrorCode();
		if (code == 0 || code >= HttpURLConnection.HTTP_BAD_REQUEST) {
			throw new IOException("HTTP " + code + " " + url);
		}
		return answer.getData();
	}

	/** Runs the request in the background; the answer parsed into a new modelClass goes to action. */
	public <M extends HttpRespModel> void get(final Class<M> modelClass, final HttpResultAction action) {
		ThreadPool.add(new Runnable() {
			@Override
			public void run() {
				HttpRespModel model = null;
				Throwable failure = null;
				try {
					model = modelClass.newInstance().parseResponse(request());
				} catch (Throwable e) {
					failure = e;
				}
				deliver(action, model, failure);
			}
		});
	}

	public <M extends HttpRespModel> void fetch(Class<M> modelClass, HttpResultAction action) {
		get(modelClass, action);
	}

	/** Runs the request in the background; the answer text goes to listener. */
	public void submit(final HttpResultListener listener) {
		ThreadPool.add(new Runnable() {
			@Override
			public void run() {
				try {
					final String text = request();
					main.post(new Runnable() {
						@Override
						public void run() {
							listener.onSuccess(text);
						}
					});
				} catch (final Throwable e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							listener.onFail(e);
						}
					});
				}
			}
		});
	}

	@SuppressWarnings("unchecked")
	private static void deliver(final HttpResultAction action, final HttpRespModel model, final Throwable failure) {
		main.post(new Runnable() {
			@Override
			public void run() {
				if (failure != null) {
					action.onFail(failure);
				} else {
					action.onSuccess(model);
				}
			}
		});
	}
}
