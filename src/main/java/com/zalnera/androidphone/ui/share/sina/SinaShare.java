/*
 * Posts to Weibo through an OAuth 2.0 token flow and exposes the user's friends for mentions.
 * getAuthUrl opens the authorize page; once the browser reaches REDIRECT_URL, handleAuthCallback
 * reads uid and access_token from that URL, checks them by fetching the user's screen name, and
 * only then stores the token and its expiry in the preferences opened by the constructor. Video,
 * webpage and image-URL shares are all reduced to a plain status post through shareText, while
 * shareLocalImage uploads the file as multipart data. Post results pass through parseResponseCode,
 * and getSuccessCode reports 200 as the success value.
 */
package com.zalnera.androidphone.ui.share.sina;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.share.FriendItem;
import com.zalnera.androidphone.ui.share.FriendPage;
import com.zalnera.androidphone.ui.share.OAuth20Target;
import com.zalnera.androidphone.ui.share.renren.UrlParser;
import com.zalnera.vas.gamecenter.R;

import java.io.File;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SinaShare extends OAuth20Target {

	/**
	 * The preferences file opened here backs both token storage in this class and the inherited
	 * token getters.
	 */
	public SinaShare(Context context) {
		this.shareContext = context;
		prefs = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Returns 200 only when the user lookup answers with JSON that has a screen_name string, after
	 * handing that name to saveScreenName. An empty response, invalid JSON or a missing field
	 * gives -1, because getString throws JSONException.
	 */
	private int fetchScreenName(String accessToken, String user_id) {
		Bundle params = new Bundle();
		params.putString("access_token", accessToken);
		params.putString("uid", user_id);

		String response =  HttpUtils.httpGets(USER_SHOW, params).getData();
        LogUtils.error("response:" + response);
		try {
			if (!TextUtils.isEmpty(response)) {
				JSONObject jsonObject = new JSONObject(response);
				saveScreenName(jsonObject.getString("screen_name"));
				return 200;
			}
		} catch (JSONException e) {
			LogUtils.error(e.toString());
		}
		return -1;
	}

	/**
	 * Maps a post response to the codes callers compare against getSuccessCode. An "id" key means
	 * the status was created, giving 200; error_code 20019 gives 4; 21314 through 21317 give 3.
	 * For example, {"error_code":21315} returns 3. Any other error code, or text that fails to
	 * parse, gives -1 because the exception is swallowed.
	 */
	private int parseResponseCode(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.has("id"))
				return 200;
			if (jsonObject.has("error_code")) {
				int error_code = jsonObject.getInt("error_code");
				if (error_code == 20019)
					return 4;
				if (error_code == 21314 || error_code == 21315
						|| error_code == 21316 || error_code == 21317)
					return 3;
			}
		} catch (Exception e) {
		}
		return -1;
	}

	/**
	 * response_type=token has the token returned inside the redirect URL itself. The redirect URL
	 * is URL-encoded because it is nested in this query string.
	 */
	@Override
	public String getAuthUrl() {
		return "https://api.weibo.com/oauth2/authorize?"
				+ "client_id=YOUR_WEIBO_APP_KEY&response_type=token&"
				+ "redirect_uri=" + URLEncoder.encode(getRedirectUrl())
				+ "&display=mobile";
	}

	/**
	 * The description and the link are joined by a fixed label, and the result goes out as a plain
	 * text status.
	 */
	@Override
	public int shareVideo(String videoUrl, String desc) {
		StringBuilder sb = new StringBuilder();
		sb.append(desc).append("，观看地址:").append(videoUrl);
		return shareText(sb.toString());
	}

	@Override
	public int shareWebpageWithDesc(String url, String desc) {
		return shareText(desc + " " + url);
	}

	/**
	 * Posts form parameters to the status update endpoint and turns the JSON reply into a result
	 * code through parseResponseCode.
	 */
	@Override
	public int shareText(String text) {
		Bundle params = new Bundle();
		params.putString("access_token", getAccessToken());
		params.putString("status", text);
		String response = HttpUtils.httpPost(STATUS_UPDATE, params).getData();
		return parseResponseCode(response);
	}

	/**
	 * A prefix match still succeeds when the authorize page appends the token parameters to the
	 * redirect URL.
	 */
	@Override
	public boolean isRedirectUrl(String url) {
		return url.startsWith(REDIRECT_URL);
	}

	/**
	 * The token is saved only after fetchScreenName succeeds with it, so a token that cannot read
	 * the user profile is never stored. expires_in is stored as it appears in the URL and is null
	 * if absent.
	 */
	@Override
	public boolean handleAuthCallback(String url) {
		Bundle bundle = UrlParser.parseUrl(url);
		String userId = bundle.getString("uid");
		String accessToken = bundle.getString("access_token");
		if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(accessToken)
				&& fetchScreenName(accessToken, userId)==200) {
			SharedPreferences.Editor ed = prefs.edit();
			ed.putString("access_token", accessToken);
			ed.putString("expires_in", bundle.getString("expires_in"));
			ed.commit();
			return true;
		}
		return false;
	}

	@Override
	public int getSuccessCode() {
		return 200;
	}

	/**
	 * Status text posts and multipart image uploads go to different hosts.
	 */
	private static final String STATUS_UPDATE = "https://api.weibo.com/2/statuses/update.json";
	private static final String UPLOAD_URL = "https://upload.api.weibo.com/2/statuses/upload.json";

	@Override
	public int getIconRes() {
		return R.drawable.aphone_play_top_share_xinglang;
	}

	@Override
	public String formatText(String text) {
		return text;
	}

	/**
	 * Applies the same check and storage as handleAuthCallback, but to values passed in directly
	 * instead of parsed from a redirect URL.
	 */
	public boolean saveToken(String userId, String accessToken, String expires) {
		if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(accessToken)
				&& fetchScreenName(accessToken, userId)==200) {
			SharedPreferences.Editor ed = prefs.edit();
			ed.putString("access_token", accessToken);
			ed.putString("expires_in", expires);
			ed.commit();
			return true;
		}
		return false;
	}

	@Override
	public int shareImageUrl(String imageUrl, String desc) {
		return shareText(desc + " " + imageUrl);
	}

	/**
	 * A blank keyword falls back to the normal friend list. Otherwise the suggestion endpoint
	 * returns a top-level JSON array; items carry only the nickname, with an empty uid and no
	 * image. The result is always a single page (hasMore false, and cursor is unused). The method
	 * returns null on an empty response or a parse error.
	 */
	@Override
	public FriendPage searchFriends(String keyword, int count, int cursor, int mode) {
		if (TextUtils.isEmpty(keyword)) {
			return getFriends(count, cursor, mode);
		}
		Bundle params = new Bundle();
		params.putString("access_token", getAccessToken());
		params.putString("q", keyword);
		params.putString("count", String.valueOf(count));
		params.putString("type", "0");
		
		String response = HttpUtils.httpGets("https://api.weibo.com/2/search/suggestions/at_users.json", params).getData();
        LogUtils.error("response:" + response);
		try {
			if (!TextUtils.isEmpty(response)) {
				JSONArray jsonArray = new JSONArray(response);
				FriendPage page = new FriendPage();
				int total = jsonArray.length();
				for (int i = 0; i < total; ++i) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					page.items.add(new FriendItem("", jsonObject.getString("nickname")));
				}
				
				page.hasMore = false;
				page.mode = mode;
				return page;
			}
		} catch (JSONException e) {
			LogUtils.error(e.toString());
		}
		return null;
	}

	/**
	 * Lists the accounts the current user follows, one page per call. next_cursor drives paging:
	 * for example, 20 means more pages remain, while 0 sets hasMore to false. If one user entry
	 * lacks id, screen_name or profile_image_url, the whole page is discarded as null, as it is
	 * when "users" is missing.
	 */
	@Override
	public FriendPage getFriends(int count, int cursor, int mode) {
		Bundle params = new Bundle();
		params.putString("access_token", getAccessToken());
		params.putString("screen_name", getUserScreenName());
		params.putString("count", String.valueOf(count));
		params.putString("cursor", String.valueOf(cursor));
		
		String response = HttpUtils.httpGets("https://api.weibo.com/2/friendships/friends.json", params).getData();
        LogUtils.error("response:" + response);
		try {
			if (!TextUtils.isEmpty(response)) {
				JSONObject jsonObject = new JSONObject(response);
				if (!jsonObject.has("users"))
					return null;
				FriendPage page = new FriendPage();
				JSONArray jsonArray = jsonObject.getJSONArray("users");
				int total = jsonArray.length();
				for (int i = 0; i < total; ++i) {
					JSONObject item = jsonArray.getJSONObject(i);
					String uid = item.getString("id");
					String screen_name = item.getString("screen_name");
					String imageUrl = item.getString("profile_image_url");
					page.items.add(new FriendItem(uid, screen_name, imageUrl));
				}
				
				if (jsonObject.has("next_cursor")) {
					page.nextCursor = jsonObject.getInt("next_cursor");
					page.hasMore = (page.nextCursor>0)?true:false;
				}
				
				page.mode = mode;
				return page;
			}
		} catch (JSONException e) {
			LogUtils.error(e.toString());
		}
		return null;
	}

	@Override
	public String getScreenName(FriendItem item) {
		return item.screenName;
	}

	@Override
	public String getRedirectUrl() {
		return REDIRECT_URL;
	}

	/**
	 * Uses its own HttpClient with 30-second connect and read timeouts rather than HttpUtils,
	 * because the upload must be multipart. A non-200 HTTP status or any exception, such as an
	 * unreadable file, yields -1. The finally block shuts down the connection manager on every
	 * path.
	 */
	@Override
	public int shareLocalImage(String path, String desc) {
		HttpClient client = new DefaultHttpClient();
    	HttpParams p = client.getParams();
    	final int TIMEOUT_MILLISEC = 30000;
        HttpConnectionParams.setConnectionTimeout(p, TIMEOUT_MILLISEC);
        HttpConnectionParams.setSoTimeout(p, TIMEOUT_MILLISEC);
        try {
        	HttpPost httpPost = new HttpPost(UPLOAD_URL);

        	MultipartEntity entity = new MultipartEntity();
        	entity.addPart("access_token", new StringBody(getAccessToken()));
        	// The description is URL-encoded before it is placed in the multipart field.
        	entity.addPart("status", new StringBody(URLEncoder.encode(desc)));
        	entity.addPart("pic", new FileBody(new File(path)));
            
        	httpPost.setEntity(entity);
            HttpResponse response = client.execute(httpPost);
            if(response.getStatusLine().getStatusCode() == 200) {
            	HttpEntity resEntity = response.getEntity();
            	return parseResponseCode(EntityUtils.toString(resEntity));
            } else {
            	LogUtils.error("HttpPost Method failed: " + response.getStatusLine());
            }
        } catch (Exception e) {
        	LogUtils.error("upload image error!", e);
        } finally {
        	client.getConnectionManager().shutdown();
        }
		return -1;
	}

	@Override
	public int getMaxLength() {
		return 140;
	}

	public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
	public static final String USER_SHOW = "https://api.weibo.com/2/users/show.json";
	/**
	 * This file name is opened in the constructor and holds access_token and expires_in.
	 */
	private static final String SHARED_NAME = "sina_token2";

	@Override
	public String getLabel() {
		return shareContext.getString(R.string.share_sina);
	}
}
