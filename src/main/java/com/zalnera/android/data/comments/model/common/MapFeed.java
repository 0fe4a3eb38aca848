/*
 * Holds the feed map, keyed by long ids, that FeedDetailBean.parseMapFeed builds from a response's
 * data object, and returns that same map from getMapFeed.
 */
package com.zalnera.android.data.comments.model.common;

import com.zalnera.android.data.comments.model.FeedDetailBean;
import com.zalnera.android.data.comments.model.FeedDetailBean.FeedBean;

import java.util.Map;

import org.json.JSONObject;

public class MapFeed {
	
	private Map<Long, FeedBean> feeds;
	
	public MapFeed(JSONObject data){
		feeds = FeedDetailBean.parseMapFeed(data);
	}
	
	public Map<Long, FeedDetailBean.FeedBean> getMapFeed(){
		return feeds;
	}

}
