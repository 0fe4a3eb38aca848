/*
 * Talks to the share server about operate-list services for a post. getAdviceList requests the
 * ServiceItem list for a user, tribe and post, and returns it only on code 200. sendServiceAddr
 * splits a given URL into a base address and query params, then re-encodes those params. It
 * appends the user, tribe and post ids plus optional content, and sends the request to the base
 * address. Both calls sign their exact query string with the token through
 * HttpUtils.addVerifyHearder.
 */
package com.zalnera.android.data.achievement;

import android.net.Uri;
import android.ppmedia.util.LogUtils;
import android.text.TextUtils;

import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.network.HttpUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareService {

	public final String operateListUrl = "http://share.mobile.example/cobra/post/v1/operate/list";
	/**
	 * Map key under which parseUrlParams stores the URL part before "?". A query param literally
	 * named "URL" is put later, so it overwrites that base.
	 */
	private final String urlKey = "URL";
	
	/**
	 * Returns the list with its code and message even when the code is not 200. It returns null
	 * when the body is empty, has no "data" object, or fails to parse. Items stay null if "data"
	 * has no "items" array.
	 */
	private OperateList parseOperateList(String response) {
		if (TextUtils.isEmpty(response)) {
			return null;
		}

		try {
			OperateList itemList = new OperateList();
			JSONObject obj = new JSONObject(response);
			if (null != obj) {
				String msg = obj.optString("msg");
				int errorCode = obj.optInt("code");
				itemList.setMessage(msg);
				itemList.setErrorCode(errorCode);

				JSONObject dataObj = obj.optJSONObject("data");
				if (null != dataObj) {
					JSONArray itemsArray = dataObj.optJSONArray("items");
					if (null != itemsArray) {
						ArrayList<ServiceItem> items = new ArrayList<ServiceItem>();
						int length = itemsArray.length();
						for (int i = 0; i < length; ++i) {
							ServiceItem item = new ServiceItem();
							JSONObject subObj = itemsArray.getJSONObject(i);
							item.setTitle(subObj.optString("title"));
							// optString returns "" rather than null for a missing key, so the icon
							// is "" when absent.
							item.setIcon(subObj.optString("icon") == null ? ""
									: subObj.optString("icon"));
							item.setMax(subObj.optInt("max"));
							item.setMin(subObj.optInt("min"));
							item.setServiceAddr(subObj.optString("serviceaddr"));
							items.add(item);
						}
						itemList.setItems(items);
					}
					return itemList;
				}
			}
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
		return null;
	}

	/**
	 * Splits a URL into its base and query params, so "x?a=1&b=2" gives {URL=x, a=1, b=2}. It
	 * returns null if any param does not split into exactly two parts, such as "a", "a=b=c" or
	 * "a=", since split drops the trailing empty piece. Uri.getQuery returns the decoded query, so
	 * values here are decoded and the caller re-encodes them.
	 */
	private HashMap<String, String> parseUrlParams(String url) {
		int index = url.indexOf("?");
		HashMap<String, String> map = new HashMap<String, String>();
		if (index == -1) {
			map.put(urlKey, url);
		} else {
			map.put(urlKey, url.substring(0, index));
			Uri uri = Uri.parse(url);
			String params = uri.getQuery();
			if (!TextUtils.isEmpty(params)) {
				String[] paramArray = params.split("&");
				if (null != paramArray) {
					int length = paramArray.length;
					for (int i = 0; i < length; ++i) {
						String[] paramAry = paramArray[i].split("=");
						if (null == paramAry || paramAry.length != 2) {
							return null;
						}
						map.put(paramAry[0], paramAry[1]);
					}
				}
			}
		}
		return map;
	}

	/**
	 * All four arguments must be non-empty. Returns null on missing input, a failed request, an
	 * unparsable reply or a code other than 200.
	 */
	public OperateList getAdviceList(String username, String tribeId, String postId, String token) {
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(tribeId) || TextUtils.isEmpty(postId)|| TextUtils.isEmpty(token)) {
			LogUtils.error("getAdviceList params error ");
			return null;
		}
		OperateList operateList = new OperateList();
		String params = "username=" + URLEncoder.encode(username) + "&tribeid=" + URLEncoder.encode(tribeId)
				+ "&postid=" + URLEncoder.encode(postId);
		// The verify header is computed over the same params string that is sent, so the two must
		// stay identical.
		BaseLocalModel baseLocalModel = HttpUtils.httpGet(operateListUrl, params, HttpUtils.addVerifyHearder(token,
				params));
		if (null != baseLocalModel) {
			operateList = parseOperateList(baseLocalModel.getData());
			if (null != operateList && operateList.getErrorCode() == 200) {
				return operateList;
			}
		}
		return null;
	}

	public boolean sendServiceAddr(String url, String username, String tribeId, String postId, String content, String token) {
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(tribeId) || TextUtils.isEmpty(postId)
				|| TextUtils.isEmpty(token)||TextUtils.isEmpty(url)) {
			LogUtils.error("serviceAddrSend params error ");
			return false;
		}
		
		// A malformed query gives null here, which the next check turns into a false result.
		HashMap<String, String> urlParams = parseUrlParams(url);

		if (null == urlParams || urlParams.size() == 0) {
			LogUtils.error("serviceAddrSend params error ");
			return false;
		}

		String params = "";
		String serviceAddr = "";
		
		// HashMap iteration order is unspecified, so the params may come out in a different order
		// than in the input URL. The header is still signed over the final string that is sent.
		Iterator<String> iterator = urlParams.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			if (urlKey.equals(key)) {
				serviceAddr = urlParams.get(key);
				// A URL starting with "?" gives an empty base from substring(0, 0), so the call
				// fails here.
				if (TextUtils.isEmpty(serviceAddr)) {
					LogUtils.error("serviceAddrSend params error ");
					return false;
				}
			} else {
				String value = urlParams.get(key);
				if (null == value) {
					LogUtils.error("serviceAddrSend params error ");
					return false;
				}

				// Each param is followed by "&" so the fixed fields can come after it; for
				// example, {a=1} gives "a=1&".
				params += key + "=" + URLEncoder.encode(value) + (value.endsWith("&") ? "" : "&");
			}
		}

		// The separator is added only when there are URL params, so a URL without a query produces
		// a string that starts directly with "username=".
		if (!TextUtils.isEmpty(params)) {
			if (!params.endsWith("&")) {
				params = params + "&";
			}
		}
		
		params += "username=" + URLEncoder.encode(username) + "&tribeid=" + URLEncoder.encode(tribeId)
				+ "&postid=" + URLEncoder.encode(postId);
				
		// content is optional and is appended only when it is non-empty.
		if (!TextUtils.isEmpty(content)) {
			params += "&content=" + URLEncoder.encode(content);
		}

		BaseLocalModel baseLocalModel = HttpUtils.httpGet(serviceAddr, params, HttpUtils.addVerifyHearder(token,
				params));
		if (null != baseLocalModel) {
			ShareResponseParser parser = new ShareResponseParser();
			SimpleResponse simpleResponse = parser.parseBaseResponse(baseLocalModel.getData());
			// Success requires both a parsable reply and a code of 200.
			if (null != simpleResponse && simpleResponse.getErrorCode() == 200) {
				return true;
			}
		}
		return false;
	}
}
