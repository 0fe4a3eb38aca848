package com.zalnera.android.data.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.data.model.ErrorReport;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import org.json.JSONObject;

/**
 * 意见反馈与举报: sends a feedback, error or content report to the feedback server; submit()
 * gives the id the server gave it (its logs are uploaded under that id), or -1.
 */
public class ErrorReporter {
	private static final String URL = "http://feedback.client.example/api/api/do_feedback";

	private final ErrorReport report;

	public ErrorReporter(ErrorReport report) {
		this.report = report;
	}

	public int submit() {
		Bundle params = new Bundle();
		put(params, "type", report.type);
		put(params, "action", report.action);
		put(params, "category", report.category);
		put(params, "code", report.code);
		put(params, "errorcode", report.errorCode);
		put(params, "identifycode", report.identifyCode);
		put(params, "errortext", report.errorText);
		put(params, "extra", report.extra);
		put(params, "message", report.message);
		put(params, "content", report.content);
		put(params, "title", report.title);
		put(params, "vid", report.vid);
		put(params, "appver", report.appVersion);
		put(params, "account", report.account);
		put(params, "username", report.username);
		put(params, "uuid", report.uuid);
		put(params, "vip", report.vip == null ? null : (report.vip ? "1" : "0"));
		try {
			BaseLocalModel answer = HttpUtils.httpPost(URL, params);
			if (answer != null && answer.getErrorCode() == 200 && !TextUtils.isEmpty(answer.getData())) {
				return new JSONObject(answer.getData()).optInt("id", -1);
			}
		} catch (Exception e) {
			LogUtils.error("feedback submit: " + e);
		}
		return -1;
	}

	private static void put(Bundle params, String key, String value) {
		if (value != null) {
			params.putString(key, value);
		}
	}
}
