/*
 * Holds the RefInfoBean map that RefInfoBean.parseMap reads from mapRefInfo; it is null when that
 * object is absent.
 */
package com.zalnera.android.data.comments.model.common;

import java.util.Map;

import org.json.JSONObject;

public class MapRefInfo {
	
	private Map<String, RefInfoBean> refInfos;
  
	public MapRefInfo(JSONObject data){
		refInfos = RefInfoBean.parseMap(data);
	}
	
	public Map<String, RefInfoBean> getMapRefInfo(){
		return refInfos;
	}
	
}
