package com.zalnera.android.network;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.MD5;
import com.zalnera.android.util.NetworkUtils;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

/**
 * The app's HTTP client, over java.net.HttpURLConnection. Every request gives a BaseLocalModel:
 * the body text, the HTTP status as error code (0 when nothing came back) and the response headers.
 * Parameters may be given as a query string, a Bundle or a Map (GET: appended to the URL; POST: the
 * form body); a POST may also carry an HttpEntity (multipart uploads). A failed exchange is retried
 * the given number of times, then reported to the listener.
 */
public class HttpUtils {
	public static final int DEFAULT_TIMEOUT = 30 * 1000;
	/** A longer query goes in a POST body (see shouldUsePost). */
	private static final int MAX_GET_QUERY = 1024;

	/** Told of a failed exchange (status >= 400, or no answer: status 0 with the exception). */
	public static abstract class HttpListener {
		public void onError(int responseCode, Exception e) {
			LogUtils.error("http error " + responseCode, e);
		}
	}

	/** Told of the outcome of an exchange: the BaseLocalModel, or the failure. */
	public interface HttpResultListener<T> {
		void onSuccess(T result);

		void onFail(Throwable e);
	}

	// ---- GET ----

	public static BaseLocalModel httpGet(String url, Object params) {
		return httpGet(url, params, DEFAULT_TIMEOUT, true);
	}

	public static BaseLocalModel httpGet(String url, Object params, Map<String, String> headers) {
		return httpGet(url, params, DEFAULT_TIMEOUT, true, headers);
	}

	public static BaseLocalModel httpGet(String url, Object params, int timeout) {
		return httpGet(url, params, timeout, true);
	}

	public static BaseLocalModel httpGet(String url, Object params, int timeout, boolean gzip) {
		return httpGet(url, params, timeout, gzip, null);
	}

	public static BaseLocalModel httpGet(String url, Object params, int timeout, boolean gzip, Map<String, String> headers) {
		return execute("GET", url, params, timeout, null, gzip, headers, null, null, 0);
	}

	public static BaseLocalModel httpGet(Context context, String url, Object params, int timeout, boolean gzip,
			Map<String, String> headers, boolean notify, HttpListener listener) {
		return httpGet(context, url, params, timeout, gzip, headers, notify, null, listener, 0, false);
	}

	/**
	 * The full form. listener hears a failure when notify is set; a failed exchange is tried
	 * retries more times; forceRefresh passes over a local cache copy of a cachable url
	 * (see LocalCacheManager).
	 */
	public static BaseLocalModel httpGet(Context context, String url, Object params, int timeout, boolean gzip,
			Map<String, String> headers, boolean notify, String cookie, HttpListener listener, int retries,
			boolean forceRefresh) {
		if (forceRefresh && url != null) {
			LocalCacheManager.getInstance().setForceReresh(url);
		}
		return execute("GET", url, params, timeout, cookie, gzip, headers, notify ? listener : null, null, retries);
	}

	public static BaseLocalModel httpGets(String url, Object params) {
		return httpGet(url, params);
	}

	public static BaseLocalModel request(String url, Object params) {
		return httpGet(url, params);
	}

	public static BaseLocalModel request(Context context, String url, Object params, int timeout, boolean gzip,
			Map<String, String> headers, boolean notify, HttpListener listener) {
		return httpGet(context, url, params, timeout, gzip, headers, notify, listener);
	}

	public static BaseLocalModel sendRequest(String url, Object params) {
		return httpGet(url, params);
	}

	public static BaseLocalModel send(String url, Object params) {
		return httpGet(url, params);
	}

	public static String fetchPage(String url, Object params) {
		return httpGet(url, params).getData();
	}

	public static BaseLocalModel fetchWithHeaders(String url, Object params, int timeout, boolean gzip,
			Map<String, String> headers) {
		return httpGet(url, params, timeout, gzip, headers);
	}

	// ---- POST ----

	public static BaseLocalModel httpPost(String url, Object params) {
		return httpPost(url, params, DEFAULT_TIMEOUT, null);
	}

	public static BaseLocalModel post(String url, Object params) {
		return httpPost(url, params);
	}

	public static BaseLocalModel httpPost(String url, Object params, int timeout, String cookie) {
		return execute("POST", url, params, timeout, cookie, true, null, null, null, 0);
	}

	/** params: an HttpEntity, a Bundle, a Map or a form string; listener hears the outcome. */
	public static BaseLocalModel httpPost(String url, Object params, int timeout, String cookie, boolean gzip,
			Map<String, String> headers, HttpResultListener listener, boolean encode) {
		if (!encode && !(params instanceof HttpEntity)) {
			params = toQuery(params, false);
		}
		return execute("POST", url, params, timeout, cookie, gzip, headers, null, listener, 0);
	}

	// ---- DELETE, and POST of an entity with retries ----

	/** A DELETE of url. */
	public static BaseLocalModel httpDelete(String url, int timeout, boolean gzip, Map<String, String> headers, String cookie,
			int retries) {
		return execute("DELETE", url, null, timeout, cookie, gzip, headers, null, null, retries);
	}

	/** A POST of entity to url. */
	public static BaseLocalModel httpPost(String url, HttpEntity entity, int timeout, String cookie, boolean gzip,
			Map<String, String> headers, HttpResultListener listener, boolean encode, int retries) {
		return execute("POST", url, entity, timeout, cookie, gzip, headers, null, listener, retries);
	}

	// ---- queries ----

	public static String generateQuery(Bundle params) {
		return toQuery(params, true);
	}

	public static String generateQuery(Bundle params, boolean encode) {
		return toQuery(params, encode);
	}

	public static String buildQuery(Bundle params) {
		return toQuery(params, true);
	}

	public static String bundleToQueryString(Bundle params) {
		return toQuery(params, true);
	}

	public static String toQueryString(Bundle params) {
		return toQuery(params, true);
	}

	public static String encodeParams(Bundle params) {
		return toQuery(params, true);
	}

	public static String encodeParams(Bundle params, boolean encode) {
		return toQuery(params, encode);
	}

	/** "k=v&k2=v2" of a Bundle or Map (values URL-encoded when encode), a String as it is. */
	static String toQuery(Object params, boolean encode) {
		if (params == null) {
			return "";
		}
		if (params instanceof String) {
			return (String) params;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		if (params instanceof Bundle) {
			Bundle bundle = (Bundle) params;
			for (String key : bundle.keySet()) {
				map.put(key, bundle.get(key));
			}
		} else if (params instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) params).entrySet()) {
				map.put(String.valueOf(e.getKey()), e.getValue());
			}
		} else {
			return String.valueOf(params);
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			if (e.getValue() == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			String value = String.valueOf(e.getValue());
			sb.append(e.getKey()).append('=').append(encode ? ParseUtil.encode(value) : value);
		}
		return sb.toString();
	}

	static String appendQuery(String url, String query) {
		if (TextUtils.isEmpty(query)) {
			return url;
		}
		if (url.indexOf('?') < 0) {
			return url + '?' + query;
		}
		return url.endsWith("?") || url.endsWith("&") ? url + query : url + '&' + query;
	}

	/** The headers that identify a signed-in user to the community servers: the token and a check of the query. */
	public static HashMap<String, String> addVerifyHearder(String token, String query) {
		HashMap<String, String> headers = new HashMap<String, String>();
		if (!TextUtils.isEmpty(token)) {
			headers.put("cobratoken", token);
			headers.put("verifycode", MD5.MD5_32((query == null ? "" : query) + token));
		}
		return headers;
	}

	public static HashMap<String, String> addVerifyHearder(String token, Bundle params) {
		return addVerifyHearder(token, generateQuery(params));
	}

	// ---- connections ----

	/** A request whose query is too long for a URL, or that goes over https, sends its query as a POST body. */
	public static boolean shouldUsePost(URL url) {
		String query = url.getQuery();
		return !TextUtils.isEmpty(query) && (query.length() > MAX_GET_QUERY || "https".equalsIgnoreCase(url.getProtocol()));
	}

	public static boolean isPostUrl(URL url) {
		return shouldUsePost(url);
	}

	public static HttpURLConnection openConnection(URL url) throws IOException {
		return openConnection(url, true, null, DEFAULT_TIMEOUT, null);
	}

	public static HttpsURLConnection openHttpsConnection(URL url) throws IOException {
		return (HttpsURLConnection) openConnection(url);
	}

	public static HttpURLConnection openConnection(URL url, boolean gzip, String cookie, int timeout,
			Map<String, String> headers) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		if (timeout > 0) {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
		}
		conn.setUseCaches(false);
		conn.setRequestProperty("User-Agent", NetworkUtils.userAgent);
		if (gzip) {
			conn.setRequestProperty("Accept-Encoding", "gzip");
		}
		if (!TextUtils.isEmpty(cookie)) {
			conn.setRequestProperty("Cookie", cookie);
		}
		if (headers != null) {
			for (Map.Entry<String, String> e : headers.entrySet()) {
				if (e.getKey() != null && e.getValue() != null) {
					conn.setRequestProperty(e.getKey(), e.getValue());
				}
			}
		}
		return conn;
	}

	/** Reads a response body, unzipping it when the server sent it gzipped. */
	private static String readBody(HttpURLConnection conn) throws IOException {
		InputStream in;
		try {
			in = conn.getInputStream();
		} catch (IOException e) {
			in = conn.getErrorStream();
			if (in == null) {
				return null;
			}
		}
		if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
			in = new GZIPInputStream(in);
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	/** One exchange of the given method (no retry, no listener): params go in the query of a GET, else in the body. */
	public static BaseLocalModel execute(String method, String url, Object params, Map<String, String> headers) {
		return execute(method, url, params, DEFAULT_TIMEOUT, null, true, headers, null, null, 0);
	}

	private static BaseLocalModel execute(String method, String url, Object params, int timeout, String cookie,
			boolean gzip, Map<String, String> headers, HttpListener listener, HttpResultListener resultListener,
			int retries) {
		BaseLocalModel model = new BaseLocalModel();
		if (TextUtils.isEmpty(url)) {
			return model;
		}
		LocalCacheManager cache = LocalCacheManager.getInstance();
		boolean cachable = false;
		if ("GET".equals(method)) {
			url = appendQuery(url, toQuery(params, true));
			cachable = cache.isCachable(url);
			if (cachable && !cache.takeForceRefresh(url)) {
				android.util.Pair<Long, String> pair = cache.getLocalPair(url);
				if (pair != null && pair.first > System.currentTimeMillis()) {
					model.setErrorCode(HttpURLConnection.HTTP_OK);
					model.setExpire(pair.first);
					model.setData(pair.second);
					return model;
				}
			}
		}
		Exception failure = null;
		for (int attempt = 0; attempt <= Math.max(0, retries); attempt++) {
			HttpURLConnection conn = null;
			try {
				conn = openConnection(new URL(url), gzip, cookie, timeout > 0 ? timeout : DEFAULT_TIMEOUT, headers);
				conn.setRequestMethod(method);
				if (!"GET".equals(method) && params != null) {
					writeBody(conn, params);
				}
				int code = conn.getResponseCode();
				model.setErrorCode(code);
				model.setData(readBody(conn));
				model.setHeaders(headersOf(conn));
				if (cachable && code == HttpURLConnection.HTTP_OK && model.getData() != null) {
					model.setExpire(cache.save(url, model.getData()));
				}
				failure = null;
				if (code < HttpURLConnection.HTTP_BAD_REQUEST) {
					break;
				}
			} catch (Exception e) {
				failure = e;
				LogUtils.error("http " + method + " " + url + " failed (try " + (attempt + 1) + ")", e);
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
		if (failure != null || model.getErrorCode() >= HttpURLConnection.HTTP_BAD_REQUEST) {
			if (listener != null) {
				listener.onError(model.getErrorCode(), failure);
			}
			if (resultListener != null) {
				resultListener.onFail(failure != null ? failure : new IOException("HTTP " + model.getErrorCode()));
			}
		} else if (resultListener != null) {
			resultListener.onSuccess(model);
		}
		return model;
	}

	private static void writeBody(HttpURLConnection conn, Object params) throws IOException {
		conn.setDoOutput(true);
		OutputStream out;
		if (params instanceof HttpEntity) {
			HttpEntity entity = (HttpEntity) params;
			if (entity.getContentType() != null) {
				conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
			}
			out = conn.getOutputStream();
			entity.writeTo(out);
		} else {
			if (conn.getRequestProperty("Content-Type") == null) {
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			}
			out = conn.getOutputStream();
			out.write(toQuery(params, true).getBytes("UTF-8"));
		}
		out.close();
	}

	private static Header[] headersOf(HttpURLConnection conn) {
		List<Header> list = new ArrayList<Header>();
		for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
			if (e.getKey() == null) {
				continue;
			}
			for (String value : e.getValue()) {
				list.add(new BasicHeader(e.getKey(), value));
			}
		}
		return list.toArray(new Header[list.size()]);
	}
}
