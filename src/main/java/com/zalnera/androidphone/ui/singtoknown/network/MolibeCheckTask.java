/*
 * Checks a key and code pair against the remote check endpoint and reports the result to a Handler
 * as a message with what 2. run puts the two values into the URL as path segments and sends a GET
 * with the DataService token header. arg1 carries the response's integer status, or
 * Integer.MIN_VALUE when the call fails, the code is not 200, status is missing or the body is not
 * JSON.
 */
package com.zalnera.androidphone.ui.singtoknown.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MolibeCheckTask implements Runnable {
	private final String checkKey;
	private final String checkCode;
	private final Context context;
	private final Handler handler;
	
	MolibeCheckTask(String checkKey,
			String code,
			Context context,
			Handler handler) {
		this.checkKey = checkKey;
		this.checkCode = code;
		this.context = context;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		StringBuffer url = new StringBuffer("http://api.sing.example/api/molibecheck");
		url.append("/").append(checkKey).append("/").append(checkCode);
		BaseLocalModel model = HttpUtils.httpGet(url.toString(), "platform=aph", 
				DataService.get(context).getTokenHeader());
		Message message = Message.obtain();
		message.what = 2;
		try {
			if (model != null && model.getErrorCode() == 200) {
				String status = model.getData();
				JSONObject json = new JSONObject(status);
				if (json.has("status")) {
					message.arg1 = json.getInt("status");
				} else {
					message.arg1 = Integer.MIN_VALUE;
				}
			} else {
				message.arg1 = Integer.MIN_VALUE;
			}
		} catch (JSONException e) {
				message.arg1 = Integer.MIN_VALUE;
				LogUtils.error("check code get error");
		} finally {
			// Sent from finally so the handler gets the message on every exit path, including
			// after a JSONException.
			handler.sendMessage(message);
		}
	}

}
