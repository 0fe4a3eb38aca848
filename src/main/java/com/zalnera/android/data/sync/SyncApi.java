/*
 * Static calls that fetch and push a user's Recent and Favorites sync lists and delete a favorite.
 * Each request sends from and version parameters plus an Authorization header that buildAuthBundle
 * makes from the stored uid and token. Fetches use SyncGetHandler with an optional If-None-Match
 * value, pushes serialise the items into one JSON body, and deletes use SyncDeleteHandler. Push
 * and delete report success only when the returned SyncRoot has user equal to "1". A fetch returns
 * null when there is no context or uid, or when the request fails.
 */
package com.zalnera.android.data.sync;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.handler.SyncDeleteHandler;
import com.zalnera.android.data.handler.SyncGetHandler;
import com.zalnera.android.data.model.SyncItem;
import com.zalnera.android.data.model.SyncRoot;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.MD5;
import com.zalnera.android.util.PackageUtils;
import com.zalnera.android.util.ThreeDESUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncApi {
	/**
	 * windows FILETIME 格式的时间转java时间
	 * 
	 * @param windowsFileTime
	 * @return
	 */
	public static long fileTimeToMillis(long windowsFileTime) {
		// FILETIME counts 100-nanosecond ticks, so dividing by 10000 gives milliseconds. The
		// constant is the millisecond gap between the FILETIME and Unix epochs, so
		// 116444736000000000 maps to 0.
		return windowsFileTime / 10000 - 11644473600000l;
	}

	private static Bundle buildAuthBundle(String uid, String token,
			String ifNoneMatch) {
		Bundle headers = new Bundle();
		try {
			String mi = "" + System.currentTimeMillis();
			String m = "SYNC_SALT_PLACEHOLDER";

			StringBuilder builder = new StringBuilder();
			// i is a random value from 1 to 10; it drives ThreeDESUtil.encrypt and is also sent as
			// the i field.
			int i = new Random().nextInt(10) + 1;

			String d = URLEncoder.encode(uid, "UTF-8");
			d = ThreeDESUtil.encrypt(d, i);

			builder.append("tk=").append(token).append(" ");
			builder.append("d=").append(URLEncoder.encode(d, "UTF-8"))
					.append(" ");
			builder.append("mi=").append(mi).append(" ");
			// m is the MD5 of the encrypted d (before its second URL encoding), the timestamp mi
			// and the fixed string m, joined in that order.
			builder.append("m=").append(MD5.encode(new StringBuilder(String.valueOf(d)).append(mi)
					.append(m).toString())).append(" ");
			builder.append("i=").append(i);

			// The fields are space-separated, in the form tk=<token> d=<…> mi=<…> m=<…> i=<n>.
			headers.putString("Authorization", builder.toString());
			if (!TextUtils.isEmpty(ifNoneMatch)) {
				headers.putString("If-None-Match", ifNoneMatch);
			}
		} catch (Exception e) {
			// On any failure the partly filled bundle is still returned, possibly without an
			// Authorization entry.
			e.printStackTrace();
		}
		return headers;
	}

	public static SyncRoot getRecent(Context context, String ifNoneMatch) {
		return fetchSyncRoot(context, "Recent", ifNoneMatch);
	}

	private static SyncRoot fetchSyncRoot(Context context, String cmd,
			String ifNoneMatch) {
		SyncRoot root = null;
		// No request is made without a context and a stored uid; null is returned instead.
		if (context != null
				&& !TextUtils
						.isEmpty(AccountPreferences.getUid(context))) {
			try {
				Bundle params = new Bundle();
				params.putString("from", "aph");
				params.putString("version",
						PackageUtils.getVersionName(context));
				String uid = AccountPreferences.getUid(context);
				Bundle headers = buildAuthBundle(uid,
						AccountPreferences.getToken(context), ifNoneMatch);
				SyncGetHandler gh = new SyncGetHandler(uid, cmd, params,
						headers);
				root = gh.fetchData();
			} catch (Exception e) {
				LogUtils.error(e.toString());
			}
		}
		return root;
	}

	private static String buildSyncJson(String action,
			ArrayList<SyncItem> itemList) {
		// Returns an empty string for a null or empty list, which pushItems treats as nothing to
		// send.
		if (itemList == null || itemList.isEmpty())
			return "";
		JSONArray removeArray = new JSONArray();
		JSONArray modifyArray = new JSONArray();
		for (SyncItem item : itemList) {
			if (item != null) {
				// syncStatus 1 or 2 goes under modify and 3 under remove; null items and other
				// values are skipped, and if none qualify the result is "{}".
				if (item.syncStatus == 1
						|| item.syncStatus == 2) {
					modifyArray.put(item.toJson());
				}
				if (item.syncStatus == 3) {
					removeArray.put(item.toJson());
				}
			}
		}
		JSONObject json = new JSONObject();
		try {
			// Empty arrays are left out, so the body carries only keys that have entries.
			if (removeArray.length() > 0) {
				json.put("remove", removeArray);
			}
			if (modifyArray.length() > 0) {
				json.put("modify", modifyArray);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	private static boolean pushItems(Context context, String cmd,
			ArrayList<SyncItem> itemList) {
		if (context == null)
			return false;
		String uid = AccountPreferences.getUid(context);
		if (itemList == null || itemList.isEmpty() || TextUtils.isEmpty(uid))
			return false;
		String itemJson = buildSyncJson(cmd, itemList);
		if (TextUtils.isEmpty(itemJson)) {
			return false;
		}
		try {
			Bundle params = new Bundle();
			params.putString("from", "aph");
			params.putString("version",
					PackageUtils.getVersionName(context));
			// The JSON body is stored under an empty key.
			params.putString("", itemJson);
			// An empty ifNoneMatch means no If-None-Match header is added.
			Bundle headers = buildAuthBundle(uid,
					AccountPreferences.getToken(context), "");
			SyncGetHandler gh = new SyncGetHandler(uid, cmd, params, headers,
					true);
			SyncRoot root = gh.fetchData();
			// Success means the reply's user field is "1"; a null root, or any exception, yields
			// false.
			return root != null ? "1".equals(root.user) : false;
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
		return false;
	}

	public static boolean pushRecent(Context context,
			ArrayList<SyncItem> itemList) {
		return pushItems(context, "Recent", itemList);
	}

	public static SyncRoot getFavorites(Context context, String ifNoneMatch) {
		return fetchSyncRoot(context, "Favorites", ifNoneMatch);
	}

	public static boolean pushFavorites(Context context,
			ArrayList<SyncItem> itemList) {
		return pushItems(context, "Favorites", itemList);
	}

	public static boolean deleteFavorite(Context context, String cmd) {
		if (context == null)
			return false;
		String uid = AccountPreferences.getUid(context);
		try {
			Bundle params = new Bundle();
			params.putString("from", "aph");
			params.putString("version",
					PackageUtils.getVersionName(context));
			Bundle headers = buildAuthBundle(uid,
					AccountPreferences.getToken(context), "");
			// cmd is passed straight to SyncDeleteHandler as its command.
			SyncDeleteHandler dh = new SyncDeleteHandler(uid, cmd, params,
					headers);
			SyncRoot root = dh.fetchData();
			// As with pushes, only a reply whose user field is "1" counts as success.
			return root != null ? "1".equals(root.user) : false;
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
		return false;
	}
}
