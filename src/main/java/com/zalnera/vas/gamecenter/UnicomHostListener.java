/*
 * Image downloader that decides for each connection whether to use a proxy. When useUnicomIp is
 * false it defers to the library's default connection; otherwise it builds its own proxied
 * HttpURLConnection.
 */
package com.zalnera.vas.gamecenter;

import android.content.Context;
import android.net.Uri;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.zalnera.android.network.UnicomHttpUtil;
import com.zalnera.android.util.ConfigUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

/**
 * The image loader's downloader: on the carrier's network (UnicomHttpUtil.useUnicomIp) images are
 * fetched through the carrier's proxy host (ConfigUtil.getUnicomIP) on port 80.
 */
class UnicomHostListener extends BaseImageDownloader {

	UnicomHostListener(Context context) {
		super(context);
	}

	public String getHost() {
		return ConfigUtil.getUnicomIP(context);
	}

	public boolean isUnicom() {
		return UnicomHttpUtil.useUnicomIp(context);
	}

	@Override
	protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
		if (!isUnicom()) {
			return super.createConnection(url, extra);
		}
		Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(getHost(), 80));
		// Uri.encode leaves the library's ALLOWED_URI_CHARS unescaped, so only other characters,
		// such as spaces, are percent-encoded before the URL is parsed.
		HttpURLConnection conn = (HttpURLConnection) new URL(Uri.encode(url, ALLOWED_URI_CHARS)).openConnection(proxy);
		// The base class's timeouts are applied by hand here, because this path bypasses
		// super.createConnection.
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		return conn;
	}
}
