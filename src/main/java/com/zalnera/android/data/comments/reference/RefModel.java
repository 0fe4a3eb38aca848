/*
 * Parses a JSON array of reference entries into a list of Info records. parse wraps the text in a
 * JSONArray, and parseArray maps each element through parseInfo. parseInfo copies string fields,
 * cleans actors with getActorsStr, and flattens the cataLittles array through joinCataLittles.
 * Info is a mutable holder reached through getters and setters, except for the public vt field.
 */
package com.zalnera.android.data.comments.reference;

import com.zalnera.android.data.comments.utils.JSONParserUtil;
import com.zalnera.android.util.Aggregates;
import com.zalnera.android.util.Lists;
import com.zalnera.android.util.Strings;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefModel {

	/**
	 * One entry per array element in order, including null for elements that are not objects.
	 */
	private List<Info> infos;

	public List<Info> getInfos() {
		return infos;
	}

	public static class Info {
		private String refName;
		private String name;
		private String years;
		private String actors;
		private String areas;
		private String cataBig;
		private String cataLittles;
		private String coverUrl;
		private String picUrl;
		private String img;
		private String intro;
		private String type;
		public String vt;

		public String getActors() {
			return actors;
		}

		/**
		 * Rewrites the actors field in place and returns it. For example, " 12|Tom, Ann3" loses
		 * its digits to become " |Tom, Ann", loses the bar to become " Tom, Ann", and is trimmed
		 * to "Tom, Ann". After this call, getActors also returns the cleaned form.
		 */
		public String getActorsStr() {
			if (Strings.isNullOrEmpty(actors)) {
				// A missing or empty actors value ends up stored as null, not empty.
				return null;
			}
			actors = actors.replaceAll("\\d+", "");// 去除识别的数字
			actors = actors.replaceAll("[|]", "");// 去除竖线
			actors = actors.trim();
			// Only one leading comma is removed, and the rest is not trimmed again, so ", Tom"
			// becomes " Tom".
			if (actors.startsWith(","))
				actors = actors.substring(1);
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

		public String getPicUrl() {
			return picUrl;
		}

		public String getImg() {
			return img;
		}

		public String getIntro() {
			return intro;
		}

		public String getName() {
			return name;
		}

		public String getRefName() {
			return refName;
		}

		public String getType() {
			return type;
		}

		public String getYears() {
			return years;
		}

		public void setActors(String actors) {
			this.actors = actors;
		}

		public void setAreas(String areas) {
			this.areas = areas;
		}

		public void setCataBig(String cataBig) {
			this.cataBig = cataBig;
		}

		public void setCataLittles(String cataLittles) {
			this.cataLittles = cataLittles;
		}

		public void setCoverUrl(String coverUrl) {
			this.coverUrl = coverUrl;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}

		public void setRefName(String refName) {
			this.refName = refName;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setYears(String years) {
			this.years = years;
		}
	}

	public static RefModel parse(String json) {
		if (null != json) {
			try {
				// JSON that is not an array prints a stack trace and falls through to return null,
				// the same result as null input.
				return parseArray(new JSONArray(json));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	private static RefModel parseArray(JSONArray array) {
		int size = array.length();
		RefModel input = new RefModel();
		List<Info> infos = Lists.newList();
		for (int i = 0; i < size; i++) {
			infos.add(parseInfo(array.optJSONObject(i)));
		}
		input.setInfos(infos);
		return input;
	}

	private static Info parseInfo(JSONObject json) {
		// The null is returned unchanged and becomes a list entry.
		if (null == json) {
			return null;
		}
		Info info = new Info();
		info.setRefName(json.optString("refName"));
		info.setName(json.optString("name"));
		info.setYears(json.optString("years"));
		info.setActors(json.optString("actors"));
		// Cleans actors right after storing them, so each Info holds the stripped form from the
		// start.
		info.setActors(info.getActorsStr());
		info.setAreas(json.optString("areas"));
		info.setPicUrl(json.optString("picUrl"));
		info.setCoverUrl(json.optString("coverUrl"));
		info.setCataBig(json.optString("cataBig"));
		// Stores the cataLittles array converted by JSONParserUtil.toStringArray and joined by
		// Aggregates.join with a comma separator.
		info.setCataLittles(joinCataLittles(json));
		// vt is assigned directly because Info has no setter for it.
		info.vt = json.optString("vt");
		info.setType(json.optString("type"));
		info.setImg(json.optString("img"));
		info.setIntro(json.optString("intro"));
		return info;
	}

	private static String joinCataLittles(JSONObject json) {
		JSONArray array = json.optJSONArray("cataLittles");
		String[] objs = JSONParserUtil.toStringArray(array);
		return Aggregates.join(objs, ",");
	}

	/**
	 * Replaces the list wholesale; parseArray calls this once with the full list.
	 */
	public void setInfos(List<Info> infos) {
		this.infos = infos;
	}
}
