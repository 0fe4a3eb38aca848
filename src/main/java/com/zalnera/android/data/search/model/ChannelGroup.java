package com.zalnera.android.data.search.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One search result: a programme (with its episodes), a live channel, a person or a game, and
 * what the result list shows of it.
 */
public class ChannelGroup implements Serializable {
	private static final long serialVersionUID = 1L;

	public long id;
	public String name;
	public String title;
	public String link;
	/** 1 movie, 2 series, 3 show, 4 cartoon, 21 live... */
	public int channelType;
	public int year;
	public String area;
	public String genre;
	public String actors;
	public String director;
	/** seconds */
	public int duration;
	public int playCount;
	public float rating;
	public String ratingText;
	public String score;
	public String verticalImage;
	public String horizontalImage;
	public String altImageUrl;
	/** the game category page (games) */
	public String categoryUrl;
	/** bits: 4 high, 8 HD */
	public int definition;
	public int payType;
	public String vipFlag;
	public int downloadType;
	/** a single video rather than a series */
	public boolean isSingle;
	public boolean isSeries;
	public boolean expandable;
	/** 2 or 3: the episodes are shown by their numbers */
	public int layoutMode;
	public ChannelInfo nowPlaying;
	public ArrayList<ChannelItem> items = new ArrayList<ChannelItem>();
	/** games */
	public String appId;
	public String appIcon;
	public String appLink;
	public String appPackage;
	public boolean featured;
	public boolean installed;

	public String getActors() {
		return actors;
	}

	public String getDirector() {
		return director;
	}

	static ChannelGroup parse(JSONObject json) {
		ChannelGroup g = new ChannelGroup();
		g.id = json.optLong("id");
		g.title = json.optString("title");
		g.name = json.optString("name", g.title);
		g.link = json.optString("link");
		g.channelType = json.optInt("channelType");
		g.year = json.optInt("year");
		g.area = json.optString("area");
		g.genre = json.optString("genre");
		g.actors = json.optString("actors");
		g.director = json.optString("director");
		g.duration = json.optInt("duration");
		g.playCount = json.optInt("playCount");
		g.rating = (float) json.optDouble("rating", 0);
		g.ratingText = json.optString("ratingText");
		g.score = json.optString("score");
		g.verticalImage = json.optString("verticalImage");
		g.horizontalImage = json.optString("horizontalImage");
		g.altImageUrl = json.optString("altImageUrl");
		g.definition = json.optInt("definition");
		g.payType = json.optInt("payType");
		g.vipFlag = json.optString("vipFlag");
		g.downloadType = json.optInt("downloadType");
		g.isSingle = json.optBoolean("isSingle");
		g.isSeries = !g.isSingle;
		g.expandable = json.optBoolean("expandable");
		g.layoutMode = json.optInt("layoutMode");
		g.appId = json.optString("appId");
		g.appIcon = json.optString("appIcon");
		g.appLink = json.optString("appLink");
		g.appPackage = json.optString("appPackage");
		g.categoryUrl = json.optString("categoryUrl");
		g.featured = json.optBoolean("featured");
		JSONObject now = json.optJSONObject("nowPlaying");
		if (now != null) {
			g.nowPlaying = new ChannelInfo();
			g.nowPlaying.name = now.optString("name");
		}
		JSONArray items = json.optJSONArray("items");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject o = items.optJSONObject(i);
			ChannelItem item = new ChannelItem();
			item.id = o.optLong("id");
			item.name = o.optString("name");
			item.type = o.optInt("type");
			item.vipFlag = o.optString("vipFlag");
			g.items.add(item);
		}
		return g;
	}
}
