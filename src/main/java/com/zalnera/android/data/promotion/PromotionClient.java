/*
 * Lazily created singleton that fetches a promotion over HTTP and hands the response text to
 * PromotionParser.
 */
package com.zalnera.android.data.promotion;

import android.content.Context;

import com.zalnera.android.data.DataService;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

public class PromotionClient {
	// singleton instance
	private static PromotionClient instance = null;

	private PromotionClient() {
	}

	/**
	 * Checks instance again inside the class lock, so two threads that both saw null create only
	 * one object.
	 */
	public static PromotionClient getInstance() {
		if (instance == null) {
			synchronized (PromotionClient.class) {
				if (instance == null) {
					instance = new PromotionClient();
				}
			}
		}
		return instance;
	}

	/**
	 * get promotion data from the config server
	 */
	public Promotion fetchPromotion(Context context,String sid,String vid,String chtype) {
		Promotion promotion = null;
		try{
			// positionid is fixed at 7; sid, vid and chtype are appended as given.
			String url = "https://settings.example/softplaylist?positionid=7&sv="+DataService.getLocalVersionName(context)+"&channel="+DataService.getReleaseChannel()+"&platform=aphone&sid="+sid+"&vid="+vid+"&channeltype="+chtype;
			String result = HttpUtils.httpGets(url, null).getData();
			PromotionParser parser = new PromotionParser();
			promotion = parser.parsePromotion(result);
		}catch(Exception exception){
			// Any failure, from the request or the parser, is logged and null is returned.
			LogUtils.error(exception+"");
		}
		return promotion;
	}
}
