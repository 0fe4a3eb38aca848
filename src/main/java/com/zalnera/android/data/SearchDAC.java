/*
 * Assembles search statistics parameters and reports them as a single GET request whose query
 * string holds every field. SearchDACParams carries the values, and its defaults are filled in
 * when it is created. sendSearchDacRequest encodes the values, opens the connection and reads the
 * status code. The send-thread classes call it away from the caller's thread. The helpers fill in
 * the uid, the version name and the VIP status from the account and app data. userType and its
 * query time are static, so all instances share one cached value.
 */
package com.zalnera.android.data;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.database.WAYDatabaseHelper;
import com.zalnera.android.data.way.WAYGet;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.network.UnicomHttpUtil;
import com.zalnera.android.util.LogUtils;

import java.net.HttpURLConnection;
import java.net.URLEncoder;

/**
 * 搜索dac服务，已过时
 */
@Deprecated
public class SearchDAC {
	/**
	 * Stays at -1 until a current WAY record supplies a user level.
	 */
	private static int userType = -1;

	/** 上次查询User Type的时间 */
	private static long lastTypeQueryTime = 0;

	private Context context;

	/**
	 * 搜索播放参数
	 */
	public static class SearchDACParams {
		/**
		 * pageId
		 */
		public String action;
		/**
		 * 真实搜索关键字
		 */
		public String keyword;
		/**
		 * Sent as the title parameter, separate from keyword, which is sent as kw.
		 */
		public String searchTitle;
		public String versionName;
		/**
		 * 固定值:1
		 */
		public String sortCode = "1";
		/**
		 * page number
		 */
		public String page = "0";
		/**
		 * order方式
		 */
		public String order = "0";
		/**
		 * 固定值:18
		 */
		@Deprecated
		public String legacyChannelId = "18";
		/**
		 * 固定值:0
		 */
		public String tagLevel = "0";
		/**
		 * 时间范围
		 */
		public String timeRange = "0";
		/**
		 * 排序类型，默认为-1
		 */
		public String sortType = "-1";
		/**
		 * 搜索页路径
		 */
		public String bucket = "0";
		/**
		 * 用户类型
		 */
		public String userTypeParam = "1";
		/**
		 * 是否是vip的用户
		 */
		public String vipStatus = "0";
		/**
		 * platform类型
		 */
		public String platform = getPlatform();
		/**
		 * clicktime
		 */
		public String clickTime;
		/**
		 * 基本字段:用户id
		 */
		public String uid;
		/**
		 * 基本字段:搜索频道
		 */
		public String channel;
		public String platformUserId;
		public String lineType;
		public String timestamp;
		public String category;

		/** 将当前平台转换为统计用的平台简写 */
		public String getPlatform() {
			// Any platform value not listed in the switch leaves "unknown". IPHONE3 maps to the
			// same "aph" as the Android phone values.
			String plat = "unknown";
			switch (DataCommon.platform) {
			case ANDROID_PHONE:
			case ANDROID3:
			case IPHONE3:
				plat = "aph";
				break;
			case ANDROID_PAD:
				plat = "apd";
				break;
			case ANDROID_TV:
			case ANDROID_TV3:
			case SILVERLIGHT:
			case HONEY:
				plat = "atv";
				break;
			case PPBOX:
				plat = "box";
				break;
			}

			return plat;
		}
	}

	/**
	 * Package-private; SearchDACSendThread sends this object, and getParams returns it.
	 */
	SearchDACParams params;

	/**
	 * 统计搜索
	 * @param params 搜索参数
	 */
	final void sendSearchDacRequest(SearchDACParams params) {
		// The connection exists only to issue the GET request. The response body is never read.
		HttpURLConnection httpConnection = null;
		try {
			// A null params sends nothing. Any exception below is swallowed, so callers never
			// learn whether the report went out.
			if (params != null) {
				StringBuilder uriNormal = new StringBuilder();
				uriNormal.append("http://plt.data.videosite.example/search/1.html?");
				// Each key is always written. A null or empty value gives "key=" with nothing
				// after it; anything else is URL-encoded as UTF-8, so a space in the keyword
				// becomes "+".
				uriNormal.append("sv=" + (TextUtils.isEmpty(params.versionName) ? "" : URLEncoder.encode(params.versionName, "UTF-8")) + "&");
				uriNormal.append("act=" + (TextUtils.isEmpty(params.action) ? "" : URLEncoder.encode(params.action, "UTF-8")) + "&");
				uriNormal.append("bkt=" + (TextUtils.isEmpty(params.bucket) ? "" : URLEncoder.encode(params.bucket, "UTF-8")) + "&");
				uriNormal.append("kw=" + (TextUtils.isEmpty(params.keyword) ? "" : URLEncoder.encode(params.keyword, "UTF-8")) + "&");
				uriNormal.append("ord=" + (TextUtils.isEmpty(params.order) ? "" : URLEncoder.encode(params.order, "UTF-8")) + "&");
				uriNormal.append("pg=" + (TextUtils.isEmpty(params.page) ? "" : URLEncoder.encode(params.page, "UTF-8")) + "&");
				uriNormal.append("plt=" + (TextUtils.isEmpty(params.platform) ? "" : URLEncoder.encode(params.platform, "UTF-8")) + "&");
				uriNormal.append("puid=" + (TextUtils.isEmpty(params.platformUserId) ? "" : URLEncoder.encode(params.platformUserId, "UTF-8")) + "&");
				uriNormal.append("sc=" + (TextUtils.isEmpty(params.sortCode) ? "" : URLEncoder.encode(params.sortCode, "UTF-8")) + "&");
				uriNormal.append("st=" + (TextUtils.isEmpty(params.sortType) ? "" : URLEncoder.encode(params.sortType, "UTF-8")) + "&");
				uriNormal.append("tl=" + (TextUtils.isEmpty(params.tagLevel) ? "" : URLEncoder.encode(params.tagLevel, "UTF-8")) + "&");
				uriNormal.append("tm=" + (TextUtils.isEmpty(params.timeRange) ? "" : URLEncoder.encode(params.timeRange, "UTF-8")) + "&");
				uriNormal.append("uid=" + (TextUtils.isEmpty(params.uid) ? "" : URLEncoder.encode(params.uid, "UTF-8")) + "&");
				// 1 is given to ParseUtil.parseInt as the fallback value.
				int userTypeInt = ParseUtil.parseInt(params.userTypeParam, 1);
				// 用户类型限定在0到2之间
				userTypeInt = (userTypeInt > 2 ? 2 : userTypeInt < 0 ? 0 : userTypeInt);
				uriNormal.append("ut=" + userTypeInt + "&");
				uriNormal.append("vip=" + (TextUtils.isEmpty(params.vipStatus) ? "" : URLEncoder.encode(params.vipStatus, "UTF-8")) + "&");
				uriNormal.append("lt=" + (TextUtils.isEmpty(params.lineType) ? "" : URLEncoder.encode(params.lineType, "UTF-8")) + "&");
				uriNormal.append("ts=" + (TextUtils.isEmpty(params.timestamp) ? "" : URLEncoder.encode(params.timestamp, "UTF-8")) + "&");
				uriNormal.append("cata=" + (TextUtils.isEmpty(params.category) ? "" : URLEncoder.encode(params.category, "UTF-8")) + "&");
				uriNormal.append("clkt=" + (TextUtils.isEmpty(params.clickTime) ? "" : URLEncoder.encode(params.clickTime, "UTF-8")) + "&");
				uriNormal.append("chn=" + (TextUtils.isEmpty(params.channel) ? "" : URLEncoder.encode(params.channel, "UTF-8")) + "&");
				uriNormal.append("title=" + (TextUtils.isEmpty(params.searchTitle) ? "" : URLEncoder.encode(params.searchTitle, "UTF-8")) + "&");
				// Removes the '&' left after the last pair, so "...&title=abc&" becomes
				// "...&title=abc".
				uriNormal.deleteCharAt(uriNormal.length() - 1);
				final String url = uriNormal.toString();
				LogUtils.error("search dac url->" + url);
				httpConnection = (HttpURLConnection) UnicomHttpUtil.openConnection(url, context);
				// getResponseCode sends the request and waits for the status line, which is only
				// logged. disconnect then releases the connection.
				LogUtils.error("search dac response code->" + httpConnection.getResponseCode());
				httpConnection.disconnect();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Caches the user level for 10 seconds of elapsedRealtime, a clock that counts from boot and
	 * ignores wall-clock changes. A query time of 0 means no query has run yet. For example, after
	 * a query at 5000 ms, a call at 14000 ms returns the cached value and a call at 16000 ms reads
	 * the database again.
	 */
	private int getUserType() {
		if (lastTypeQueryTime != 0 && (SystemClock.elapsedRealtime() - lastTypeQueryTime) <= 10 * 1000) {
			return userType;
		}
		// The time is stamped before the lookup. If the lookup returns null, the previous userType
		// is kept and reused for the next 10 seconds.
		lastTypeQueryTime = SystemClock.elapsedRealtime();
		WAYGet way = WAYDatabaseHelper.getInstance(context).getCurrentGet();
		if (way != null) {
			userType = way.userLevel;
		}
		return userType;
	}

	private void setUid(SearchDACParams params) {
		params.uid = AccountPreferences.getUid(context);
	}

	private void setVersionName(SearchDACParams params) {
		params.versionName = DataCommon.getVersionName(context);
	}

	/**
	 * Writes "2" for VIP accounts and "1" otherwise, so after this call the field never holds its
	 * default "0".
	 */
	private void setVip(SearchDACParams params) {
		if (AccountPreferences.isVip(context)) {
			params.vipStatus = "2";
		} else {
			params.vipStatus = "1";
		}
	}

	public SearchDACParams getParams() {
		return params;
	}
}
