/*
 * Posts the string values of a Bundle as a form body to the sign endpoint and returns the
 * response's status field. requestSign joins the entries into key=value pairs separated by &. It
 * sends them with a 30 second timeout and the DataService token header, and turns every failure
 * into null.
 */
package com.zalnera.androidphone.ui.singtoknown.network;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class SignRequester {

	private final String signUrl;
	
	public SignRequester() {
		signUrl = "http://api.sing.example/api/sign?platform=aph";
	}
	
	/**
	 * Posts the non-empty params as a form to the sign service.
	 *
	 * @return the "status" field of the response, or null on failure
	 */
	public String requestSign(Context context,
			Bundle params) {
		String base64Sign;
		
		if(params == null) {
			return null;
		}
		
		try{
			StringBuffer stringBuffer = new StringBuffer();
			
			// Entries with an empty key or empty value are dropped; for example a=1 and an empty b
			// build a=1& before the trailing & is removed.
			for(String key : params.keySet()) {
				if(TextUtils.isEmpty(key) ||
						TextUtils.isEmpty(params.getString(key))) {
					continue;
				}
				stringBuffer.append(key).append("=").append(params.getString(key)).append("&");
			}
			
			// Removes the trailing &; if every entry was skipped the buffer is empty, this call
			// throws, and the outer catch returns null.
			stringBuffer.deleteCharAt(stringBuffer.length()-1);
			StringEntity entity = null;
			try {
				entity = new StringEntity(stringBuffer.toString());
				entity.setContentType("application/x-www-form-urlencoded"); 
			} catch (UnsupportedEncodingException e) {
				LogUtils.error("sing params error");
			}
				
			BaseLocalModel model = HttpUtils.httpPost(
					signUrl, 
					entity, 
					30000, "", true, 
					DataService.get(context).getTokenHeader(), 
					null, true);
			if ((model != null) && 
					(model.getErrorCode() == 200)) {
				String resp = model.getData();
				if(TextUtils.isEmpty(resp)) {
					LogUtils.error("singtofame resp null");
					return null;
				} else {
					JSONObject data = new JSONObject(resp);
					// optString gives an empty string, not null, when status is absent from a
					// valid JSON body.
					base64Sign = data.optString("status");
					
					return base64Sign;
				}
			}
		} catch(Exception e) {
			LogUtils.error("singtofame sign failed");
		}
		
		return null;
	}
}
