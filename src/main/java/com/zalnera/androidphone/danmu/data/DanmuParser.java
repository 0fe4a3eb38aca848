package com.zalnera.androidphone.danmu.data;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads a bullet comment pushed as JSON: {"name":"live_<id>","content":...,"user":...,"time":...}. */
public class DanmuParser {
	public static DanmuMessage parse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		String content = o.optString("content", o.optString("msg", ""));
		if (content.length() == 0) {
			throw new JSONException("no content in " + json);
		}
		DanmuMessage message = new DanmuMessage(content, o.optString("user", ""), o.optLong("time", System.currentTimeMillis()));
		message.id = o.optString("id", null);
		return message;
	}
}
