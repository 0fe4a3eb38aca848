package com.zalnera.androidphone.ui.share.renren;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.share.FriendItem;
import com.zalnera.androidphone.ui.share.FriendPage;
import com.zalnera.androidphone.ui.share.OAuth20Target;
import com.zalnera.vas.gamecenter.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * 分享至社交网站 renren（OAuth 2.0，token 随回调地址返回）。好友列表一次取完，不支持搜索。
 * 结果：200 成功，-1 失败。
 */
public class RenrenShare extends OAuth20Target {
	private static final String SHARED_NAME = "renren_token";
	private static final String APP_KEY = "YOUR_RENREN_APP_KEY";
	private static final String API = "https://api.sns.example/restserver.do";
	public static final String REDIRECT_URL = "http://www.video.example/oauth/renren";

	public RenrenShare(Context context) {
		this.shareContext = context;
		prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
	}

	private Bundle newParams(String method) {
		Bundle params = new Bundle();
		params.putString("method", method);
		params.putString("v", "1.0");
		params.putString("access_token", getAccessToken());
		params.putString("format", "JSON");
		return params;
	}

	/**
	 * 成功时返回 {"result":1}
	 */
	private int call(Bundle params) {
		String response = HttpUtils.httpPost(API, params).getData();
		try {
			return new JSONObject(response).optInt("result") == 1 ? 200 : -1;
		} catch (Exception e) {
			LogUtils.error("renren share response: " + response);
		}
		return -1;
	}

	@Override
	public String getAuthUrl() {
		return "https://graph.sns.example/oauth/authorize?client_id=" + APP_KEY
				+ "&response_type=token&display=touch&scope=status_update+publish_share&redirect_uri="
				+ URLEncoder.encode(REDIRECT_URL);
	}

	@Override
	public String getRedirectUrl() {
		return REDIRECT_URL;
	}

	@Override
	public int shareText(String text) {
		Bundle params = newParams("status.set");
		params.putString("status", text);
		return call(params);
	}

	@Override
	public int shareWebpageWithDesc(String url, String desc) {
		Bundle params = newParams("share.share");
		params.putString("type", "6");
		params.putString("url", url);
		params.putString("comment", desc);
		return call(params);
	}

	@Override
	public int shareVideo(String videoUrl, String desc) {
		return shareWebpageWithDesc(videoUrl, desc);
	}

	@Override
	public int shareImageUrl(String imageUrl, String desc) {
		return shareText(desc + " " + imageUrl);
	}

	@Override
	public FriendPage getFriends(int count, int cursor, int mode) {
		Bundle params = newParams("friends.getFriends");
		String response = HttpUtils.httpPost(API, params).getData();
		try {
			if (TextUtils.isEmpty(response)) {
				return null;
			}
			JSONArray array = new JSONArray(response);
			FriendPage page = new FriendPage();
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				page.items.add(new FriendItem(item.getString("id"), item.optString("name"), item.optString("headurl")));
			}
			page.mode = mode;
			return page;
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
		return null;
	}

	/**
	 * @好友时写作 名字(id)
	 */
	@Override
	public String getScreenName(FriendItem item) {
		return item.screenName + "(" + item.userId + ")";
	}

	@Override
	public int getIconRes() {
		return R.drawable.aphone_play_top_share_renren;
	}

	@Override
	public String getLabel() {
		return shareContext.getString(R.string.share_renren);
	}
}
