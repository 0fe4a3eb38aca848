package com.zalnera.android.data.config.unicom;

import android.content.Context;

import com.zalnera.android.util.LogUtils;

import com.zalnera.android.network.HttpUtils;

import java.net.URLEncoder;

/**
 * The carrier's free-data api: recognising the user's number from the carrier page's answer, and
 * cancelling the package.
 */
public class UnicomApi {

	/**
	 * Posts the carrier page's answer (type 1: number page, 2: order page) for the channel and
	 * device; null when the api cannot be reached or answers nothing readable.
	 */
	public static UnicomResponse sendRequest(String apiUrl, int type, String data, String charset, int channel, String deviceId) {
		try {
			String body = "type=" + type + "&channel=" + channel + "&deviceid=" + URLEncoder.encode(String.valueOf(deviceId), charset)
					+ "&data=" + URLEncoder.encode(String.valueOf(data), charset);
			return UnicomResponse.parse(post(apiUrl, body, charset));
		} catch (Exception e) {
			LogUtils.error(e.toString());
			return null;
		}
	}

	/** Cancels the package of the number; true when the api accepted it. */
	public static boolean cancelOrder(Context context, String usermob, String pay, String endtime) {
		try {
			String body = "usermob=" + URLEncoder.encode(usermob, "utf-8") + "&pay=" + URLEncoder.encode(pay, "utf-8")
					+ "&endtime=" + URLEncoder.encode(endtime, "utf-8") + "&token=" + URLEncoder.encode(DeviceInfo2.getEnKey(context), "utf-8");
			return UnicomResponse.parse(post(DeviceInfo2.getApiUrl(context) + "/cancel", body, "utf-8")).resultCode == 1;
		} catch (Exception e) {
			LogUtils.error(e.toString());
			return false;
		}
	}

	private static String post(String url, String body, String charset) {
		return HttpUtils.httpPost(url, body).getData();
	}
}
