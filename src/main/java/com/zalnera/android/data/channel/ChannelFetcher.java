/*
 * Downloads one page of the channel list and turns its JSON array into ChannelItem objects.
 * fetchChannels builds the query and sends it, and parseChannels reads each object.
 * isNewChannelName drops any channel whose name is already in the shared static cache or already
 * accepted from the same response. Accepted items are appended to the cache, so later pages skip
 * names that were seen before.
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

public class ChannelFetcher {

	private static final String CHANNEL_URL = "http://interact.example/chlist";

	/**
	 * Process-wide cache of every channel accepted so far. It only grows in this code, and each
	 * later response is filtered against it.
	 */
	public static ArrayList<ChannelItem> channels = new ArrayList<ChannelItem>();

	/**
	 * Returns null when the request or parsing throws, or when the response body is empty. s and c
	 * carry the paging window: for example, start 20 and count 10 send s=20 and c=10.
	 */
	public static ArrayList<ChannelItem> fetchChannels(Context context, int start, int count, int tagId, String clientID, String deviceid) {
		ArrayList<ChannelItem> newChannelLists = null;
		try {
			Bundle params = new Bundle();
			params.putString("ver", "2");
			params.putString("osv", Build.VERSION.RELEASE);
			params.putString("platform", DataCommon.platform.toString());
			params.putString("sv", PackageUtils.getVersionName(context));
			params.putString("s", String.valueOf(start));
			params.putString("c", String.valueOf(count));
			params.putString("clientID", clientID);
			params.putString("deviceid", deviceid);
			// tagId is sent only when positive, so 0 or a negative value leaves the parameter out.
			if (tagId > 0) {
				params.putString("tagId", String.valueOf(tagId));
			}
			String responseString = HttpUtils.httpGets(CHANNEL_URL, params).getData();
			LogUtils.error("responseString:" + responseString);
			newChannelLists = parseChannels(responseString);
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}

		return newChannelLists;
	}

	/**
	 * One item missing chid, name, img, intro or fs makes the whole result null, and no item from
	 * that response is cached.
	 */
	private static ArrayList<ChannelItem> parseChannels(String channelsInfo) {
		ArrayList<ChannelItem> newChannelLists = null;
		try {
			if (!TextUtils.isEmpty(channelsInfo)) {
				newChannelLists = new ArrayList<ChannelItem>();
				JSONArray array = new JSONArray(channelsInfo);
				int length = array.length();
				// For example, names A, B, A with B already cached yield only the first A: B fails
				// the cache check, and the second A fails the check against this response.
				for (int i = 0; i < length; i++) {
					JSONObject obj = array.getJSONObject(i);
					ChannelItem channel = new ChannelItem();
					channel.id = obj.getString("chid");
					channel.name = obj.getString("name");
					channel.img = obj.getString("img");
					channel.intro = obj.getString("intro");
					channel.fs = obj.getString("fs");
					if(obj.has("isunfollow"))
						channel.isUnfollow = obj.getInt("isunfollow");
					// only channels whose name was not seen before are kept
					if (isNewChannelName(channels, channel.name) && isNewChannelName(newChannelLists, channel.name)) {
						newChannelLists.add(channel);
					}
				}
				channels.addAll(newChannelLists);
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
			newChannelLists = null;
		}
		return newChannelLists;
	}

	/**
	 * Returns true for a null or empty list. Otherwise it compares names exactly and
	 * case-sensitively, one by one.
	 */
	private static boolean isNewChannelName(ArrayList<ChannelItem> list, String name) {
		if (list==null || list.size() == 0)
			return true;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).name.equals(name)) {
				return false;
			}
		}
		return true;
	}
}
