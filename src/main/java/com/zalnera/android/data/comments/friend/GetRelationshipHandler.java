/*
 * Checks the follow relationship between a user and a set of other user ids, and returns a map
 * from each id to an integer relation code. configureConnection writes the ids from
 * RelationshipParams as a JSON array in a POST body, and the token goes in an Authorization
 * header. parseResult turns the reply's mapRelation object into the map.
 */
package com.zalnera.android.data.comments.friend;

import android.os.Bundle;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRelationshipHandler extends BaseJsonHandler{
	
	protected GetRelationshipHandler(){
		super(null);
	}

	@Override
	protected String buildUrl() {			
		try {
            return String.format("http://friend.social.example/friend/v1/user/%s/follow/invoke/checkup?from=%s&version=%s", 
            		URLEncoder.encode(((RelationshipParams)params).username, "UTF-8"), ((RelationshipParams)params).from, ((RelationshipParams)params).version);
        } catch (UnsupportedEncodingException e) {
        	return null;
        }
	}
	
	protected Map<String, Integer> parseRelationshipMap(String text) throws JSONException{
        JSONObject json = new JSONObject(text);
        JSONObject mapJSON = json.getJSONObject("mapRelation");
        // names() is null for an empty object
        JSONArray jArray = mapJSON.names();
        // The result stays null, not an empty map, when mapRelation has no entries, so callers
        // must check for null.
        Map<String, Integer> relationMap = null;
        if(jArray != null && jArray.length() > 0){
        	relationMap = new HashMap<String, Integer>();
        	for(int i = 0; i < jArray.length(); i++){
        		String key = jArray.getString(i);
        		// optInt gives 0 for a value that is missing or not a number, so 0 can also stand
        		// for a value that could not be read.
        		relationMap.put(key, mapJSON.optInt(key));
        	}
        }        
        return relationMap;
    }

	@Override
	protected void configureConnection(HttpURLConnection connection) throws IOException {
		connection.setDoInput(true);
		connection.setDoOutput(true);
		String[] userIds = ((RelationshipParams)params).userIds;
		// With no ids, no body is written here, but the connection is still set for output.
		if(null == userIds || userIds.length == 0){
			return;
		}
		
		JSONArray jsonArray = new JSONArray();
		for(String userId : userIds){
			jsonArray.put(userId);
		}
		OutputStream out = connection.getOutputStream();
		try {
			// For example, ids a and b are sent as ["a","b"] encoded in UTF-8.
			out.write(jsonArray.toString().getBytes("UTF-8"));
			out.flush();
		} finally {
			out.close();
		}
	}
	
	@Override
	protected String getMethod() {
		return "POST";
	}

	@Override
	protected Object parseResult(String response) throws JSONException {
        return parseRelationshipMap(response);
    }
	
	@Override
	protected android.os.Bundle getHttpHeader() {
		Bundle b = new Bundle();
		b.putString("Authorization", "tk=" + ((RelationshipParams)params).token);
		return b;
	}
}
