/*
 * Fetches a tip from a remote control endpoint, sending the app version, platform, release channel
 * and package name as query values. It returns the tip only while the current time falls inside
 * the tip's start and end window. fetchTip builds the request, parseTip reads a status-200 JSON
 * into a TipModel, and filterByTime drops tips outside the window.
 */
package com.zalnera.android.data.tip;

import android.content.Context;
import android.os.Bundle;
import android.ppmedia.util.LogUtils;
import android.text.TextUtils;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.network.HttpUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

public class TipFetcher {

	private Context mContext;

	public TipFetcher(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Returns null for an empty body, a status other than 200, a parse error or a tip outside its
	 * window. Missing numeric fields read as 0 and missing strings as "".
	 */
	private TipModel parseTip(String jsonData) {
		TipModel result = null;
		if (!TextUtils.isEmpty(jsonData)) {
			try {
				JSONObject root = new JSONObject(jsonData);
				if (root != null) {
					int status = root.optInt("status");
					if (status == 200) {
						TipModel detail = new TipModel();
						detail.id = root.optString("id");
						detail.description = root.optString("description");
						detail.startTime = root.optLong("startTime");
						detail.endTime = root.optLong("endTime");
						detail.image = root.optString("image");
						detail.type = root.optInt("type");
						detail.data = root.optString("data");
						return filterByTime(detail);
					}
				}
			} catch (Exception e) {
				LogUtils.error(e + "");
			}
		}
		return result;
	}

	public TipModel fetchTip() {
		Bundle values = new Bundle();
		values.putString("sv", URLEncoder.encode(DataService.getLocalVersionName(mContext)));
		values.putString("platform", URLEncoder.encode("android_phone"));
		values.putString("channel", URLEncoder.encode(DataService.getReleaseChannel()));
		values.putString("appplt", URLEncoder.encode("aph"));
		values.putString("appver", URLEncoder.encode(DataService.getLocalVersionName(mContext)));
		values.putString("appid", URLEncoder.encode(mContext.getPackageName()));

		BaseLocalModel model = HttpUtils.httpGets(
				"http://cldctrl.mobile.example/getPostRecommend", values);
		return parseTip(model.getData());
	}
	
	/**
	 * The window is half-open and uses System.currentTimeMillis milliseconds. With start 1000 and
	 * end 2000, a current time of 1000 keeps the tip and 2000 drops it. A missing endTime reads as
	 * 0, so such a tip is always dropped.
	 */
	public TipModel filterByTime(TipModel tipModel) {
		if (tipModel == null) {
			return null;
		}
		long current = System.currentTimeMillis();
		if (current >= tipModel.startTime && current < tipModel.endTime) {
			return tipModel;
		}
		return null;
	}
}
