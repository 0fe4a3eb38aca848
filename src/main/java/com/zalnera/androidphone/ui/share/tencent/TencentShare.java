package com.zalnera.androidphone.ui.share.tencent;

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
 * 分享至微博平台 tencent（OAuth 2.0，token 随回调地址返回）；也用于邀请微博好友。
 * 结果：200 成功，3 授权过期，-1 其它失败。
 */
public class TencentShare extends OAuth20Target {
	private static final String SHARED_NAME = "tencent_token";
	private static final String APP_KEY = "YOUR_TENCENT_WEIBO_APP_KEY";
	private static final String API = "https://open.t.example/api";
	public static final String REDIRECT_URL = "http://www.video.example/oauth/tencent";

	public TencentShare(Context context) {
		this.shareContext = context;
		prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
	}

	private Bundle newParams() {
		Bundle params = new Bundle();
		params.putString("oauth_consumer_key", APP_KEY);
		params.putString("access_token", getAccessToken());
		params.putString("format", "json");
		return params;
	}

	/**
	 * ret 为 0 时成功；errcode 36/37 表示授权过期
	 */
	private int parseResponseCode(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.optInt("ret", -1) == 0) {
				return 200;
			}
			int errcode = json.optInt("errcode");
			if (errcode == 36 || errcode == 37) {
				return 3;
			}
		} catch (Exception e) {
			LogUtils.error("tencent share response: " + response);
		}
		return -1;
	}

	private String post(String path, Bundle params) {
		return HttpUtils.httpPost(API + path, params).getData();
	}

	@Override
	public String getAuthUrl() {
		return "https://open.t.example/cgi-bin/oauth2/authorize?client_id=" + APP_KEY
				+ "&response_type=token&redirect_uri=" + URLEncoder.encode(REDIRECT_URL);
	}

	@Override
	public String getRedirectUrl() {
		return REDIRECT_URL;
	}

	@Override
	public int shareText(String text) {
		Bundle params = newParams();
		params.putString("content", text);
		return parseResponseCode(post("/t/add", params));
	}

	@Override
	public int shareVideo(String videoUrl, String desc) {
		return shareText(desc + " " + videoUrl);
	}

	@Override
	public int shareWebpageWithDesc(String url, String desc) {
		return shareText(desc + " " + url);
	}

	@Override
	public int shareImageUrl(String imageUrl, String desc) {
		Bundle params = newParams();
		params.putString("content", desc);
		params.putString("pic_url", imageUrl);
		return parseResponseCode(post("/t/add_pic_url", params));
	}

	private FriendPage loadFriends(String path, Bundle params, int mode) {
		String response = HttpUtils.httpGets(API + path, params).getData();
		try {
			if (TextUtils.isEmpty(response)) {
				return null;
			}
			JSONObject data = new JSONObject(response).optJSONObject("data");
			FriendPage page = new FriendPage();
			page.mode = mode;
			if (data == null) {
				return page;
			}
			JSONArray info = data.optJSONArray("info");
			for (int i = 0; info != null && i < info.length(); i++) {
				JSONObject item = info.getJSONObject(i);
				page.items.add(new FriendItem(item.getString("name"), item.optString("nick"), item.optString("head")));
			}
			page.nextCursor = data.optInt("nextstartpos");
			page.hasMore = data.optInt("hasnext", 1) == 0;
			return page;
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
		return null;
	}

	@Override
	public FriendPage getFriends(int count, int cursor, int mode) {
		Bundle params = newParams();
		params.putString("reqnum", String.valueOf(count));
		params.putString("startindex", String.valueOf(cursor));
		return loadFriends("/friends/idollist", params, mode);
	}

	@Override
	public FriendPage searchFriends(String keyword, int count, int cursor, int mode) {
		if (TextUtils.isEmpty(keyword)) {
			return getFriends(count, cursor, mode);
		}
		Bundle params = newParams();
		params.putString("keyword", keyword);
		params.putString("pagesize", String.valueOf(count));
		params.putString("page", String.valueOf(cursor / Math.max(count, 1) + 1));
		return loadFriends("/search/user", params, mode);
	}

	/**
	 * @好友时使用微博帐号名
	 */
	@Override
	public String getScreenName(FriendItem item) {
		return item.userName;
	}

	@Override
	public int getIconRes() {
		return R.drawable.aphone_play_top_share_tengxunweibo;
	}

	@Override
	public String getLabel() {
		return shareContext.getString(R.string.share_tencent);
	}
}
