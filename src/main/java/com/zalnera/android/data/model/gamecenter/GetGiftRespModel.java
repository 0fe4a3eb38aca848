/*
 * Maps a JSON gift-claim response onto a flat model: parseResponse hands the string to parseJson,
 * which builds a JSONObject, and fromJson copies status, message, username and list through the
 * Builder. Missing keys become 0 for the ints and an empty string for the texts, as optInt and
 * optString default. Malformed JSON is logged and yields null.
 */
package com.zalnera.android.data.model.gamecenter;

import com.zalnera.android.util.HttpRespModel;
import com.zalnera.android.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>获取礼包后返回的信息</b>
 */
public class GetGiftRespModel extends HttpRespModel {
	int status;
	String message;
	/**
	 * Read with optInt, so a non-numeric list value such as "abc" becomes 0, while a numeric
	 * string such as "5" becomes 5.
	 */
	int list; // 返回结果
	String username;

	public static GetGiftRespModel fromJson(JSONObject json) {
		return json == null ? null : new GetGiftRespModel.Builder()
				.setStatus(json.optInt("status"))
				.setMessage(json.optString("message"))
				.setUsername(json.optString("username"))
				.setList(json.optInt("list")).getGetGiftRespModel();
	}

	public static class Builder {
		private GetGiftRespModel model = new GetGiftRespModel();

		public Builder setStatus(int status) {
			model.status = status;
			return this;
		}

		public Builder setMessage(String message) {
			model.message = message;
			return this;
		}

		public Builder setList(int list) {
			model.list = list;
			return this;
		}

		public Builder setUsername(String username) {
			model.username = username;
			return this;
		}

		public GetGiftRespModel getGetGiftRespModel() {
			return model;
		}
	}

	/**
	 * Returns a new model and leaves this instance untouched; a JSONException from the constructor
	 * is logged and becomes null.
	 */
	public GetGiftRespModel parseJson(String json) {
        GetGiftRespModel result;
        try {
            result = fromJson(new JSONObject(json));
        } catch (JSONException e) {
            LogUtils.error(e.toString());
            result = null;
        }
        return result;
	}

	@Override
	public HttpRespModel parseResponse(String json) {
		return parseJson(json);
	}

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public int getList() {
		return list;
	}

	public String getUsername() {
		return username;
	}
}
