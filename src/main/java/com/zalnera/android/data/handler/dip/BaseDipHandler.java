/*
 * Fills a dip model's errorCode and message from a JSON string and holds the request url for
 * subclasses. It returns false for null or unparsable JSON, and missing keys give 0 and an empty
 * string.
 */
package com.zalnera.android.data.handler.dip;

import com.zalnera.android.data.model.dip.BaseDipModel;
import com.zalnera.android.util.LogUtils;

import org.json.JSONObject;

public class BaseDipHandler {

	/**
	 * 请求连接
	 */
	protected String url;

	/**
	 * 解析dip包协议中的基类
	 */
	public boolean parseBaseModel(BaseDipModel model, String json) {
		boolean res = false;
		if (json != null) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				model.setErrorCode(jsonObject.optInt("errorCode"));
				model.setMessage(jsonObject.optString("message"));
				res = true;
			} catch (Exception e) {
				LogUtils.error(e + "");
			}
		}
		return res;
	}
}
