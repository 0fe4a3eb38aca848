/*
 * Loads sport channel categories for the home page. It first sends an HTTP GET built from the
 * stored user level and the PPI parameter. It then parses the JSON array body into channels, each
 * with an optional list of sub-categories. Only getSportChannelList is public; it calls
 * fetchCategoryJson and then parseChannels. Both steps report failure by returning null or a
 * partial list instead of throwing.
 */
package com.zalnera.android.data.sports.handler;

import android.content.Context;

import com.zalnera.android.data.PPIUtils;
import com.zalnera.android.data.database.WAYDatabaseHelper;
import com.zalnera.android.data.sports.model.SportCate;
import com.zalnera.android.data.sports.model.SportChannel;
import com.zalnera.android.data.way.WAYGet;

import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePageHandler {

	private Context context;

	public HomePageHandler(Context context) {
		this.context = context;
	}

	private String fetchCategoryJson() {
		HttpClient client = new DefaultHttpClient();

		// The user level is the current stored get's version, and it stays 0 when no get is
		// stored.
		WAYGet wayGet = WAYDatabaseHelper.getInstance(context).getCurrentGet();
		int userLevel = 0;
		if (null != wayGet) {
			userLevel = wayGet.version;
		}

		String url = "http://api.example/app_category/cate_api?platform=aphonesport&userLevel="
				+ userLevel
				+ PPIUtils.getPpiParam(context)
				+ "&verson=1&type=pg_phone_mainpagecata";
		HttpResponse httpResponse;
		HttpGet get = new HttpGet(url);
		try {
			httpResponse = client.execute(get);
			// Only a 200 status with an entity yields a body. Other statuses, a missing entity or
			// any exception all end in null.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = httpResponse.getEntity();
				if (entity != null) {
					return EntityUtils.toString(entity);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// A new client is made on each call, so its connection manager is shut down in finally
			// on every path.
			client.getConnectionManager().shutdown();
		}
		return null;
	}

	private ArrayList<SportChannel> parseChannels(String json) {
		JSONArray array;
		ArrayList<SportChannel> categoryList= null;
		try {
			array = new JSONArray(json);
			if (array == null){
				return null;
			}
			// The list is created only after the array has parsed. A JSONException partway through
			// is caught, and the channels added so far are returned. For example, if the third of
			// three items fails, the result holds two channels.
			categoryList = new ArrayList<SportChannel>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				if (object == null)
					continue;
				// A SportChannel is passed to parseCate, which takes a SportCate, so channels fill
				// the same fields as sub-categories.
				SportChannel sportChannel = (SportChannel) new SportChannel();
				parseCate(sportChannel, object);
				if (object.has("subtree")) {
					// getJSONArray throws when subtree is not an array, and that throw ends
					// parsing of all remaining channels.
					JSONArray subtree = object.getJSONArray("subtree");
					if (subtree != null) {
						ArrayList<SportCate> subTree = new ArrayList<SportCate>();
						for (int j = 0; j < subtree.length(); j++) {
							JSONObject obj = subtree.getJSONObject(j);
							if (obj == null)
								continue;
							SportCate sportCate = new SportCate();
							parseCate(sportCate, obj);
							subTree.add(sportCate);
						}
						sportChannel.setSubtree(subTree);
					}
				}
				categoryList.add(sportChannel);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return categoryList;
	}

	/**
	 * Copies only the keys that are present, converting each value with toString, so a numeric id
	 * of 12 becomes "12". Absent keys leave their setters uncalled.
	 */
	private void parseCate(SportCate sportCate, JSONObject json)
			throws JSONException {
		if (json.has("id")) {
			sportCate.setId(json.get("id").toString());
		}
		if (json.has("title")) {
			sportCate.setTitle(json.get("title").toString());
		}

		if (json.has("cate_id")) {
			sportCate.setCate_id(json.get("cate_id").toString());
		}

		if (json.has("link")) {
			sportCate.setLink(json.get("link").toString());
		}

		if (json.has("link_type")) {
			sportCate.setLink_type(json.get("link_type").toString());
		}

		if (json.has("extendstr")) {
			sportCate.setExtendstr(json.get("extendstr").toString());
		}

		if (json.has("cover_pic")) {
			sportCate.setCover_pic(json.get("cover_pic").toString());
		}

	}

	/**
	 * Returns null when the fetch fails. Otherwise it returns whatever parseChannels produced.
	 */
	public ArrayList<SportChannel> getSportChannelList() {
		String json = fetchCategoryJson();
		if (json != null) {
			return parseChannels(json);
		}
		return null;
	}
}
