/*
 * Opens the fans comment screen when a page calls msgboard with parameters shaped like
 * {"info":{"id":"..."}}, passing the id as the refId extra and reporting {} on success.
 */
package com.zalnera.androidphone.web.component;

import android.content.Intent;
import android.text.TextUtils;

import com.zalnera.androidphone.ui.singtoknown.fanscomment.FansCommentActivity;
import com.zalnera.androidphone.web.ComponentCallback;
import com.zalnera.androidphone.web.WebComponentContext;
import com.zalnera.androidphone.web.WebMethod;

import org.json.JSONObject;

public class OpenMsgBoard extends BaseWebComponent {


	private static final String URL_PATTERN = "";

	@Override
	public String getUrlPattern() {
		return URL_PATTERN;
	}

	@Override
	public boolean handleUrl(WebComponentContext context, String url, ComponentCallback callback) {
		// Reports any URL as handled without using it.
		return true;
	}

	@WebMethod(name = "msgboard")
	public void openMsgBoard(String jsonParams, WebComponentContext webContext,
			ComponentCallback callback) {
		if(!TextUtils.isEmpty(jsonParams)){
			try {
				JSONObject obj = new JSONObject(jsonParams);
				JSONObject json = obj.optJSONObject("info");
				if(json != null){
					String id = json.optString("id");
					if(!TextUtils.isEmpty(id)){
						Intent intent = new Intent(webContext.context, FansCommentActivity.class);
						intent.putExtra("refId", id);
						// CLEAR_TOP together with SINGLE_TOP makes Android reuse an existing
						// FansCommentActivity in the task, removing the activities above it,
						// instead of stacking a new copy.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						webContext.context.startActivity(intent);
						callback.onSuccess("{}");
					}else{
						callback.onError(5, "请求参数不合法");
					}
				}else{
					callback.onError(5, "请求参数不合法");
				}
			} catch (Exception e) {
                // Any exception, including malformed JSON, yields code 100, while empty params, a
                // missing info object or an empty id yield code 5.
                callback.onError(100, "请求参数不合法");
			}

		}else{
			callback.onError(5, "请求参数不合法");
		}
	}
}
