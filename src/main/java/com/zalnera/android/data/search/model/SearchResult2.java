package com.zalnera.android.data.search.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果: one page of the results of a keyword, by kind (long videos, short videos, live
 * channels, persons, games), with the categories they fall in, the banner, and the page.
 */
public class SearchResult2 {
	/** where the search reports say the results came from */
	public static String source = "search";

	public static class PageInfo {
		public int page;
		public int pageSize;
		public int total;
	}

	public PageInfo pageInfo = new PageInfo();
	/** a filtered search (by category or ids) rather than a keyword's first page */
	public boolean isFilter;
	/** the results are shown as a grid (many videos, no person or live) */
	public boolean gridMode;
	/** the categories a filtered search asked for */
	public List<Integer> idList;
	public List<ChannelCategory> filters = new ArrayList<ChannelCategory>();

	private final List<ChannelGroup> videos = new ArrayList<ChannelGroup>();
	private final List<ChannelGroup> shortVideos = new ArrayList<ChannelGroup>();
	private final List<ChannelGroup> lives = new ArrayList<ChannelGroup>();
	private final List<ChannelGroup> persons = new ArrayList<ChannelGroup>();
	private final List<ChannelGroup> games = new ArrayList<ChannelGroup>();
	private final List<ChannelCategory> categories = new ArrayList<ChannelCategory>();
	private ChannelHeader header;

	/** The "result" of the search server's answer. */
	public static SearchResult2 parse(JSONObject json) {
		SearchResult2 result = new SearchResult2();
		result.pageInfo.page = json.optInt("page", 1);
		result.pageInfo.pageSize = json.optInt("pageSize", 10);
		result.pageInfo.total = json.optInt("total");
		result.header = ChannelHeader.parse(json.optJSONObject("header"));
		JSONArray categories = json.optJSONArray("categories");
		for (int i = 0; categories != null && i < categories.length(); i++) {
			result.categories.add(ChannelCategory.parse(categories.optJSONObject(i)));
		}
		JSONArray filters = json.optJSONArray("filters");
		for (int i = 0; filters != null && i < filters.length(); i++) {
			result.filters.add(ChannelCategory.parse(filters.optJSONObject(i)));
		}
		JSONArray groups = json.optJSONArray("groups");
		for (int i = 0; groups != null && i < groups.length(); i++) {
			JSONObject o = groups.optJSONObject(i);
			result.listOf(o.optString("kind")).add(ChannelGroup.parse(o));
		}
		result.gridMode = result.videos.size() > 4 && result.persons.isEmpty() && result.lives.isEmpty();
		return result;
	}

	private List<ChannelGroup> listOf(String kind) {
		if ("live".equals(kind)) {
			return lives;
		} else if ("person".equals(kind)) {
			return persons;
		} else if ("game".equals(kind)) {
			return games;
		} else if ("short".equals(kind)) {
			return shortVideos;
		}
		return videos;
	}

	/** Adds the next page's results. */
	public void append(SearchResult2 next) {
		videos.addAll(next.videos);
		shortVideos.addAll(next.shortVideos);
		lives.addAll(next.lives);
		persons.addAll(next.persons);
		games.addAll(next.games);
		pageInfo.page = next.pageInfo.page;
	}

	public List<ChannelGroup> getVideos() {
		return videos;
	}

	public List<ChannelGroup> getShortVideos() {
		return shortVideos;
	}

	public List<ChannelGroup> getLives() {
		return lives;
	}

	public List<ChannelGroup> getPersons() {
		return persons;
	}

	public List<ChannelGroup> getGames() {
		return games;
	}

	public List<ChannelGroup> getGameGroups() {
		return games;
	}

	/** The games the server features (shown with their scores). */
	public List<ChannelGroup> getFeaturedGames() {
		List<ChannelGroup> featured = new ArrayList<ChannelGroup>();
		for (ChannelGroup game : games) {
			if (game.featured) {
				featured.add(game);
			}
		}
		return featured;
	}

	/** The long videos: the results the pages are counted in. */
	public List<ChannelGroup> getMainGroups() {
		return videos;
	}

	public List<ChannelGroup> getExtraGroups() {
		return shortVideos;
	}

	public ChannelHeader getHeaderItem() {
		return header;
	}

	public List<ChannelCategory> getCategories() {
		return categories;
	}

	public List<ChannelCategory> getPrimaryCategories() {
		return byKind(true);
	}

	public List<ChannelCategory> getSecondaryCategories() {
		return byKind(false);
	}

	private List<ChannelCategory> byKind(boolean primary) {
		List<ChannelCategory> list = new ArrayList<ChannelCategory>();
		for (ChannelCategory category : categories) {
			if (category.primary == primary) {
				list.add(category);
			}
		}
		return list;
	}

	public int getVideoCount() {
		return videos.size();
	}

	public int getPrimaryCount() {
		return videos.size();
	}

	public int getSecondaryCount() {
		return shortVideos.size();
	}

	/** All results of the keyword (of every page). */
	public int getTotalCount() {
		return pageInfo.total;
	}

	/** Games that can be downloaded (they have an address). */
	public int getAddableGameCount() {
		int count = 0;
		for (ChannelGroup game : games) {
			if (game.appLink != null && game.appLink.length() > 0 && !game.installed) {
				count++;
			}
		}
		return count;
	}

	/** Games marked installed on this device. */
	public int getInstalledGameCount() {
		int count = 0;
		for (ChannelGroup game : games) {
			if (game.installed) {
				count++;
			}
		}
		return count;
	}
}
