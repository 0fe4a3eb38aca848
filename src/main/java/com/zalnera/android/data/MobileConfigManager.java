package com.zalnera.android.data;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.data.model.MobileConfig;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import org.json.JSONObject;

/**
 * 移动端配置: a switch of the user centre (e.g. "sdmob": whether the carrier's card offer is shown),
 * as the config server gives it for this app and channel.
 */
public class MobileConfigManager {
	private static final String URL = "http://android.config.example/mobileConfig";

	private final Context context;

	private MobileConfigManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static MobileConfigManager get(Context context) {
		return new MobileConfigManager(context);
	}

	/** The switch, or null when the server has none for it. */
	public MobileConfig getConfig(String key) {
		Bundle params = new Bundle();
		params.putString("key", key);
		params.putString("channel", DataService.getReleaseChannel());
		params.putString("appver", DataCommon.getVersionName(context));
		try {
			BaseLocalModel answer = HttpUtils.httpGet(URL, params);
			if (answer != null && !TextUtils.isEmpty(answer.getData())) {
				MobileConfig config = new MobileConfig();
				config.showMobile = new JSONObject(answer.getData()).optInt("showMobile");
				return config;
			}
		} catch (Exception e) {
			LogUtils.error("mobile config: " + e);
		}
		return null;
	}
}
