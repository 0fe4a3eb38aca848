package com.zalnera.android.data.way;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.database.WAYDatabaseHelper;
import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * WAY 服务: "get" fetches the user's WAY constants (user type, cool flag, area, day and night
 * windows) from the way server and stores them; "post" sends the stored usage counters, removes
 * each one the server took, and clears them once it took them all (a refused one and those after
 * it stay for the next post).
 * Extras: devicetype, devicecode.
 */
public class WAYService extends IntentService {
	private static final String WAY_URL = "http://way.video.example/way/";

	public WAYService() {
		super("WAYService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		String deviceType = intent.getStringExtra("devicetype");
		String deviceCode = intent.getStringExtra("devicecode");
		if ("post".equals(intent.getAction())) {
			post(deviceType);
		} else {
			get(deviceType, deviceCode);
		}
	}

	private String username() {
		return AccountPreferences.isLogin(this) ? AccountPreferences.getUsername(this) : "";
	}

	void get(String deviceType, String deviceCode) {
		Bundle params = new Bundle();
		params.putString("username", username());
		params.putString("devicetype", deviceType);
		params.putString("devicecode", deviceCode);
		try {
			BaseLocalModel answer = HttpUtils.httpGet(WAY_URL + "get", params);
			if (answer == null || TextUtils.isEmpty(answer.getData())) {
				return;
			}
			JSONObject json = new JSONObject(answer.getData());
			WAYGet get = new WAYGet();
			get.username = username();
			get.iscool = json.optInt("iscool");
			get.areacode = json.optString("areacode");
			get.localcode = json.optString("localcode");
			get.time = json.optLong("time");
			get.dctime = System.currentTimeMillis();
			get.boottime = json.optLong("boottime");
			get.daytype = json.optInt("daytype");
			get.nightbeg = json.optInt("nightbeg");
			get.nightend = json.optInt("nightend");
			get.usertype = json.optInt("usertype");
			WAYDatabaseHelper.getInstance(this).saveGet(get);
		} catch (Exception e) {
			LogUtils.error("way get: " + e);
		}
	}

	void post(String deviceType) {
		WAYDatabaseHelper db = WAYDatabaseHelper.getInstance(this);
		ArrayList<WAYPost> posts = db.getAllPosts();
		if (posts == null || posts.isEmpty()) {
			return;
		}
		for (WAYPost post : posts) {
			Bundle params = new Bundle();
			params.putString("username", post.id);
			params.putString("devicecode", post.data);
			params.putString("devicetype", deviceType);
			params.putString("counters", post.toString());
			BaseLocalModel answer = HttpUtils.httpPost(WAY_URL + "post", params);
			if (answer == null || answer.getErrorCode() != 200) {
				LogUtils.error("way post failed; kept for the next post");
				return;
			}
			db.deletePost(post);
		}
		db.clearPostAndLive();
	}
}
