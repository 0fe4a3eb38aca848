/*
 * Queries the passport cookie service with the stored app id and token and turns the JSON "result"
 * object into a LoginResult. buildQuery forms the query string from a BaseRequest, and buildUrl
 * prefixes the service address to it. queryCookies sends the query and copies PPKey, PPName, UDI,
 * blogBind and ppToken out of the reply.
 */
package com.zalnera.android.data.passport;

import android.ppmedia.util.LogUtils;
import android.text.TextUtils;

import com.zalnera.android.network.HttpUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

/** 
 * 
 * 用于实现当第一登录成功之后再取相应的登录值
 * 
 * 数据为这种样式
 * {"result":{"PPKey":"xxxxxx",
 * 				"PPName":"xxxxx",
 * 				"UDI":"xxxxx",
 * 				"blogBind":"false",
 * 				"ppToken":"xxxxxxxxxxxxxxxxxxxxxxxxxxx"}}
 */
public class LoginService {
	private BaseRequest params;
	
	public LoginService(BaseRequest params){
		this.params = params;
	}
	
	/**
	 * 构造 cookies 查询参数
	 */
	public String buildQuery(){
		String queryCookies = "";
		try {
			// A null appId is sent as an empty username; the token and format are appended as
			// given.
			queryCookies = String.format("username=%s&token=%s&format=%s",
					URLEncoder.encode(params.appId == null ? "" : params.appId, "UTF-8"),
					params.appToken, "json");
		} catch (Exception e) {
		}
		if (!TextUtils.isEmpty(params.platform)) {
			queryCookies += "&from=" + params.platform;
		}
		if (!TextUtils.isEmpty(params.appVersion)) {
			queryCookies += "&version=" + params.appVersion;
		}
		if (!TextUtils.isEmpty(params.deviceId)) {
			queryCookies += "&deviceid=" + params.deviceId;
		}
		return queryCookies;
	}
	
	public String buildUrl(){
		String url = "https://api.passport.example/v3/cookies/query.do";
		if(!TextUtils.isEmpty(buildQuery())){
			// The address is a constant without a trailing "?", so a "?" is always added before
			// the query.
			if(!"https://api.passport.example/v3/cookies/query.do".endsWith("?")){
				url += "?";
			}
			url += buildQuery();
		}
		return url;
	}
	
	public LoginResult queryCookies(){
		String json = HttpUtils.httpGet("https://api.passport.example/v3/cookies/query.do",buildQuery()).getData();
		if(json!=null){
			try {
				JSONObject jsonObj = new JSONObject(json);
				if(jsonObj.has("result")){
					JSONObject cookiesObj = jsonObj.getJSONObject("result");
					LoginResult res = new LoginResult();
					// Keeps the whole result object as JSON text alongside the extracted fields;
					// optString yields "" for any key that is absent.
					res.json = cookiesObj.toString();
					res.blogBind = cookiesObj.optString("blogBind");
					res.ppToken = cookiesObj.optString("ppToken");
					res.ppKey = cookiesObj.optString("PPKey");
					res.ppName = cookiesObj.optString("PPName");
					res.udi = cookiesObj.optString("UDI");
					return res;
				}
			} catch (Exception e) {
				LogUtils.error("cookies parse error");
			}
						
		}
		// Null means no reply data, no "result" key, or JSON that failed to parse.
		return null;
	}
}
