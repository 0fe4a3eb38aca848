/*
 * Pulls timing, error, response and cache statistics out of a play URL's query parameters. Each
 * field stays null when the URL is null or lacks that parameter.
 */
package com.zalnera.androidphone.ui.videoplayer;

import android.net.Uri;

public class PlayUrlStats {
	
	/**
	 * Most fields are package-private and read directly within the package; only errorCode and
	 * reqDomain have getters.
	 */
	String detailCost;
	String playCost;
	String errorCode;
	String responseCode;
	private String reqDomain;
	String requestUri;
	String xCache;
	String contentLength;

	public PlayUrlStats(String playUrl) {
		if(playUrl != null) {
			Uri uri = Uri.parse(playUrl);
			
			// Query names are matched exactly as written; responseCode, for example, is read from
			// "resonsecode".
			this.detailCost = uri.getQueryParameter("detailcost");
			this.playCost = uri.getQueryParameter("playcost");
			this.errorCode = uri.getQueryParameter("errorcode");
			this.responseCode = uri.getQueryParameter("resonsecode");
			this.reqDomain = uri.getQueryParameter("reqdomain");
			this.requestUri = uri.getQueryParameter("requri");
			this.xCache = uri.getQueryParameter("xcache");
			this.contentLength = uri.getQueryParameter("contentlength");
		}
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getReqDomain() {
		return reqDomain;
	}
}
