package com.zalnera.android.network;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.android.data.unicom.chinaunicom.UnicomConfig;
import com.zalnera.android.util.ConfigUtil;

import org.apache.http.HttpHost;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRouteParams;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

/**
 * Connections that go through the carrier's free-traffic proxy (ConfigUtil.getUnicomIP, port 80)
 * while the user's carrier plan is on and the config names the proxy; else plain connections.
 * A null context means plain.
 */
public class UnicomHttpUtil {
	private static final int PROXY_PORT = 80;

	public static boolean useUnicomIp(Context context) {
		return context != null && UnicomConfig.isUnicomEnabled(context)
				&& !TextUtils.isEmpty(ConfigUtil.getUnicomIP(context));
	}

	public static URLConnection openConnection(String url, Context context) throws IOException {
		URL u = new URL(url);
		if (useUnicomIp(context)) {
			return u.openConnection(new Proxy(Proxy.Type.HTTP,
					new InetSocketAddress(ConfigUtil.getUnicomIP(context), PROXY_PORT)));
		}
		return u.openConnection();
	}

	public static URLConnection getConntion(String url, Context context) throws IOException {
		return openConnection(url, context);
	}

	public static HttpGet getHttpGet(String url, Context context) {
		HttpGet get = new HttpGet(url);
		if (useUnicomIp(context)) {
			ConnRouteParams.setDefaultProxy(get.getParams(), new HttpHost(ConfigUtil.getUnicomIP(context), PROXY_PORT));
		}
		return get;
	}

	public static HttpGet createHttpGet(String url, Context context) {
		return getHttpGet(url, context);
	}
}
