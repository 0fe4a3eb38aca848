/*
 * Describes one referenced item using string fields read from a JSON object. parseMap walks the
 * keys of the mapRefInfo object and builds one bean per object-valued key through parse. parse
 * copies each field with optString, except cataLittles, which is flattened from an array into one
 * string.
 */
package com.zalnera.android.data.comments.model.common;

import com.zalnera.android.data.comments.utils.JSONParserUtil;
import com.zalnera.android.util.Aggregates;
import com.zalnera.android.util.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RefInfoBean {
	private String picUrl;
	private String coverUrl;
	private String name;
	private String cataLittles;
	private String cataBig;
	private String videoType;
	private String refName;
	
	private String areas;
	private String actors;
	private String years;
	private String type;
	
	/**
	 * Null input gives null. For a parsed bean, optString turns absent keys into empty strings, so
	 * those fields are not null.
	 */
	public static RefInfoBean parse(JSONObject obj){
		RefInfoBean bean;
		if(obj == null) {
			bean = null;
		}else{
			bean = new RefInfoBean();
			bean.picUrl = obj.optString("picUrl");
			bean.coverUrl = obj.optString("coverUrl");
			bean.name = obj.optString("name");
			bean.cataLittles = parseCataLittles(obj);
			bean.cataBig = obj.optString("cataBig");
			// The JSON key is "vt", and getVt returns this value.
			bean.videoType = obj.optString("vt");
			bean.refName = obj.optString("refName");
			bean.areas = obj.optString("areas");
			bean.actors = obj.optString("actors");
			bean.years = obj.optString("years");
			bean.type = obj.optString("type");
		}
		return bean;
	}
	
	public static Map<String,RefInfoBean> parseMap(JSONObject obj){
		Map<String,RefInfoBean> map;
		// obj must not be null, since optJSONObject is called on it directly. Returns null when
		// mapRefInfo is missing. Keys whose value is not an object are skipped, so the map can
		// have fewer entries than there are keys.
		JSONObject refInfo = obj.optJSONObject("mapRefInfo");
		if(refInfo != null) {
			Iterator<String> keys = refInfo.keys();
			map = Maps.newHashMap();
			while(keys.hasNext()) {
				String key = keys.next();
				JSONObject subObj = refInfo.optJSONObject(key);
				if(subObj != null){
					map.put(key, RefInfoBean.parse(subObj));
				}
			}
		}else {
			map = null;
		}
		return map;
	}
	
	private static String parseCataLittles(JSONObject data){
		// Flattens the cataLittles array into a single string, passing "," as the separator to
		// Aggregates.join.
		JSONArray cataSmals = data.optJSONArray("cataLittles");
		List<String> cataList = JSONParserUtil.toStringList(cataSmals);
		return Aggregates.join(cataList, ",");
	}

	public String getActors() {
		return actors;
	}

	public String getAreas() {
		return areas;
	}

	public String getCataBig() {
		return cataBig;
	}

	public String getCataLittles() {
		return cataLittles;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public String getName() {
		return name;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getRefName() {
		return refName;
	}

	public String getType() {
		return type;
	}

	public String getVt() {
		return videoType;
	}

	public String getYears() {
		return years;
	}

	
	
	
    
}
