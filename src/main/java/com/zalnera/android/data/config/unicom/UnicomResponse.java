package com.zalnera.android.data.config.unicom;

import org.json.JSONObject;

/**
 * The carrier api's answer: result and status codes, the user's token and the user's number and
 * order status (resultCode 1 with statusCode 2 means the number was recognised).
 */
public class UnicomResponse {
	public int resultCode;
	public int statusCode;
	public String token;
	public UserInfo userInfo;

	public static class UserInfo {
		public String phoneNumber;
		public int orderStatus;
	}

	public static UnicomResponse parse(String json) throws Exception {
		JSONObject o = new JSONObject(json);
		UnicomResponse response = new UnicomResponse();
		response.resultCode = o.optInt("resultCode");
		response.statusCode = o.optInt("statusCode");
		response.token = o.optString("token");
		JSONObject user = o.optJSONObject("userInfo");
		if (user != null) {
			response.userInfo = new UserInfo();
			response.userInfo.phoneNumber = user.optString("phoneNumber");
			response.userInfo.orderStatus = user.optInt("orderStatus");
		}
		return response;
	}
}
