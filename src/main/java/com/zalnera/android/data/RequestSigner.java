package com.zalnera.android.data;

import android.content.Context;
import android.os.Bundle;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.util.MD5;

import java.util.TreeSet;

/**
 * 请求签名: adds the app's identity (appplt, appid, appver, deviceid, timestamp) to a request's
 * parameters and signs them all: sign = MD5 of the sorted "k=v" pairs joined by "&" and the
 * sign key.
 */
public class RequestSigner {
	private static final String SIGN_KEY = "SIGN_SALT_PLACEHOLDER";

	/** The identity parameters of a request, signed. */
	public static Bundle getSignParams(Context context) {
		Bundle params = new Bundle();
		sign(params, context);
		return params;
	}

	public static void sign(Bundle params, Context context) {
		params.putString("appplt", "aph");
		params.putString("appid", context.getPackageName());
		params.putString("appver", DataCommon.getVersionName(context));
		params.putString("deviceid", DataCommon.getDeviceId(context));
		params.putString("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		params.remove("sign");
		StringBuilder text = new StringBuilder();
		for (String key : new TreeSet<String>(params.keySet())) {
			text.append(key).append('=').append(params.get(key)).append('&');
		}
		params.putString("sign", MD5.MD5_32(text.append(SIGN_KEY).toString()));
	}
}
