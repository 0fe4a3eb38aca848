package com.zalnera.dac.logclient;

import com.zalnera.android.data.DACService;

import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds the address of one statistics log: the predefined (meta) parameters in clear, the
 * client's values encrypted into "data", and the listing id when one is given.
 */
public class DataLog {
	private static final String APP_URL = "http://dac.data.example/1.html";
	private static final String VAS_URL = "http://dac.data.example/vas/1.html";

	private final DataLogSource source;

	public DataLog(DataLogSource source) {
		this.source = source;
	}

	public String buildUrl(Map.Entry<String, String>[] meta, Map.Entry<String, String>[] values, String listingId) {
		StringBuilder url = new StringBuilder(source == DataLogSource.ZalneraVAS ? VAS_URL : APP_URL).append('?');
		for (Map.Entry<String, String> entry : meta) {
			url.append(entry.getKey()).append('=').append(encode(entry.getValue())).append('&');
		}
		StringBuilder data = new StringBuilder();
		for (Map.Entry<String, String> entry : values) {
			if (data.length() > 0) {
				data.append('&');
			}
			data.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
		}
		String payload = DACService.encryptPayload(data.toString());
		url.append("data=").append(encode(payload));
		if (listingId != null) {
			url.append("&listingid=").append(encode(listingId));
		}
		return url.toString();
	}

	private static String encode(String s) {
		return s == null ? "" : URLEncoder.encode(s);
	}
}
