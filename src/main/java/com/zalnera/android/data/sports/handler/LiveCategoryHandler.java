/*
 * Parses a JSON array string into a result holding each element's title. Null json returns null.
 * An empty array returns a result with no object set. A parse error is logged, and the result is
 * returned without an object.
 */
package com.zalnera.android.data.sports.handler;

import com.zalnera.android.data.model.cloudplay.privatecloud.remotefolder.RemoteResult;
import com.zalnera.android.data.sports.model.LiveCategoryInfo;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveCategoryHandler {
	private String json;

	public interface RemoteFolderResponse {

	}

	public RemoteResult getLiveCategoryList() {
		RemoteResult result = new RemoteResult();
		try {
			if(null == json) {
				return null;
			}
			JSONArray jsonArray  = new JSONArray(json);
			int length = jsonArray.length();
			if(length > 0) {
				LiveCategoryInfo liveCategoryInfo = new LiveCategoryInfo();
				ArrayList<String> list = new ArrayList<String>();
				for (int i = 0; i < length; i++) {
					JSONObject folder = jsonArray.optJSONObject(i);
					// optString gives an empty string when an element has no title.
					list.add(folder.optString("title"));
				}
				liveCategoryInfo.setList(list);
				result.setObj(liveCategoryInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.error("createFolder");
		}
		return result;
	}
}
