package com.zalnera.android.util.http;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class HttpParameters {

	/** Copies the entries of from whose value is set into to. */
	public static void putAll(Map<String, String> from, Map<String, String> to) {
		if (from == null) {
			return;
		}
		for (Map.Entry<String, String> e : from.entrySet()) {
			if (e.getValue() != null) {
				to.put(e.getKey(), e.getValue());
			}
		}
	}

	/** The values of a Bundle as texts. */
	public static Map<String, String> toMap(Bundle bundle) {
		Map<String, String> map = new HashMap<String, String>();
		if (bundle != null) {
			for (String key : bundle.keySet()) {
				Object value = bundle.get(key);
				if (value != null) {
					map.put(key, String.valueOf(value));
				}
			}
		}
		return map;
	}
}
