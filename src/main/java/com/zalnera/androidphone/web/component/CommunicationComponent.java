/*
 * Web component that lets an H5 page open the system SMS composer with an optional recipient and a
 * prefilled body. Its URL pattern is empty, and handleUrl does nothing but return true.
 */
package com.zalnera.androidphone.web.component;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zalnera.android.util.PhoneUtil;
import com.zalnera.androidphone.web.ComponentCallback;
import com.zalnera.androidphone.web.WebComponentContext;
import com.zalnera.androidphone.web.WebMethod;

import org.json.JSONObject;

public class CommunicationComponent extends BaseWebComponent {

	private static final String URL_PATTERN = "";

	@Override
	public String getUrlPattern() {
		return URL_PATTERN;
	}

	/**
	 * 发送短信
	 * 
	 * @param json
	 * 			"to":接收者的手机号  为空则弹出通讯录
	 * 			"content":短信内容
	 * @param context
	 * @param callback
	 */
	@WebMethod("sendSMS")
	public void sendSMS(final String json, final WebComponentContext context, final ComponentCallback callback) {
		try {
			JSONObject jsonobj = new JSONObject(json);
			// optString already returns an empty string for missing keys, so both values end up
			// non-null; a missing "to" leaves the recipient blank.
			final String to = jsonobj.optString("to") == null ? "" : jsonobj.optString("to");
			final String content = jsonobj.optString("content") == null ? "" : jsonobj.optString("content");
			// A blank recipient is allowed, but a non-blank one must pass PhoneUtil.isPhoneNum.
			if (!TextUtils.isEmpty(to) && !PhoneUtil.isPhoneNum(to)) {
				callback.onError(100, "手机号不合法");
			} else if (content.length() >= 70) {
				callback.onError(100, "短信长度过长");
			} else {//to为空 跳通讯录 不为空 跳短信输入框
				// The body travels in the sms_body extra of an ACTION_SENDTO intent built on the
				// smsto URI.
				Uri myUri = Uri.parse("smsto:" + to);
				Intent myIntent = new Intent(Intent.ACTION_SENDTO, myUri);
				myIntent.putExtra("sms_body", content);
				context.context.startActivity(myIntent);
				callback.onSuccess("{}");
			}

		} catch (Exception e) {
			// JSON parse failures and startActivity failures, such as having no app to handle the
			// intent, both report 100 with the exception message.
			callback.onError(100, e.getMessage());
		}
	}

	@Override
	public boolean handleUrl(WebComponentContext context, String url, ComponentCallback callback) {
		return true;
	}

}
