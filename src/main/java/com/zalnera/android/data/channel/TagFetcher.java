/*
 * Downloads the tag list and parses the JSON array into Tag objects in response order, with no
 * caching or deduplication.
 */
package com.zalnera.android.data.channel;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.PackageUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TagFetcher {

	private static final String TAG_URL = "http://interact.example/taglist";

	/**
	 * Sends only version and platform parameters. It returns null if the request or parsing throws
	 * or the body is empty, and an empty list for an empty JSON array.
	 */
	public static ArrayList<Tag> fetchTags(Context context) {
		ArrayList<Tag> newTagLists = null;
		try {
			Bundle params = new Bundle();
			params.putString("ver", "2");
			params.putString("osv", Build.VERSION.RELEASE);
			params.putString("platform", DataCommon.platform.toString());
			params.putString("sv", PackageUtils.getVersionName(context));
			String responseString = HttpUtils.httpGets(TAG_URL, params).getData();
			newTagLists = parseTags(responseString);
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}

		return newTagLists;
	}

	private static ArrayList<Tag> parseTags(String channelsInfo) {
		ArrayList<Tag> newTagLists = null;
		try {
			if (!TextUtils.isEmpty(channelsInfo)) {
				newTagLists = new ArrayList<Tag>();
				JSONArray array = new JSONArray(channelsInfo);
				int length = array.length();
				for (int i = 0; i < length; i++) {
					JSONObject obj = array.getJSONObject(i);
					Tag tag = new Tag();
					// getInt and getString throw when a key is missing or cannot be converted,
					// which makes the whole result null rather than skipping that item.
					tag.tagId = obj.getInt("tagId");
					tag.tagName = obj.getString("tagName");

					newTagLists.add(tag);
				}
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
			newTagLists = null;
		}
		return newTagLists;
	}
}
