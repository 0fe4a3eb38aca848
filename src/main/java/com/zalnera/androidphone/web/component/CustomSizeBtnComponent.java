/*
 * Web component that lets an H5 page create or delete a share button on a host screen implementing
 * IButtonCustom. customizeBtn checks the JSON request and turns its URL-style params into a JSON
 * string. It then passes them to the host's btnControl with a StatusListener that relays success
 * or failure to the page callback.
 */
package com.zalnera.androidphone.web.component;

import android.text.TextUtils;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.web.ComponentCallback;
import com.zalnera.androidphone.web.WebComponentContext;
import com.zalnera.androidphone.web.WebMethod;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomSizeBtnComponent extends BaseWebComponent {

	/**
	 * customizeBtn accepts only this type.
	 */
	public static final int SHARE_BTN	= 	1;
	
	/**
	 * customizeBtn accepts BTN_CREATE and BTN_DELETE; BTN_UPDATE is rejected as invalid.
	 */
	public static final int BTN_CREATE =	0;
	public static final int BTN_DELETE =	1;
	public static final int BTN_UPDATE =	2;
	
	private static final String URL_PATTERN = "";
	
	/** 按钮操作结果回调 */
	public interface StatusListener {
		void onClick();

		void onFailed();

		void onSuccess();
	}

	/** 支持自定义按钮的页面 */
	public interface IButtonCustom {
		/**
		 * behavior and type take the constants above; params is the JSON string produced by
		 * strToJsonStr.
		 */
		void btnControl(int behavior, int type, String params, StatusListener listener);
	}

	/**
	 * 将 key1=value1&key2=value2 形式的参数转为json字符串
	 */
	private String strToJsonStr(String jsonStr) {
	
		// Returns null for empty input; otherwise it returns a JSON string, which is {} when no
		// pair survives.
		String ret = null;
		if (!TextUtils.isEmpty(jsonStr)) {
			if (!TextUtils.isEmpty(jsonStr)) {
				String[] param = jsonStr.split("&");
				int length = param == null ? 0 : param.length;
				JSONObject object = new JSONObject();
				for (int i = 0; i < length; i++) {
					if (param[i] == null)
						continue;
					// Pairs without exactly one "=" are dropped, so a=b=c splits into three parts
					// and is skipped, and x= splits into one part and is skipped. Pairs with an
					// empty key or value are dropped too.
					String[] paramVal = param[i].split("=");
					if (paramVal.length == 2) {
						String key = paramVal[0];
						String value = paramVal[1];
						if (!TextUtils.isEmpty(key)
								&& !TextUtils.isEmpty(value)) {
							try {
								// Values are URL-decoded with the platform default charset, while
								// keys are not decoded, and a repeated key keeps its last value.
								// For example, title=a%20b&x= becomes {"title":"a b"}.
								object.put(key, URLDecoder.decode(value));
							} catch (JSONException e) {
								LogUtils.error("json str error");
							}

						}
					}
				}
				return object.toString();
			}

			return ret;
		}
		return ret;
	}
	
	@Override
	public String getUrlPattern() {
		return URL_PATTERN;
	}
	/**
	 * 按钮控制
	 * @param json
	 * 		"behavior":操作方式 	0：创建按钮  1: 删除按钮 2: 更新按钮
	 * 		"type":按钮类型		1：分享按钮
	 * 		"clickFunc":js方法	 点击按钮调用的js方法
	 * 		"params"操作参数
	 * @param context
	 * @param callback
	 */
	@WebMethod("customizeBtn")
	public void customizeBtn(final String json,
			final WebComponentContext context, final ComponentCallback callback) {
		try {

			// An empty request is rejected with error 5 before any parsing.
			if (TextUtils.isEmpty(json)) {
				callback.onError(5, "请求参数不合法");
			} else {
				JSONObject jsonobj = new JSONObject(json);
				// A missing behavior or type defaults to -1, which fails the checks below.
				final int behavior = jsonobj.optInt("behavior", -1);
				final int type = jsonobj.optInt("type", -1);
				jsonobj.optString("clickFunc");
				final String params = jsonobj.optString("params");
				// The only accepted combination is type 1 with behavior 0 or 1 and non-empty
				// params; anything else, update (2) included, gets error 5.
				if ((type == SHARE_BTN)
						&& (behavior == BTN_CREATE || behavior == BTN_DELETE)
						&& !TextUtils.isEmpty(params)) {
					String jsonParam = strToJsonStr(params);
					// A host that does not implement IButtonCustom gets error 100 rather than 5.
					if (context.context instanceof IButtonCustom) {
						if (TextUtils.isEmpty(jsonParam)) {
							callback.onError(5, "请求参数不合法");
						}
						else {
							((IButtonCustom) context.context).btnControl(behavior,
									type, jsonParam, new StatusListener() {

										// The page callback completes only when the host reports
										// through this listener, which may happen after
										// customizeBtn returns.
										@Override
										public void onSuccess() {
											callback.onSuccess("{}");
										}

										@Override
										public void onFailed() {
											callback.onError(100, "按钮控制失败");
										}

										// Button clicks are not forwarded to the page.
										@Override
										public void onClick() {

										}
									});
						}
					} else {
						callback.onError(100, "按钮控制失败");
					}
				} else {
					callback.onError(5, "请求参数不合法");
				}
			}
		} catch (Exception e) {
			// JSON parse errors and exceptions thrown by the host's btnControl both report error
			// 100 with the exception message.
			callback.onError(100, e.getMessage());
		}

	}
	
	@Override
	public boolean handleUrl(WebComponentContext context, String url, ComponentCallback callback) {
		// URL handling does nothing and always reports true.
		return true;
	}

}
