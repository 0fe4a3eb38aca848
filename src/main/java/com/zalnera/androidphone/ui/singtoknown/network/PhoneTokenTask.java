/*
 * Requests a token for one phone number and reports the result to a Handler as a message with what
 * 1. run sends telphone and platform as GET parameters with the DataService token header. It then
 * sets arg1 to the response's integer status, or to Integer.MIN_VALUE when the call fails, the
 * code is not 200, status is missing or the body is not JSON.
 */
package com.zalnera.androidphone.ui.singtoknown.network;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.network.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PhoneTokenTask implements Runnable {
	private final String phone;
	private final Context context;
	private final Handler handler;
	
	PhoneTokenTask(String phone,
			Context context,
			Handler handler) {
		this.phone = phone;
		this.context = context;
		this.handler = handler;
	}
	@Override
	public void run() {
		Bundle bundle = new Bundle();
		bundle.putString("telphone", phone);
		bundle.putString("platform", "aph");
		BaseLocalModel model = HttpUtils.httpGet("http://api.sing.example/api/phonetoken",
				bundle, 
				DataService.get(context).getTokenHeader());
		
		Message message = Message.obtain();
		message.what = 1;
		try {
			if (model != null && model.getErrorCode() == 200) {
				String resp = model.getData();
				JSONObject json;
				json = new JSONObject(resp);
				if(json.has("status")) {
					message.arg1 = json.getInt("status");
				} else {
					message.arg1 = Integer.MIN_VALUE;
				}
			} else {
				message.arg1 = Integer.MIN_VALUE;
			}
		} catch (JSONException e) {
			message.arg1 = Integer.MIN_VALUE;
			e.printStackTrace();
		} finally {
			// Runs on every exit so the handler always receives the message, even after a
			// JSONException.
			handler.sendMessage(message);
		}
	}
	
}
