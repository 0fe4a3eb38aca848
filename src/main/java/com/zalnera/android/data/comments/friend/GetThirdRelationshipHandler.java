/*
 * Queries the friend service about a user's contacts on another network, given a network type and
 * a list of network ids, and returns the reply as a ThirdUserRelationBean. buildUrl puts username,
 * from and version from a ThirdUserQueryBean into the URL, then appends snstype and a comma-joined
 * snsids list. parseThirdUserRelation reads userName and the mapThirdUser and mapRelation objects.
 * The token is sent as an Authorization header.
 */
package com.zalnera.android.data.comments.friend;

import android.os.Bundle;

import com.zalnera.android.data.comments.model.ThirdUserQueryBean;
import com.zalnera.android.data.comments.model.ThirdUserRelationBean;
import com.zalnera.android.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetThirdRelationshipHandler extends BaseJsonHandler{
	
	protected GetThirdRelationshipHandler(){
		super(null);
	}

	/**
	 * Copies every key of the object with its value as a string. An empty object yields an empty
	 * map, and the length check keeps names(), which returns null for an empty object, from being
	 * called on one.
	 */
	private Map<String, String> parseThirdUserMap(JSONObject json) throws JSONException{
		Map<String, String> thirdMap = new HashMap<String, String>();
		if(json.length()>0){
			// 解析JSONObject json
			JSONArray nickNames = json.names();
			if (nickNames.length() > 0) {
				for (int i = 0; i < nickNames.length(); ++i){
					String nickName = nickNames.getString(i);
					thirdMap.put(nickName, json.optString(nickName));
				}
			}
		}        
        
        return thirdMap;
    }
	
	/**
	 * Same walk as parseThirdUserMap, but each value is read with optInt, so a value that is not a
	 * number becomes 0.
	 */
	private Map<String, Integer> parseRelationMap(JSONObject json) throws JSONException{
		Map<String, Integer> relationMap = new HashMap<String, Integer>();
		if(json.length()>0){
			// 解析JSONObject json
			JSONArray nickNames = json.names();
			if (nickNames.length() > 0) {
				for (int i = 0; i < nickNames.length(); ++i){
					String nickName = nickNames.getString(i);
					relationMap.put(nickName, json.optInt(nickName));
				}
			}
		}        
        
        return relationMap;
    }
	
	protected ThirdUserRelationBean parseThirdUserRelation(String text) throws JSONException{
        LogUtils.error(text);
        JSONObject json = new JSONObject(text);
        
        // userName, mapThirdUser and mapRelation are all required; if any one is missing,
        // getString or getJSONObject throws JSONException.
        String userName = json.getString("userName");
        Map<String, String> thirdUserMap = parseThirdUserMap(json.getJSONObject("mapThirdUser"));
        Map<String, Integer> relationMap = parseRelationMap(json.getJSONObject("mapRelation"));
        
        ThirdUserRelationBean thirdUserRelationBean = new ThirdUserRelationBean();
        thirdUserRelationBean.setUserName(userName);
        thirdUserRelationBean.setThirdUserMap(thirdUserMap);
        thirdUserRelationBean.setRelationMap(relationMap);
        
        return thirdUserRelationBean;
    }
	
	@Override
	protected String buildUrl() {			
		try {
            String url =  String.format("http://friend.social.example/friend/v1/user/%s/third/invoke/checkup?from=%s&version=%s", 
            		URLEncoder.encode(((ThirdUserQueryBean)params).username, "UTF-8"), ((ThirdUserQueryBean)params).from, 
            		((ThirdUserQueryBean)params).version);
            
            url = url + "&snstype=" + ((ThirdUserQueryBean)params).getSnsType();
            
            List<String> users = ((ThirdUserQueryBean)params).getSnsIds();
            if(null != users && users.size() > 0){
            	// Each id gets a comma in front and the first comma is then dropped: ids a, b, c
            	// build ,a,b,c and then a,b,c. With a null or empty list, the snsids parameter is
            	// left out.
            	String snsIds = "";
            	for (int i = 0; i < users.size(); ++i){
            		snsIds = snsIds + ","+ users.get(i);
            	}
            	url = url + "&snsids=" + snsIds.substring(1);
            }
            return url;
        } catch (UnsupportedEncodingException e) {
        	return null;
        }
	}
	
	@Override
	protected String getMethod() {
		return "GET";
	}

	@Override
	protected Object parseResult(String response) throws JSONException {
        return parseThirdUserRelation(response);
    }
	
	@Override
	protected Bundle getHttpHeader() {
		Bundle b = new Bundle();
		b.putString("Authorization", "tk=" + ((ThirdUserQueryBean)params).token);
		return b;
	}
}
