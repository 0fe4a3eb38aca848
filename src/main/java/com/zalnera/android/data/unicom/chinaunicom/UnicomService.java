/*
 * Parses the two stored Unicom JSON documents and turns a playback URL into a signed request to
 * the Unicom host, then pulls the final stream URL out of the reply. optInt, optIntOrDefault and
 * optString log a failed field read and fall back, so one missing key does not abort a parse.
 * resolvePlayUrlWithServiceType reads every input through UnicomConfig, builds the request on the
 * unicomLb host, appends an MD5 signature and sends a GET. It then either scrapes an href or reads
 * a JSON url field, depending on from, and on the JSON path follows 302 redirects via
 * resolveRedirect.
 */
package com.zalnera.android.data.unicom.chinaunicom;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.MD5;
import com.zalnera.android.util.UriUtils;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONObject;

public class UnicomService {
	
	/**
	 * 读取整数字段，失败时返回0
	 */
	public static int optInt(JSONObject object,String key)
	{
		return optIntOrDefault(object, key, 0);
	}
	
	/**
	 * JSONObject.getInt throws on a missing key or a non-numeric value; both cases are logged and
	 * give defaultValue, while numeric strings such as "5" are coerced by org.json.
	 */
	public static int optIntOrDefault(JSONObject object,String key,int defaultValue)
	{
		int result = defaultValue;
		try {
			result = object.getInt(key);
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
		return result;
	}
	
	
	/**
	 * 读取字符串字段，失败时返回null
	 */
	public static String optString(JSONObject object,String key)
	{
		// Null when the key is absent; getString returns non-string values such as numbers in text
		// form.
		String result = null;
		try {
			result = object.getString(key);
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
		return result;
	}

	/**
	 * Returns null for empty input or malformed top-level JSON. Missing scalars fall back through
	 * the helpers: result, step, from and netmob to 0, the "subcribe" key to 1, and "userhost" to
	 * null.
	 */
	public static UnicomWapUrlResult parseWapUrlResult(String result){
		if(TextUtils.isEmpty(result))
			return null;
		UnicomWapUrlResult unicomWapUrlResult = new UnicomWapUrlResult();
		try {
			JSONObject  mainObj = new JSONObject(result);
			unicomWapUrlResult.result = optInt(mainObj, "result");
			unicomWapUrlResult.step = optInt(mainObj, "step");
			unicomWapUrlResult.from = optInt(mainObj, "from");
			unicomWapUrlResult.subscribe = optIntOrDefault(mainObj, "subcribe", 1);
			unicomWapUrlResult.userHost = optString(mainObj, "userhost");
			unicomWapUrlResult.netMob = optInt(mainObj, "netmob");
			
			// If data, getparameter or postparameter is present but is not an object,
			// getJSONObject throws to the outer catch and the whole result is discarded as null.
			if(mainObj.has("data")){
				JSONObject  dataObj = mainObj.getJSONObject("data");
				unicomWapUrlResult.data = new UnicomWapUrlResult.Data();
				unicomWapUrlResult.data.url = optString(dataObj, "url");
				Iterator  getList,postList;
				String    key;
				if(dataObj.has("getparameter")){
					JSONObject  getObj  = dataObj.getJSONObject("getparameter");
					getList = getObj.keys();
					// Each entry is copied into the Bundle as a string; getString converts
					// non-string values.
					while(getList.hasNext()){
						key = (String)getList.next();
						unicomWapUrlResult.data.getParameters.putString(key, getObj.getString(key));
					}
				}
				if(dataObj.has("postparameter")){
					JSONObject  postObj = dataObj.getJSONObject("postparameter");
					postList = postObj.keys();
					while(postList.hasNext()){
						key = (String)postList.next();
						unicomWapUrlResult.data.postParameters.putString(key, postObj.getString(key));
					}
				}
				unicomWapUrlResult.data.parseUrl = optString(dataObj, "parseurl");
			}
			
			
			if(mainObj.has("backinfo")){
				JSONObject  backObj = mainObj.getJSONObject("backinfo");
				unicomWapUrlResult.backInfo = new UnicomWapUrlResult.BackInfo();
				unicomWapUrlResult.backInfo.url = optString(backObj, "url");
				unicomWapUrlResult.backInfo.cancelUrl = optString(backObj, "cancelurl");
				unicomWapUrlResult.backInfo.submitUrl = optString(backObj, "submiturl");
			}
			
			// 流量信息
			try {
			// Kept in its own try, so a bad or incomplete free block only leaves free null and the
			// rest of the result is still returned; open and ip must both read successfully before
			// free is assigned.
			if(mainObj.has("free")){
				JSONObject  freeObj = mainObj.getJSONObject("free");
				int open = freeObj.getInt("open");
				String ip = freeObj.getString("ip");
				unicomWapUrlResult.free = new UnicomWapUrlResult.Free();
				unicomWapUrlResult.free.open = open;
				unicomWapUrlResult.free.ip = ip;
			}
			}catch(Exception e){
				LogUtils.error(""+e);
			}
			return unicomWapUrlResult;
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}	
		return null;
	}


	/**
	 * 每次调用需要重新请求码流
	 */
	public static String resolvePlayUrl(Context context, String url) {
		return resolvePlayUrlWithServiceType(context, url, null);
	}
	
	/**
	 * Sends one request per call and gives back the stream URL, or null when the reply is empty or
	 * unusable, or when any step throws.
	 */
	public static String resolvePlayUrlWithServiceType(Context context, String url,String serviceType) {
		try {
			// Every input comes from stored config, and a null one is concatenated into the URL as
			// the text "null".
			int from = UnicomConfig.getFrom(context);
			String mobile = UnicomConfig.getMobile(context);
			String userHost  = UnicomConfig.getUserHost(context);
			String spKey = UnicomConfig.getSpKey(context);
			String spId = UnicomConfig.getSpId(context);
			String pid = UnicomConfig.getPid(context);
			String portalId = UnicomConfig.getPortalId(context);
			String previewFlag = UnicomConstants.getPreviewFlag(context);

			LogUtils.error("pptv播放串："+url);
			Uri uri = Uri.parse(url);
			String spIp = uri.getHost();
			String spPort = uri.getPort() == -1 ? "80" :uri.getPort()+"";
			String restUrl = UriUtils.getPath(url);
			String restQuery = UriUtils.getQuery(
					url);
			
			// The request goes to the unicomLb host with the original path and query; the original
			// host and port move into spip and spport, and the caller's identity and SP fields are
			// appended.
			String urlSb = "http://"+UnicomConfig.getUnicomLb(context)
			+ restUrl + "?" + restQuery
			+ "&userid=" + mobile
			+ "&userip="+  userHost
			+ "&spid=" + spId
			+ "&pid=" + pid
			+ "&preview="+previewFlag
			+ "&portalid="+portalId
			+ "&spip="+spIp
			+ "&spport="+spPort;

			// svctp is appended before signing, so it is covered by the signature.
			if(!TextUtils.isEmpty(serviceType)) {
				urlSb+= "&svctp="+serviceType;
			}
			// preUrl is the scheme, "://", the authority from UriUtils.getAuthority and "/";
			// partKey is the rest of urlSb, so the signed text is the path without its leading
			// slash plus every parameter, followed by spKey. spkey itself is appended after
			// hashing and is not part of the signed text.
			Uri uri1 = Uri.parse(urlSb);
			String preUrl = uri1.getScheme() + "://" + UriUtils.getAuthority(urlSb) + "/";
			String partKey = urlSb.substring(preUrl.length());
			// 签名：路径及参数拼接密钥后取MD5
			partKey += spKey;
			String md5key = MD5.MD5_32(partKey);
			urlSb += "&spkey=" + md5key;
			LogUtils.error("联通请求:" + urlSb);
			
			// Passes a 30000 timeout to HttpUtils.httpGet; an empty body makes the method return
			// null.
			String result = HttpUtils.httpGet(urlSb, null, 30000, false).getData();
			LogUtils.error("联通响应："+result);
			if (!TextUtils.isEmpty(result)) {
				int start = 0;
				String startStr = null;
				int end = 0;
				if (from == 1) {
					try {
						startStr = "href=\"";
						if (result.indexOf(startStr) < 0)
							throw new IllegalArgumentException("href not found");
						start = result.indexOf(startStr) + startStr.length() + 1;
						end = result.indexOf("\"", start);
						url = result.substring(start - 1, end);
					} catch (Exception e) {
						LogUtils.error(e.toString(), e);
						url = null;
					}
				} else {
					// Otherwise the body must be JSON with a "url" field; a non-JSON body or a
					// missing field gives null, and a non-empty url is then passed through
					// resolveRedirect.
					try {
						JSONObject jsonObject = new JSONObject(result);
						result = jsonObject.getString("url");
					} catch (Exception e) {
						LogUtils.error(e.toString(), e);
						result = null;
					}
					url = result;
					// 解析地址
					if (!TextUtils.isEmpty(url)){
						url = resolveRedirect(url);
					}
				}
				LogUtils.error("最终播放串:"+url);
				return url;
			} else{
				return null;
			}
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
		return null;
	}

	/**
	 * Built like parseWapUrlResult, but data.order falls back to -1, so
	 * UnicomConfig.isUnicomEnabled stays false when it is absent. The other ints fall back to 0
	 * and the strings to null, and a malformed nested object makes the whole result null.
	 */
	public static UnicomParseContentResult parseParseContentResult(String result) {
		if(TextUtils.isEmpty(result))
			return null;
		UnicomParseContentResult unicomParseContentResult = new UnicomParseContentResult();
		try {
			JSONObject  mainObj = new JSONObject(result);
			unicomParseContentResult.result = optInt(mainObj, "result");
			unicomParseContentResult.step = optInt(mainObj, "step");
			unicomParseContentResult.from = optInt(mainObj, "from");
			unicomParseContentResult.action = optInt(mainObj, "action");
			unicomParseContentResult.description = optString(mainObj, "description");
			unicomParseContentResult.desSimple=optString(mainObj, "desSimple");
			unicomParseContentResult.originType = optInt(mainObj, "originType");
			
			if(mainObj.has("data")){
				JSONObject  dataObj = mainObj.getJSONObject("data");
				unicomParseContentResult.data = new UnicomParseContentResult.Data();
				unicomParseContentResult.data.mobile = optString(dataObj, "mobile");
				unicomParseContentResult.data.order = optIntOrDefault(dataObj, "order",-1);
				unicomParseContentResult.data.unicomLb = optString(dataObj, "unicomlb");
				unicomParseContentResult.data.url = optString(dataObj, "url");
				Iterator  getList,postList;
				String    key;
				if(dataObj.has("getparameter")){
					JSONObject  getObj  = dataObj.getJSONObject("getparameter");
					getList = getObj.keys();
					while(getList.hasNext()){
						key = (String)getList.next();
						unicomParseContentResult.data.getParameters.putString(key, getObj.getString(key));
					}
				}
				if(dataObj.has("postparameter")){
					JSONObject  postObj = dataObj.getJSONObject("postparameter");
					postList = postObj.keys();
					while(postList.hasNext()){
						key = (String)postList.next();
						unicomParseContentResult.data.postParameters.putString(key, postObj.getString(key));
					}
				}
				unicomParseContentResult.data.parseUrl = optString(dataObj, "parseurl");
				unicomParseContentResult.data.userHost = optString(dataObj, "userhost");
				unicomParseContentResult.data.spId = optString(dataObj, "spid");
				unicomParseContentResult.data.pid = optString(dataObj, "pid");
				unicomParseContentResult.data.portalId = optString(dataObj, "portalid");
				unicomParseContentResult.data.spKey = optString(dataObj, "spkey");
			}
			if(mainObj.has("orderinfo")){
				JSONObject  orderInfoObj = mainObj.getJSONObject("orderinfo");
				unicomParseContentResult.orderInfo = new UnicomParseContentResult.OrderInfo();
				unicomParseContentResult.orderInfo.url = optString(orderInfoObj, "url");
				unicomParseContentResult.orderInfo.successUrl = optString(orderInfoObj, "successurl");
				unicomParseContentResult.orderInfo.submitUrl = optString(orderInfoObj, "submiturl");
				unicomParseContentResult.orderInfo.cancelUrl = optString(orderInfoObj, "cancelurl");
			}
			if(mainObj.has("cancelinfo")){
				JSONObject  cancelInfoObj = mainObj.getJSONObject("cancelinfo");
				unicomParseContentResult.cancelInfo = new UnicomParseContentResult.CancelInfo();
				unicomParseContentResult.cancelInfo.url = optString(cancelInfoObj, "url");
				unicomParseContentResult.cancelInfo.successUrl = optString(cancelInfoObj, "successurl");
				unicomParseContentResult.cancelInfo.submitUrl = optString(cancelInfoObj, "submiturl");
				unicomParseContentResult.cancelInfo.cancelUrl = optString(cancelInfoObj, "cancelurl");
			}
			
			// originalUrl keeps the full raw JSON text rather than a URL.
			unicomParseContentResult.originalUrl = result;
			return unicomParseContentResult;
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}	
		return null;
	}
	
	private static String resolveRedirect(String url) {
		HttpURLConnection httpUrlcon = null;
		try {
			URL httpUrl = new URL(url);
			httpUrlcon = (HttpURLConnection) httpUrl
					.openConnection();
			httpUrlcon.setInstanceFollowRedirects(false);
			LogUtils.debug("原始串"+url);
			int statusCode = httpUrlcon.getResponseCode();
			LogUtils.debug("statusCode:"+statusCode);
			if(statusCode==200)
				return url;
			else if(statusCode==302){
				String loction = httpUrlcon.getHeaderField("Location");
				LogUtils.debug("Location:"+loction);
				URI baseUri = new URI(url);
				URI locationUri = new URI(loction);
				URI resolvedUri = baseUri.resolve(locationUri);
				LogUtils.debug("重定向串："+resolvedUri.toString());
				return resolveRedirect(resolvedUri.toString());
			}
		} catch (Exception e) {
			LogUtils.error(e.toString());
		} finally {
			if (httpUrlcon != null)
				httpUrlcon.disconnect();
		}
		return null;
	}
}
