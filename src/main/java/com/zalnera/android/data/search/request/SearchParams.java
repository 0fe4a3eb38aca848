package com.zalnera.android.data.search.request;

import android.content.Context;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The search server's request (posted as JSON): a keyword, optionally narrowed to a category or
 * to a list of categories (ids), the page, and whether the page is of the short videos (mode).
 */
public class SearchParams {
	public static final int NO_CATEGORY = -2;

	private final Context context;
	private final String keyword;
	private final int categoryId;
	private final List<?> ids;
	private final int page;
	private final boolean shortVideos;
	private final JSONObject json = new JSONObject();

	private SearchParams(Context context, String keyword, int categoryId, List<?> ids, int page, boolean shortVideos) {
		this.context = context.getApplicationContext();
		this.keyword = keyword;
		this.categoryId = categoryId;
		this.ids = ids;
		this.page = page;
		this.shortVideos = shortVideos;
	}

	public static SearchParams byKeyword(Context context, String keyword) {
		return new SearchParams(context, keyword, NO_CATEGORY, null, 1, false);
	}

	public static SearchParams byCategory(Context context, String keyword, int categoryId) {
		return new SearchParams(context, keyword, categoryId, null, 1, false);
	}

	public static SearchParams byIds(Context context, String keyword, List<?> ids) {
		return new SearchParams(context, keyword, NO_CATEGORY, ids, 1, false);
	}

	public static SearchParams pageByCategory(Context context, String keyword, int categoryId, int page) {
		return new SearchParams(context, keyword, categoryId, null, page, false);
	}

	public static SearchParams pageByIds(Context context, String keyword, List<?> ids, int page) {
		return new SearchParams(context, keyword, NO_CATEGORY, ids, page, false);
	}

	public static SearchParams modePageByCategory(Context context, String keyword, int categoryId, int page) {
		return new SearchParams(context, keyword, categoryId, null, page, true);
	}

	public static SearchParams modePageByIds(Context context, String keyword, List<?> ids, int page) {
		return new SearchParams(context, keyword, NO_CATEGORY, ids, page, true);
	}

	/** A search narrowed to categories rather than a keyword's first page. */
	public boolean isFilter() {
		return categoryId != NO_CATEGORY || ids != null;
	}

	public List<?> getIds() {
		return ids;
	}

	public int getCategoryId() {
		return categoryId;
	}

	/** Fills the request's JSON (once, before it is sent). */
	public void prepare() {
		try {
			json.put("keyword", keyword);
			json.put("page", page);
			json.put("mode", shortVideos ? "short" : "all");
			if (categoryId != NO_CATEGORY) {
				json.put("category", categoryId);
			}
			if (ids != null) {
				json.put("ids", new JSONArray(ids));
			}
			json.put("platform", DataCommon.platform.toString());
			json.put("appver", DataCommon.getVersionName(context));
			json.put("deviceid", DataCommon.getDeviceId(context));
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
