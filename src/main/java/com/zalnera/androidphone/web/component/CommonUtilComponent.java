/*
 * Web component that exposes general utilities to H5 pages: opening a native page from a link,
 * copying to and reading from the system clipboard, and closing the host activity. Each method
 * parses its JSON argument and reports through the ComponentCallback. handleUrl opens the task
 * list at once when the user is logged in. Otherwise it runs the login flow first and opens the
 * list only after a completed login.
 */
package com.zalnera.androidphone.web.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.LoginResult;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.androidphone.auth.IAuthUiListener;
import com.zalnera.androidphone.auth.PPTVAuth;
import com.zalnera.androidphone.ui.category.CategoryJumper;
import com.zalnera.androidphone.ui.usercenter.task.TaskListActivity;
import com.zalnera.androidphone.web.ComponentCallback;
import com.zalnera.androidphone.web.WebComponentContext;
import com.zalnera.androidphone.web.WebMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用工具类组件
 */
public class CommonUtilComponent extends BaseWebComponent {

	/**
	 * Anchored regular expression with escaped dots, matching URLs that begin with the mission
	 * host; any suffix is accepted.
	 */
	private static final String URL_PATTERN = "^http://mission\\.target\\.com.*";
	
	@Override
	public String getUrlPattern() {
		return URL_PATTERN;
	}

	/**
	 * Expects JSON like {"pageUrl":"..."}. A missing or empty pageUrl and unparsable JSON both
	 * give error 5, while a failed native jump gives 100.
	 */
	@WebMethod("openNativePage")
	public void JumpPage(final String json, final WebComponentContext context,
			final ComponentCallback callback) {
		try {
			JSONObject jsonobj = new JSONObject(json);
			final String pageUrl = jsonobj.optString("pageUrl");
			if (TextUtils.isEmpty(pageUrl)) {
				callback.onError(5, "请求参数不合法");
			} else {
				// Builds a native-target action whose link is the page URL; CategoryJumper's
				// boolean result decides success or failure.
				ActionParams module = new ActionParams();
				module.target = "native";
				module.link = pageUrl;
				if(CategoryJumper.openItem(context.context, module, 26)){
					callback.onSuccess("{}");
				}else{
					callback.onError(100, "跳转失败");
				}
			}
		} catch (JSONException e) {
			callback.onError(5, "请求参数不合法");
		}
	}
	
	
	/**
	 * 复制数据到系统粘贴板
	 * 
	 * @param json
	 *            ：{data:数据}
	 * @param context
	 * @param callback
	 */
	@WebMethod("copy")
	public void copyToClipboard(final String json,
			final WebComponentContext context, final ComponentCallback callback) {
		String data = null;
		try {
			// optString returns an empty string for a missing key, so absent data falls into the
			// error branch.
			data = new JSONObject(json).optString("data");
			if (!TextUtils.isEmpty(data)) {
				ClipboardManager cm = (ClipboardManager) context.context
						.getSystemService(Context.CLIPBOARD_SERVICE);
				// Only trimmed text is copied, while the emptiness check above used the untrimmed
				// value.
				cm.setText(data.trim());
				callback.onSuccess("{\"result\":1}");
			} else {
				callback.onError(5, "需要拷贝的数据为空：" + data);
			}

		} catch (Exception e) {
			// The catch covers JSON parse errors and a null context alike, reporting 100 with the
			// exception text appended.
			callback.onError(100, "复制内容失败" + e);
		}

	}

	@WebMethod("finish")
	public void finish(final String json, final WebComponentContext context,
			final ComponentCallback callback) {
		// Closes the host only when the context is an Activity; no branch of this method invokes
		// the callback.
		if (context != null && context.context != null
				&& context.context instanceof Activity) {
			((Activity) context.context).finish();
		}
	}

	/**
	 * 获取系统粘贴板中的数据
	 * 
	 * @param json
	 *            ：无参数
	 * @param context
	 * @param callback
	 */
	@WebMethod("getClipboard")
	public void getClipboardContent(final String json,
			final WebComponentContext context, final ComponentCallback callback) {
		try {
			// If getText yields null, the toString call below throws and the catch reports error
			// 100.
			ClipboardManager cm = (ClipboardManager) context.context.getSystemService(Context.CLIPBOARD_SERVICE);
			// A successful result has the form {"data":"trimmed text"}.
			JSONObject result = new JSONObject();
			result.put("data", cm.getText().toString().trim());
			callback.onSuccess(result.toString());
		} catch (Exception e) {
			callback.onError(100, "获取剪切板内容失败:" + e);
		}

	}

	/**
	 * 如果当前用户已经登录，那么就直接跳转任务列表；
	 * 如果没登录，那么就弹出登录界面，登录成功后再跳转。
	 */
	@Override
	public boolean handleUrl(final WebComponentContext context, String url,
			final ComponentCallback callback) {

		// Login state is read from stored account preferences; the url argument is not consulted.
		boolean isLogin = AccountPreferences.getLogin(context.context);
		if (isLogin) {
			context.context.startActivity(new Intent(context.context,
					TaskListActivity.class));
			callback.onSuccess("{}");
		} else {
			// The listener completes the callback later, from the login flow, so returning true
			// below does not mean the task list has opened yet.
			PPTVAuth.login(context.context, new IAuthUiListener() {
				@Override
				public void onError(String errorMessage) {
					callback.onError(100, errorMessage);
				}

				@Override
				public void onComplete(LoginResult model) {
					context.context.startActivity(new Intent(
							context.context, TaskListActivity.class));
					callback.onSuccess("{}");
				}

				@Override
				public void onCancel() {
					callback.onCancel();
				}
			}, new Bundle[0]);

		}
		// Reports the URL as handled whether or not login later succeeds.
		return true;

	}

}
