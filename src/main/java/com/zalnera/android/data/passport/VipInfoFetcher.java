package com.zalnera.android.data.passport;

import android.text.TextUtils;

import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the VIP server what it knows of an account: validity, year VIP, valid date and privileges.
 */
public class VipInfoFetcher {
	private final SignedVipRequest request;

	public VipInfoFetcher(SignedVipRequest request) {
		this.request = request;
	}

	/** null when the server cannot be reached or refuses the request */
	public VipResult fetchVipInfo() throws Exception {
		BaseLocalModel ret = HttpUtils.httpGet(request.getUrl(), null);
		if (ret == null || TextUtils.isEmpty(ret.getData())) {
			return null;
		}
		JSONObject root = new JSONObject(ret.getData());
		VipResult result = new VipResult();
		result.errorCode = root.optString("errorCode");
		result.message = root.optString("message");
		JSONObject info = root.optJSONObject("result");
		if (!"0".equals(result.errorCode) || info == null) {
			LogUtils.error("vip info refused: " + result.errorCode + " " + result.message);
			return null;
		}
		result.isValid = info.optString("isvalid", "0");
		result.vipStatus = result.isValid;
		result.isYearVip = info.optString("isyearvip", "0");
		result.vipType = info.optString("viptype");
		result.validDate = info.optString("validdate");
		JSONArray list = info.optJSONArray("privileges");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject o = list.getJSONObject(i);
			PrivilegeItem item = new PrivilegeItem();
			item.name = o.optString("name");
			item.status = o.optString("status");
			result.privileges.add(item);
		}
		return result;
	}
}
