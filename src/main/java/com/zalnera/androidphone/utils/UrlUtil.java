/*
 * Parses URL query strings by hand. extractQuery returns what follows the first ?, hasParam splits
 * that on & and tests each piece with matchParam, and removeAppParam rebuilds the URL without the
 * pieces matchParam flags for the name app and the value passed. Names are compared ignoring case,
 * and values are URL-decoded before a case-insensitive compare.
 */
package com.zalnera.androidphone.utils;

import android.text.TextUtils;

import com.zalnera.android.util.LogUtils;

import java.net.URLDecoder;

/**
 * URL工具类
 */
public class UrlUtil {
	
	/**
	 * 提取查询字符串
	 */
	public static String extractQuery(String url) {
		// Returns null for an empty url or one with no ?; e.g. a/b?x=1&y=2 gives x=1&y=2, and a/b?
		// gives an empty string.
		if(!TextUtils.isEmpty(url)) {
			try {
				int index = url.trim().indexOf("?");
				if(index != -1) {
					return url.substring(index+1);
				}
			}catch(Exception e) {
				LogUtils.error(""+e);
			}
		}
		return null;
	}
	
	public static boolean hasParam(String url, String paramName, String paramValue) {
		// Becomes true at the first matching piece; stays false without a query or on any
		// exception.
		boolean ret = false;
		
		try {
			String query = extractQuery(url);
			if(!TextUtils.isEmpty(query)) {
				String[] paramLines = query.split("&");
				if(paramLines != null) {
					for(int i = 0; i < paramLines.length; i++) {
						if(matchParam(paramLines[i], paramName, paramValue)) {
							ret = true;
							break;
						}
					}
				}
			}
		}catch(Exception e) {
			LogUtils.error(""+e);
		}
		
		return ret;
	}
	
	/**
	 * 移除应用查询参数
	 */
	public static String removeAppParam(String url) {
		if(hasParam(url, "app", "")) {
			String result = "";
			
			try {
				int indexOf_qm = url.trim().indexOf("?");
				if(indexOf_qm != -1) {
					// Keeps everything up to and including ?, then appends each unmatched piece,
					// with & before all but the first; e.g. with the second piece matching,
					// p?a=1&b=2&c=3 becomes p?a=1&c=3.
					result = url.substring(0, indexOf_qm+1);
					
					String query = url.substring(indexOf_qm+1);
					if(!TextUtils.isEmpty(query)) {
						String[] paramLines = query.split("&");
						if(paramLines != null) {
							for(int i = 0; i < paramLines.length; i++) {
								if(!matchParam(paramLines[i], "app", "")) {
									if(result.endsWith("?"))
										result += paramLines[i];
									else
										result += "&"+paramLines[i];
								}
							}
						}
					}
					
					// A lone trailing ? left after every piece was removed is dropped, e.g. p?
					// becomes p.
					if (!TextUtils.isEmpty(result) && result.endsWith("?"))
						result = result.substring(0, result.length() - 1);
					
					LogUtils.debug("vivi_shareurl:" + result);
				}
			}catch(Exception e) {
				LogUtils.error(""+e);
			}
			url = result;
		}
		return url;
	}
	
	public static boolean matchParam(String param, String paramName, String paramValue) {
		boolean ret = false;
		if(!TextUtils.isEmpty(param) && !TextUtils.isEmpty(paramName)) {
			try {
				// Pieces split on =, and trailing empty parts are dropped, so name= counts as a
				// bare name; a bare name matches only an empty expected value, name=value matches
				// after decoding, e.g. X=Hello%20World matches x and hello world, and pieces with
				// more than one = never match.
				String[] paramVals = param.split("=");
				if(paramVals != null) {
					if(paramVals.length == 1) {
						// 无参数值的情况
						ret = paramVals[0].equalsIgnoreCase(paramName) && TextUtils.isEmpty(paramValue);
					}else if(paramVals.length == 2) {
						// 有参数值的情况
						ret = paramVals[0].equalsIgnoreCase(paramName) && URLDecoder.decode(paramVals[1]).equalsIgnoreCase(paramValue);
					}
				}
			}catch(Exception e) {
				LogUtils.error(""+e);
			}
		}
		return ret;
	}
	
}
