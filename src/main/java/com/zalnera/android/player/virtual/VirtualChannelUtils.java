/*
 * Turns a video's page URL and site id into playable addresses through a remote dispatch service.
 * queryPlayInfoExtended posts device and video details and follows the JSON reply: result false
 * falls back to scraping <video> tags from the page, next=query fetches each listed API URL and
 * posts the encrypted bodies back with the returned step by calling itself, and next=play builds
 * ordered MiniPlayInfo lists. resolvePlayUrl is a separate path in which parseResolveResponse
 * keeps posting fetched HTML back until an address comes out. Failures reach an OnErrorListener as
 * codes 100, 103 or 106, and getSiteById maps 1-based ids onto Sites.
 */
package com.zalnera.android.player.virtual;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.DACService;
import com.zalnera.android.data.database.UUIDDatabaseHelper;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.DeviceInfo;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.MD5;
import com.zalnera.android.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 虚拟频道工具类
 */
public class VirtualChannelUtils {

	/**
	 * 点播URL解析入口
	 * 
	 * @param context
	 * @param extId
	 * @param site
	 * @param channel
	 * @param platform
	 * @param data
	 *            请求地址
	 * @param listener
	 * @param ft
	 * @param type
	 *            0：mp4
	 * @return 播放url
	 */
	public static String resolvePlayUrl(Context context, String extId,
			int site, String channel, String platform, String data,
			PlayInterface.OnErrorListener listener, int ft, int type) {

		HttpGet get;
		// A do-nothing listener stands in for null, so every later onError call needs no check;
		// the other methods below repeat this.
		if (listener == null) {
			listener = new PlayInterface.OnErrorListener() {

				@Override
				public void onError(int error, String msg) {

				}
			};
		}

		// One client per call; the finally block shuts its connection manager down on every path,
		// including the early return.
		HttpClient client = new DefaultHttpClient();
		try {
			HttpParams params = client.getParams();
			/* 设置连接超时时间 */
			int REQUEST_TIMEOUT = 30 * 1000; // 请求超时
			int SO_TIMEOUT = 30 * 1000; // 等待数据超时
			HttpConnectionParams.setConnectionTimeout(params, REQUEST_TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);

			// 请求url
			get = new HttpGet(data);
			get.setHeader("User-Agent", NetworkUtils.USER_AGENT);
			// 执行请求
			HttpResponse response = client.execute(get);
			// 判断是否请求成功
			int statusCode = response.getStatusLine().getStatusCode();
			// Statuses 200 through 300 inclusive count as success; any other status reports 103
			// and returns null rather than the URL.
			if (statusCode >= 200 && statusCode <= 300) {
				HttpEntity httpEntity = response.getEntity();
				Header contentTypeHeader = httpEntity.getContentType();
				String contentType = contentTypeHeader == null ? null
						: contentTypeHeader.getValue();
				// Only a text body is resolved further, and text/plain only when type is 0:
				// text/html; charset=UTF-8 goes on for any type, text/plain with type 1 does not.
				// Bodies that stop here, such as video data, leave data as the requested URL,
				// which is returned unchanged.
				if (contentType != null && contentType.contains("text")
						&& !(contentType.contains("text/plain") && type != 0)) {
					// 如果匹配，则继续请求
					data = parseResolveResponse(context, extId, site, channel,
							platform, null, EntityUtils.toString(httpEntity,
									"UTF-8"), data, listener, ft, type);
				}
			} else {
				listener.onError(103, "");
				LogUtils.error(data + " failed: " + response.getStatusLine());
				return null;
			}
		} catch (Exception e) {
			// Any exception before the reassignment above completes leaves data as the requested
			// URL, so 103 is reported but that URL is still returned.
			listener.onError(103, "");
			LogUtils.error("" + e);
		} finally {
			client.getConnectionManager().shutdown();
		}
		return data;
	}

	/**
	 * GSLB点播URL解析操作
	 * 
	 * @param context
	 * @param extId
	 * @param siteId
	 * @param channelId
	 * @param platform
	 * @param step
	 * @param data
	 * @param m3u8
	 * @param listner
	 * @param vipType
	 * @param playType
	 *            0:mp4, 1:HLS
	 */
	private static String parseResolveResponse(Context context, String extId,
			int siteId, String channelId, String platform, String step,
			String data, String m3u8, PlayInterface.OnErrorListener listner,
			int vipType, int playType) {
		// 获取SDK当前版本号
		String sdkVersion = DeviceInfo.getSdkVersion(context);
		// 获取android操作系统版本
		String osVersion = Build.VERSION.RELEASE;
		// 获取设备本身的型号
		String deviceName = Build.MODEL;

		// With no video id nothing is sent: 100 is reported and the previous address comes back
		// unchanged.
		if (TextUtils.isEmpty(extId)) {
			listner.onError(100, "");
			return m3u8;
		}

		try {
			Bundle parameters = new Bundle();
			// 版本号，目前为0
			parameters.putString("ver", "0");
			// 机型，即android.os.Build.MODEL
			parameters.putString("device", deviceName);
			// 操作系统版本号，android.os.Build.VERSION.RELEASE
			parameters.putString("osv", osVersion);
			// 软件版本号
			parameters.putString("sv", sdkVersion);
			// 播放平台名称
			parameters.putString("platform", platform);
			// 渠道号
			parameters.putString("channel", channelId);
			// site站点号，唯一标示视频来源
			parameters.putString("site", String.valueOf(siteId));
			// 视频唯一标示，即video id
			parameters.putString("extid", extId);
			// 首次传空，其他传请求返回结果里面的step值
			parameters.putString("step", step);
			JSONObject object;
			// 上一个请求返回的数据
			parameters.putString("data", DACService.encryptPayload(data));
			// 上一个请求的url参数地址
			parameters.putString("url", DACService.encryptPayload(m3u8));
			// 清晰度码流
			parameters.putString("ft", String.valueOf(vipType));
			/**支持mp4,m3u8类型*/
			if(playType == 0) {
				// A playType other than 0 or 1 leaves playtype out of the request.
				parameters.putString("playtype", "mp4");
			} else if (playType == 1) {
				parameters.putString("playtype", "m3u8");
			}

			// The previous body and address were both sent through DACService.encryptPayload. An
			// empty reply reports 103 and falls back to the previous address.
			data = HttpUtils.sendRequest("http://playback.example/moreapi", parameters).getData();
			if (TextUtils.isEmpty(data)) {
				listner.onError(103, "");
				return m3u8;
			}

			object = new JSONObject(data);
			boolean result = object.optBoolean("result");
			// A reply whose result is false or missing reports 106 and gives null, ending the
			// chain with no address.
			if (!result) {
				listner.onError(106, "");
				return null;
			}

			// 是否可以同步HTTP请求HTML获取子地址
			boolean mayParse = object.optBoolean("mayParse");
			// m4u becomes the new candidate and step the token for the next round, each an empty
			// string when absent; overwriting m3u8 makes every later fallback return the newest
			// candidate.
			m3u8 = object.optString("m4u");
			step = object.optString("step");
			// Without mayParse the candidate is returned at once, unfetched.
			if (mayParse) {
				HttpClient client = new DefaultHttpClient();
				try {
					HttpParams params = client.getParams();
					/* 设置连接超时时间 */
					int REQUEST_TIMEOUT = 30 * 1000; // 请求超时
					int SO_TIMEOUT = 30 * 1000; // 等待数据超时
					HttpConnectionParams.setConnectionTimeout(params,
							REQUEST_TIMEOUT);
					HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);

					// 请求Header, key与value用":"符号分割
					HttpGet get = new HttpGet(m3u8);
					// 添加服务端返回的请求头
					Map<String, String> headers = parseHeaders(object);
					// parseHeaders gives null when the reply has no header object, and then no
					// extra headers are sent; no User-Agent is set on this request.
					if (headers != null && !headers.isEmpty()) {
						for (Map.Entry<String, String> entry : headers
								.entrySet()) {
							get.setHeader(entry.getKey(), entry.getValue());
						}
					}
					// 执行请求
					HttpResponse response2 = client.execute(get);
					// 判断是否请求成功
					int statusCode = response2.getStatusLine().getStatusCode();
					// Same 200 to 300 success range as resolvePlayUrl; any other status reports
					// 103 and returns null.
					if (statusCode >= 200 && statusCode <= 300) {
						HttpEntity httpEntity = response2.getEntity();
						Header contentTypeHeader = httpEntity.getContentType();
						String contentType = contentTypeHeader == null ? null
								: contentTypeHeader.getValue();
						// Only an exact text/html type goes round again, so a value with a charset
						// suffix or a media body ends the chain and returns the candidate. Each
						// round sends the page as data, the candidate as the previous address and
						// the new step.
						if (contentType != null && contentType.equals("text/html")) {
							// 如果匹配，则继续请求
							return parseResolveResponse(context, extId, siteId,
									channelId, platform, step, EntityUtils
											.toString(httpEntity, "UTF-8"), m3u8, listner,
									vipType, playType);
						}
					} else {
						listner.onError(103, "");
						LogUtils.error(m3u8 + " failed: " + response2.getStatusLine());
						return null;
					}
				} catch (Exception e) {
					// A failed fetch reports 103 but still falls through to return the candidate,
					// unlike a non-success status above.
					listner.onError(103, "");
					LogUtils.error(e.getMessage());
				} finally {
					client.getConnectionManager().shutdown();
				}
			}
		} catch (JSONException e) {
			// An unparseable reply reports 106 and returns the newest address assigned before the
			// failure.
			listner.onError(106, "");
			LogUtils.error(e.getMessage());
		} catch (Exception e) {
			listner.onError(103, "");
			LogUtils.error(e.getMessage());
		}
		return m3u8;
	}

	/**
	 * 请求统一入口
	 * 
	 * @param context
	 * @param webUrl
	 *            网页地址
	 * @param extId
	 *            视频号
	 * @param siteId
	 *            站点ID
	 * @param ft
	 *            清晰度
	 * @param channelId
	 * @param platform
	 * @param token
	 * @param playType
	 *            0:mp4, 1:HLS
	 * @return MiniPlayInfo 自主播放地址 or 站点方地址
	 */
	public static ArrayList<MiniPlayInfo> queryPlayInfo(Context context,
			String webUrl, String extId, int siteId, int ft, String channelId,
			String platform, String token, PlayInterface.OnErrorListener listener, String playType) {

		// Starts the query flow with empty step and data, no extra headers and the default
		// dispatch host.
		return queryPlayInfoExtended(context, webUrl, extId, siteId, ft,
				channelId, platform, token, "", "", listener,
				"http://playback.example/openapi", null, playType);
	}

	/**
	 * 请求统一入口
	 * 
	 * @param context
	 * @param webUrl
	 *            网页地址
	 * @param extId
	 *            视频号
	 * @param siteId
	 *            站点ID
	 * @param ft
	 *            清晰度
	 * @param channelId
	 * @param platform
	 * @param token
	 * @param step
	 * @param data
	 * @param listener
	 * @param gslbHost
	 * @param playType
	 *            0:mp4, 1:HLS
	 * @return MiniPlayInfo 自主播放地址 or 站点方地址
	 */
	public static ArrayList<MiniPlayInfo> queryPlayInfoExtended(Context context,
			String webUrl, String extId, int siteId, int ft, String channelId,
			String platform, String token, String step, String data,
			PlayInterface.OnErrorListener listener, String gslbHost,
			Map<String, String> headers, String playType) {

		if(listener == null) {
			listener = new PlayInterface.OnErrorListener() {

				@Override
				public void onError(int error, String msg) {

				}
			};
		}

		// Stays null unless a branch assigns it, so a thrown exception, or a successful reply
		// whose next is neither query nor play, returns null.
		ArrayList<MiniPlayInfo> miniPlayInfos = null;

		// 获取SDK当前版本号
		String sdkVersion = DeviceInfo.getSdkVersion(context);
		// 获取android操作系统版本
		String osVersion = Build.VERSION.RELEASE;
		// 获取当前手机的mac地址
		String mac = NetworkUtils.getMacAddress(context);
		// 获取设备本身的型号
		String deviceName = Build.MODEL;

		try {
			Bundle parameters = new Bundle();
			// 版本号
			parameters.putString("ver", "0");
			// 机型，即android.os.Build.MODEL
			parameters.putString("device", deviceName);
			// 操作系统版本号，android.os.Build.VERSION.RELEASE
			parameters.putString("osv", osVersion);
			// 软件版本号
			parameters.putString("sv", sdkVersion);
			// 播放平台名称
			parameters.putString("platform", platform);
			// 渠道号
			parameters.putString("channel", channelId);
			// 点播页面的地址
			parameters.putString("url", DACService.encryptPayload(webUrl));
			// site站点号，唯一标示视频来源
			parameters.putString("site", String.valueOf(siteId));
			// 视频唯一标示，即video id
			parameters.putString("extid", extId);
			// 来源标识码
			parameters.putString("action", token);
			// 获取当前手机的mac地址
			parameters.putString("mac", mac);
			// 获取设备UUID
			parameters.putString("imei", UUIDDatabaseHelper.getInstance(context).getUUID());

			// 首次传空，其他传请求返回结果里面的step值
			parameters.putString("step", step);
			// 上一个请求返回的数据
			parameters
					.putString("data", data);

			// data goes out as received, because on the recursive call below it is already
			// encrypted; playType is sent as the caller's string under the key type.
			parameters.putString("type", playType);

			/* 网络请求操作 */
			String responseData = HttpUtils.sendRequest(gslbHost,
					parameters).getData();

			// A reply that is not JSON throws here and ends in the catch with 106.
			JSONObject object = new JSONObject(responseData);
			boolean result = object.optBoolean("result");
			// A result that is false or missing switches to scraping the page itself.
			if (!result) { // 解析html地址
				miniPlayInfos = parseHtmlPlayInfos(webUrl, listener, siteId, extId);
			} else { // 解析query或者play地址
				String next = object.optString("next");
				if ("query".equals(next)) { // 根据站点给出的请求地址进行网络请求
					// [
					// {url：请求的地址1
					// data：请求的地址1返回的数据或null},
					// 		{url：请求的地址2
					// data：请求的地址2返回的数据或null}
					// ]
					JSONArray queryArray = object.getJSONArray("query");
					JSONArray newQueryArray = new JSONArray();

					String parseurl = null;

					// Headers from this reply apply to every API request in the loop.
					Map<String, String> requestHeaders = parseHeaders(object);
					for (int i = 0; i < queryArray.length(); i++) {
						JSONObject query = new JSONObject();
						String requestUrl = queryArray.getJSONObject(i)
								.optString("apiurl");
						// Each apiurl is fetched with a 30 second timeout; its URL and body are
						// encrypted and stored as one url/data pair, in the order of the query
						// array.
						String requestData = HttpUtils.fetchWithHeaders(requestUrl,
								null, 30 * 1000, true, requestHeaders).getData();
						query.put("url", DACService.encryptPayload(requestUrl));
						query.put("data", DACService.encryptPayload(requestData));
						newQueryArray.put(query);

						// Overwritten on each pass, so only the last entry's parseurl picks the
						// next host; an empty or missing one keeps the current host.
						parseurl = queryArray.getJSONObject(i).optString("parseurl");
					}
					data = newQueryArray.toString();
					// The pair array is serialized, encrypted and sent with the reply's step;
					// getString throws when step is missing, landing in the catch. Each further
					// query answer adds one level of recursion.
					miniPlayInfos = queryPlayInfoExtended(context, webUrl, extId, siteId,
							ft, channelId, platform, token, object.getString("step"),
							DACService.encryptPayload(data), listener, TextUtils.isEmpty(parseurl) ? gslbHost : parseurl, null, playType);

				} else if ("play".equals(next)) {
					// "play": {
					// "defaulttype": "mp4",
					// "m4u": [
					//
					// ],
					// "segm4u": [
					//
					// ],
					// "mayParse":true,
					// "m3u": [
					//
					// ]
					// }
					// 播放串信息
					JSONObject playObject = object.getJSONObject("play");
					// 默认类型
					String defaultType = playObject.optString("defaulttype");
					// 默认码流
					int defaultft = playObject.optInt("defaultft");
					// 播放类型
					int playerType = playObject.optInt("playertype");
					// 是否可以同步HTTP请求解析
					boolean mayParse = playObject.optBoolean("mayParse");
					// 解析地址
					String parseurl = playObject.optString("parseurl");

					// 多码率.
					miniPlayInfos = new ArrayList<MiniPlayInfo>();
					// mp4
					ArrayList<MiniPlayInfo> miniPlayInfoMp4s = new ArrayList<MiniPlayInfo>();
					// m4u entries become plain mp4 addresses with contentType 0.
					JSONArray playArray = playObject.optJSONArray("m4u");
					if (playArray != null) {
						miniPlayInfoMp4s.addAll(parseUrlPlayInfos(playArray,
								0, playerType, mayParse, listener, siteId, extId));
					}
					// m3u8
					ArrayList<MiniPlayInfo> miniPlayInfoM3u8s = new ArrayList<MiniPlayInfo>();
					// m3u entries become m3u8 addresses with contentType 1.
					playArray = playObject.optJSONArray("m3u");
					if (playArray != null) {
						miniPlayInfoM3u8s.addAll(parseUrlPlayInfos(playArray,
								1, playerType, mayParse, listener, siteId, extId));
					}

					ArrayList<MiniPlayInfo> miniPlayInfoSegmentMp4s = new ArrayList<MiniPlayInfo>();
					// segm4u entries keep only mp4 and flv types and carry their raw JSON instead
					// of a URL.
					playArray = playObject.optJSONArray("segm4u");
					if (playArray != null) {
						miniPlayInfoSegmentMp4s.addAll(parseSegmentPlayInfos(
								playArray, 0, playerType, mayParse, listener, siteId, extId));
					}
					// Example: defaulttype MP4 matches case-insensitively and gives segments, then
					// mp4, then m3u8; any other value, or none, gives m3u8, then mp4, then
					// segments.
					if ("mp4".equalsIgnoreCase(defaultType)) {
						miniPlayInfos.addAll(miniPlayInfoSegmentMp4s);
						miniPlayInfos.addAll(miniPlayInfoMp4s);
						miniPlayInfos.addAll(miniPlayInfoM3u8s);
					} else {
						miniPlayInfos.addAll(miniPlayInfoM3u8s);
						miniPlayInfos.addAll(miniPlayInfoMp4s);
						miniPlayInfos.addAll(miniPlayInfoSegmentMp4s);
					}

				}
			}
		} catch (Exception e) {
			// Reports 106 and returns whatever was assigned, null when the failure came before a
			// branch set the list.
			listener.onError(106, "");
			LogUtils.error("---parse error: " + e);
		}
		return miniPlayInfos;
	}

	/**
	 * 从网页url中解析地址
	 * 
	 * @param webUrl
	 *            网页url
	 * @param listener
	 *            监听器
	 */
	private static ArrayList<MiniPlayInfo> parseHtmlPlayInfos(
			String webUrl, PlayInterface.OnErrorListener listener, int siteId, String extId) {
		if(listener == null)
			listener = new PlayInterface.OnErrorListener() {

				@Override
				public void onError(int error, String msg) {

				}
			};
		// The list is returned even on failure, holding any addresses found before the exception.
		ArrayList<MiniPlayInfo> miniPlayInfos = new ArrayList<MiniPlayInfo>();
		try {
			int index = 0;
			// 请求网页url
			StringBuffer buffer = new StringBuffer().append(HttpUtils.fetchPage(webUrl, (String) null));
			// Each pass cuts the buffer to the next <video and reads from the first src=" after it
			// up to the following quote. Example: <video src="a.m3u8"> gives a.m3u8 with
			// contentType 1, while a .mp4 source keeps the default 0.
			index = buffer.indexOf("<video");
			while (index != -1) {
				MiniPlayInfo miniPlayInfo = new MiniPlayInfo();
				miniPlayInfo.site = siteId;
				miniPlayInfo.extId = extId;
				buffer.delete(0, index);
				index = buffer.indexOf("src=\"");
				int start = index + 5;
				index = buffer.indexOf("\"", start);
				int end = index;
				String playerUrl = buffer.substring(start, end);
				miniPlayInfo.setPlayurl(playerUrl);
				if (playerUrl.contains(".m3u8")) {
					miniPlayInfo.setContentType(1);
				}
				miniPlayInfos.add(miniPlayInfo);
				// The buffer still begins with the current <video, so cutting to its first quote
				// removes that tag and the next search finds a later one.
				index = buffer.indexOf("\"");
				buffer.delete(0, index);
				index = buffer.indexOf("<video");
			}
		} catch (Exception e) {
			// A fetch or scan failure reports 106 but keeps the addresses collected so far.
			listener.onError(106, "");
			LogUtils.error(e.getMessage());
		}

		// When anything was found, the page URL and first address are posted back with an MD5 over
		// page URL, a fixed string and that address; the reply is only logged. This post sits
		// outside the try, so an exception from it reaches the caller's catch.
		if (!miniPlayInfos.isEmpty()) {
			Bundle bundle = new Bundle();
			bundle.putString("weburl", webUrl);
			String playerurl = miniPlayInfos.get(0).getPlayUrl();
			bundle.putString("playurl", playerurl);
			String check = MD5.encode(webUrl + "@CHECK_SALT_PLACEHOLDER@"
					+ playerurl);
			bundle.putString("check", check);
			String theResponse = HttpUtils.sendRequest(
					"http://playback.example/virtualup", bundle)
					.getData();
			LogUtils.info("theResponse:" + theResponse);
		}
		return miniPlayInfos;
	}

	/**
	 * 解析mp4或者m3u8的地址
	 * 
	 * @param playArray
	 * @param type
	 *            1: m3u8 0: mp4
	 */
	private static ArrayList<MiniPlayInfo> parseUrlPlayInfos(
			JSONArray playArray, int type, int playerType, boolean mayParse,
			PlayInterface.OnErrorListener listener, int siteId, String extId) {
		if (listener == null) {
			listener = new PlayInterface.OnErrorListener() {

				@Override
				public void onError(int error, String msg) {

				}
			};
		}

		ArrayList<MiniPlayInfo> miniPlayInfos = new ArrayList<MiniPlayInfo>();
		try {
			if (playArray == null)
				return miniPlayInfos;
			// One entry per element with its own ft and url; contentType, playerType, mayParse,
			// site and extId are shared by the whole array. An element that is not an object
			// reports 106 and returns the entries built before it.
			for (int i = 0; i < playArray.length(); i++) {
				JSONObject jsonObject = playArray.getJSONObject(i);
				MiniPlayInfo miniPlayInfo = new MiniPlayInfo();
				// 清晰度
				miniPlayInfo.setFt(jsonObject.optString("ft"));
				// 地址
				miniPlayInfo.setPlayurl(jsonObject.optString("url"));
				// 地址类型
				miniPlayInfo.setContentType(type);
				miniPlayInfo.setPlayerType(playerType);
				miniPlayInfo.mayParse = mayParse;
				miniPlayInfo.site = siteId;
				miniPlayInfo.extId = extId;
				miniPlayInfos.add(miniPlayInfo);
			}
		} catch (Exception e) {
			listener.onError(106, "");
			LogUtils.error(e.getMessage());
		}
		return miniPlayInfos;
	}

	// 解析header字段，每项的key与value用":"分割
	private static Map<String, String> parseHeaders(JSONObject jsonObject) {
		// Null when the reply has no header object or reading it fails; otherwise a map, empty if
		// no value held a colon.
		Map<String, String> map = null;
		try {
			JSONObject object = jsonObject.getJSONObject("header");
			Iterator<String> iterator = object.keys();
			map = new HashMap<String, String>();
			while (iterator != null && iterator.hasNext()) {
				// The JSON key is ignored: each value splits at its first colon, so Cookie:a=b:c
				// maps Cookie to a=b:c. Leading spaces stay, values without a colon are dropped,
				// and a repeated name keeps the last one read.
				String key = "" + iterator.next();
				String value = object.getString(key);
				int index = value.indexOf(":");
				if (index != -1) {
					key = value.substring(0, index);
					value = value.substring(index + 1);
					map.put(key, value);
				}
			}
		} catch (Exception e) {
			// A failure partway discards the pairs already read.
			map = null;
		}
		return map;
	}

	/**
	 * 解析分段mp4的地址
	 * 
	 * @param playArray
	 * @param type
	 *            1: m3u8 0: mp4
	 */
	private static ArrayList<MiniPlayInfo> parseSegmentPlayInfos(
			JSONArray playArray, int type, int playerType, boolean mayParse,
			PlayInterface.OnErrorListener listener, int siteId, String extId) {
		if (listener == null) {
			listener = new PlayInterface.OnErrorListener() {

				@Override
				public void onError(int error, String msg) {

				}
			};
		}

		ArrayList<MiniPlayInfo> miniPlayInfos = new ArrayList<MiniPlayInfo>();
		try {
			if (playArray == null) {
				return miniPlayInfos;
			}
			for (int i = 0; i < playArray.length(); i++) {

				JSONObject jsonObject = playArray.getJSONObject(i);
				// 当前只支持type=mp4或者type=flv的添加到播放串中
				if ("mp4".equals(jsonObject.optString("type")) == false
						&& "flv".equals(jsonObject.optString("type")) == false) {
					continue;
				}
				// No play URL is set, so getPlayUrl stays null; the element's type and full JSON
				// text are stored instead and directPlay is true.
				MiniPlayInfo miniPlayInfo = new MiniPlayInfo();
				// 清晰度
				miniPlayInfo.setFt(jsonObject.optString("ft"));
				// 地址类型
				miniPlayInfo.setContentType(type);
				miniPlayInfo.setPlayerType(playerType);
				miniPlayInfo.mayParse = mayParse;
				// 站点的类型
				miniPlayInfo.type = jsonObject.optString("type");
				// 站点的原始json
				miniPlayInfo.rawJson = jsonObject.toString();
				// 是否直接播放
				miniPlayInfo.directPlay = true;
				miniPlayInfo.site = siteId;
				miniPlayInfo.extId = extId;
				miniPlayInfos.add(miniPlayInfo);
			}
		} catch (Exception e) {
			listener.onError(106, "");
			LogUtils.error(e.getMessage());
		}
		return miniPlayInfos;
	}
	
    /**
     * Ids are 1-based over the enum order: 1 gives the first Sites constant, 2 the second; 0,
     * negatives and ids past the last constant throw IllegalArgumentException.
     */
    public static Sites getSiteById(int id) {
        // 站点ID从1开始，对应枚举的顺序
        for (Sites sites : Sites.values()) {
            if (id == sites.ordinal() + 1) {
                return sites;
            }
        }
        throw new IllegalArgumentException("Unknown SiteId");
    }

    /**
     * Returns the constant's name and throws for the same ids as getSiteById.
     */
    public static String getSiteNameById(int id) {
        return getSiteById(id).name();
    }	
}
