/*
 * Holds the VoteInfoBean map built by VoteInfoBean.parseMap from the data object, and returns that
 * same map from its getter.
 */
package com.zalnera.android.data.comments.model.common;

import java.util.Map;

import org.json.JSONObject;

public class MapVoteInfo {
	
	private Map<String, VoteInfoBean> voteInfos;
	
	public MapVoteInfo(JSONObject data){
		voteInfos = VoteInfoBean.parseMap(data);
	}
	
	public Map<String, VoteInfoBean> getMapVoteInfo(){
		return voteInfos;
	}
	

    
}
