/*
 * Turns a JSON feed-list response into a holder that the getters then read. parse(String) builds a
 * JSONObject and passes it to the constructor. The constructor reads the "data" object into user,
 * feed, reference-info and vote-info maps, handing each to its wrapper class. From the same object
 * it also reads a vote-up count map, a list of ids, paging tokens and counts. It then reads "err"
 * and "msg" from the top level. When "data" is absent, those fields stay null or zero, but err and
 * msg are still read. Getters hand back the stored references themselves, and the token getters
 * turn the value into a string.
 */
package com.zalnera.android.data.comments.model.common;

import com.zalnera.android.util.Lists;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedDetailListBeanV2 {
	
	private MapUser mapUser;
	
	private MapFeed mapFeed;
	
	private Map<String,Integer> mapVoteUpCount;
	
	private List<Long> feedIds;
	
	private Long nextToken;
	
	private Long previousToken;
	
	private int availCount;
	
	private int totalCount;
	
	private MapRefInfo mapRefInfo;
	
	private MapVoteInfo mapVoteInfo;
	
	private int err;
	
	private String msg;

	/**
	 * A null json leaves every field at its default, so getErr returns 0 and getMsg returns null.
	 */
	public FeedDetailListBeanV2(JSONObject json){
		if(json != null) {
			JSONObject data = json.optJSONObject("data");
			if(data != null) {
				mapUser = new MapUser(data);
				mapFeed = new MapFeed(data);
				mapVoteUpCount = parseVoteUpCount(data);
				feedIds = parseFeedIds(data);
				// optLong gives 0 when the key is missing, so the token is 0 rather than null in
				// that case.
				nextToken = data.optLong("nextToken");
				previousToken = data.optLong("previousToken");
				availCount = data.optInt("availCount");
				totalCount = data.optInt("totalCount");
				mapRefInfo = new MapRefInfo(data);
				mapVoteInfo = new MapVoteInfo(data);
			}
			err = json.optInt("err");
			msg = json.optString("msg");
		}
	}

	/**
	 * Returns null after logging when the text is not valid JSON, so callers must check for null
	 * before using the result.
	 */
	public static FeedDetailListBeanV2 parse(String json){
		FeedDetailListBeanV2 bean;
		try {
			JSONObject obj = new JSONObject(json);
			bean = new FeedDetailListBeanV2(obj);
		} catch (JSONException e) {
			LogUtils.error(e.toString());
			bean = null;
		}
		return bean;
	}
	
	/* json maybe this:
	 "mapVoteUpCount": {
       "3264048849900536": 4,
       "3261999711500538": 1,
       "3257621338500533": 1
         }
	 */
	private Map<String,Integer> parseVoteUpCount(JSONObject data){
		Map<String,Integer> map;
		// Returns null, not an empty map, when mapVoteUpCount is absent. A value that is not a
		// number is stored as 0 through optInt; for example, "3264048849900536": 4 becomes the
		// entry with key "3264048849900536" and value 4.
		JSONObject voteUpCountObj = data.optJSONObject("mapVoteUpCount");
		if(voteUpCountObj != null) {
			Iterator<String> keys = voteUpCountObj.keys();
			map = Maps.newHashMap();
			while(keys.hasNext()) {
				String key = keys.next();
				int count = voteUpCountObj.optInt(key);
				map.put(key, count);
			}
		}else {
			map = null;
		}
		return map;
	}
	
	/* json maybe this:
	 "feedIds": [
       3264048849900536,
       3261999711500538,
       3257621338500533
    ]
	 */
	private List<Long> parseFeedIds(JSONObject data){
		List<Long> ids;
		// Returns null when feedIds is absent. An element that is not a number becomes 0 through
		// optLong instead of being skipped, so the list length always equals the array length.
		JSONArray idsArr = data.optJSONArray("feedIds");
		if(idsArr == null) {
			ids = null;
		}else {
			int len = idsArr.length();
			ids = Lists.newArrayList();
			for(int i=0;i<len;i++){
				long id = idsArr.optLong(i);
				ids.add(id);
			}
		}
		return ids;
	}
	
	public int getAvailCount() {
		return availCount;
	}

	public int getErr() {
		return err;
	}

	public List<Long> getFeedIds() {
		return feedIds;
	}

	public MapFeed getMapFeed() {
		return mapFeed;
	}

	public MapRefInfo getMapRefInfo() {
		return mapRefInfo;
	}

	public MapUser getMapUser() {
		return mapUser;
	}

	public MapVoteInfo getMapVoteInfo() {
		return mapVoteInfo;
	}

	public Map<String, Integer> getMapVoteUpCount() {
		return mapVoteUpCount;
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * String concatenation gives the decimal form. A token missing from "data" yields "0", while a
	 * response with no "data" at all leaves the Long null and yields "null".
	 */
	public String getNextToken() {
		return nextToken+"";
	}

	public String getPreviousToken() {
		return previousToken+"";
	}

	public int getTotalCount() {
		return totalCount;
	}

	
	
	
	
}
