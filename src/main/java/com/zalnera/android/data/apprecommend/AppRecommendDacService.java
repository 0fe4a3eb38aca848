/*
 * Turns a recommendation record into a query string through the DAC service, URL-encodes
 * everything after the first '?', and appends the result to a base URL the caller gives.
 * sendRecommend sends that URL through a SendRequest. buildRecommendUrl does the same derivation
 * but returns the URL instead of sending it.
 */
package com.zalnera.android.data.apprecommend;

import android.content.Context;

import com.zalnera.android.ad.SendRequest;
import com.zalnera.android.data.DACService;
import com.zalnera.android.data.dac.DacAppRecommendInfo;
import com.zalnera.android.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AppRecommendDacService {
	private Context context;
	private AppRecommendDacService(Context context){
		this.context=context;
	}
	/**
	 * Each call builds a new instance that holds the application context rather than the caller's,
	 * so an Activity passed in is not kept.
	 */
	public static AppRecommendDacService getInstance(Context context){
		return new AppRecommendDacService(context.getApplicationContext());
	}
	public void sendRecommend(String url,DacAppRecommendInfo dacAppRecommendInfo){
		if(url==null||dacAppRecommendInfo==null){
			return ;
		}
		
		String requestUrl = DACService.create(context).getRequestUrl(dacAppRecommendInfo);
		LogUtils.error("dac jar 返回:"+requestUrl);
		// If there is no '?', indexOf gives -1 and the whole string is kept. For example,
		// 'a?b=1&c=2' yields 'b=1&c=2'.
		String substring = requestUrl.substring(requestUrl.indexOf("?")+1);
		LogUtils.error(url+substring);
		try {
			SendRequest sendRequest = new SendRequest(url+URLEncoder.encode(substring, "UTF-8"));
			sendRequest.start();
		} catch (UnsupportedEncodingException e) {
			LogUtils.error(e.toString(), e);
		}
	}
	
	
	/**
	 * 生成检测地址
	 */
	public String buildRecommendUrl(String url,DacAppRecommendInfo dacAppRecommendInfo){
		// Returns null, and sends nothing, when either input is null or encoding fails.
		if(url==null||dacAppRecommendInfo==null){
			return null;
		}
		
		String requestUrl = DACService.create(context).getRequestUrl(dacAppRecommendInfo);
		LogUtils.error("dac jar 返回:"+requestUrl);
		String substring = requestUrl.substring(requestUrl.indexOf("?")+1);
		try {
			return url+URLEncoder.encode(substring, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			LogUtils.error(e.toString(), e);
		}
		return null;
	}
}
