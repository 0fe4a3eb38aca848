/*
 * Holds the string-keyed user map that FeedDetailBean.parseMapUser builds from a response's data
 * object, and returns that same map from getMapUser.
 */
package com.zalnera.android.data.comments.model.common;

import com.zalnera.android.data.comments.model.FeedDetailBean;
import com.zalnera.android.data.comments.model.FeedDetailBean.UserBean;

import java.util.Map;

import org.json.JSONObject;

public class MapUser {
	
  private Map<String,UserBean> users;
	
	public MapUser(JSONObject data){
		users = FeedDetailBean.parseMapUser(data);
	}
	
	public Map<String,UserBean> getMapUser(){
		return users;
	}
	
   
}
