package com.zalnera.android.data.handler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.data.model.ContentGroup;
import com.zalnera.android.data.model.RecommendItem;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 相关推荐: the videos recommended beside a video (its params: vid, num, removeVideoIds, signed),
 * as a ContentGroup with the algorithm's ids for the click reports.
 */
public class RecommendItemsHandler {
	private static final String URL = "http://recommend.api.example/recommend/v1/related";

	public ContentGroup load(Context context, Bundle params) {
		try {
			BaseLocalModel answer = HttpUtils.httpGets(URL, params);
			if (answer == null || TextUtils.isEmpty(answer.getData())) {
				return null;
			}
			JSONObject json = new JSONObject(answer.getData());
			ContentGroup group = new ContentGroup();
			group.uuid = json.optString("uuid");
			group.sourceId = json.optString("sourceId");
			group.items = new ArrayList<RecommendItem>();
			JSONArray items = json.optJSONArray("items");
			StringBuilder ids = new StringBuilder();
			for (int i = 0; items != null && i < items.length(); i++) {
				JSONObject o = items.getJSONObject(i);
				RecommendItem item = new RecommendItem();
				item.id = o.optLong("id");
				item.vid = o.optLong("vid", item.id);
				item.title = o.optString("title");
				item.coverPath = o.optString("cover");
				item.posterPath = o.optString("poster");
				item.playCount = o.optLong("playCount");
				item.algorithm = o.optString("algorithm");
				item.category = o.optString("category");
				group.items.add(item);
				ids.append(i == 0 ? "" : ",").append(item.vid);
			}
			group.count = group.items.size();
			group.ids = ids.toString();
			group.contentIds = group.ids;
			return group;
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
			return null;
		}
	}
}
