/*
 * Parses a JSON response into status, code and message fields, which are exposed read-only through
 * getters.
 */
package com.zalnera.android.data.comments;

import com.zalnera.android.util.Strings;

import org.json.JSONException;
import org.json.JSONObject;

public final class PostNewState$PostNewStateModel {

	private int resStatus;
	private String resCode;
	private String msg;

	/**
	 * Returns null for a null or empty string and for text that is not a JSON object. In valid
	 * JSON, missing keys leave resStatus at 0 and the two strings empty.
	 */
	public static PostNewState$PostNewStateModel parse(String res) {
		PostNewState$PostNewStateModel model = null;
		if (!Strings.isNullOrEmpty(res)) {
			try {
				JSONObject jsonObject = new JSONObject(res);
				model = new PostNewState$PostNewStateModel();
				model.resStatus = jsonObject.optInt("resStatus");
				model.resCode = jsonObject.optString("resCode");
				model.msg = jsonObject.optString("msg");
			} catch (JSONException e) {
			}
		}
		return model;
	}

	public int getResStatus() {
		return resStatus;
	}

	public String getResCode() {
		return resCode;
	}

	public String getMsg() {
		return msg;
	}
	
}
