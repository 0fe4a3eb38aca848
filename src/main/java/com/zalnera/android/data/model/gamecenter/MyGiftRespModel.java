/*
 * Maps a JSON "my gifts" response to a model holding status, message, username and a list of
 * claimed Gift entries with their card codes and claim times. parseResponse passes the string to
 * parseJson, which builds a JSONObject. fromJson then copies the top-level fields through the
 * Builder, while parseGifts converts each list element via Gift.Builder. Malformed JSON is logged
 * and gives null. Missing keys become 0 or an empty string through optInt and optString.
 */
package com.zalnera.android.data.model.gamecenter;

import com.zalnera.android.util.HttpRespModel;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的礼包返回的信息
 */
public class MyGiftRespModel extends HttpRespModel {
	int status;
	String message;
	String username;
	/**
	 * Null when list is missing or not an array, and empty for an empty array; elements that are
	 * not objects appear as null entries.
	 */
	List<Gift> giftList;

	public static class Gift {
		int sid; // 服务器编号
		String pic; // 礼品图片url
		String gid; // 游戏编号
		String sname; // 服务器名称
		String gname; // 礼包名称
		String type; // 礼包码类型
		String card; // 礼包码
		/**
		 * Kept as the raw string from the tm key; no date parsing happens here.
		 */
		String tm; // 领取时间
		String title; // 标题文字
		String ext; // 扩展信息

		Gift() {
		}

		public int getSid() {
			return sid;
		}

		public String getPic() {
			return pic;
		}

		public String getGid() {
			return gid;
		}

		public String getSname() {
			return sname;
		}

		public String getGname() {
			return gname;
		}

		public String getType() {
			return type;
		}

		public String getCard() {
			return card;
		}

		public String getTm() {
			return tm;
		}

		public String getTitle() {
			return title;
		}

		public String getExt() {
			return ext;
		}

		public static class Builder {
			private Gift gift = new Gift();

			public Builder setSid(int sid) {
				gift.sid = sid;
				return this;
			}

			public Builder setPic(String pic) {
				gift.pic = pic;
				return this;
			}

			public Builder setGid(String gid) {
				gift.gid = gid;
				return this;
			}

			public Builder setSname(String sname) {
				gift.sname = sname;
				return this;
			}

			public Builder setGname(String gname) {
				gift.gname = gname;
				return this;
			}

			public Builder setType(String type) {
				gift.type = type;
				return this;
			}

			/**
			 * The parameter named status is stored in card; parseGift passes it the value of the
			 * card key.
			 */
			public Builder setCard(String status) {
				gift.card = status;
				return this;
			}

			public Builder setTm(String tm) {
				gift.tm = tm;
				return this;
			}

			public Gift getGift() {
				return gift;
			}

			public Builder setTitle(String title) {
				gift.title = title;
				return this;
			}

			public Builder setExt(String ext) {
				gift.ext = ext;
				return this;
			}
		}
	}

	public static MyGiftRespModel fromJson(JSONObject json) {
		return json == null ? null : new MyGiftRespModel.Builder()
				.setStatus(json.optInt("status"))
				.setMessage(json.optString("message")).setUsername(json.optString("username"))
				.setGiftList(parseGifts(json)).getMyGiftRespModel();
	}

	/**
	 * optJSONArray returns null for a missing key and for a non-array value alike, and both give a
	 * null list instead of an empty one.
	 */
	private static List<Gift> parseGifts(JSONObject json) {
		JSONArray gifts = json.optJSONArray("list");
		List<Gift> list;
		if (gifts == null) {
			list = null;
		} else {
			int length = gifts.length();
			list = new ArrayList<Gift>();
			for (int i = 0; i < length; i++) {
				// A non-object element makes optJSONObject return null, parseGift passes it on,
				// and the list keeps a null at that index, so [{...}, "x"] gives two entries, the
				// second null.
				list.add(parseGift(gifts.optJSONObject(i)));
			}
		}
		return list;
	}

	private static Gift parseGift(JSONObject gift) {
		// Each key is read on its own, so an absent sid becomes 0 and any absent text key becomes
		// an empty string.
		return gift == null ? null : new Gift.Builder()
				.setPic(gift.optString("pic")).setGid(gift.optString("gid"))
				.setSid(gift.optInt("sid")).setSname(gift.optString("sname"))
				.setGname(gift.optString("gname"))
				.setType(gift.optString("type"))
				.setCard(gift.optString("card")).setTm(gift.optString("tm"))
				.setTitle(gift.optString("title")).setExt(gift.optString("ext"))
				.getGift();
	}

	public static class Builder {
		/**
		 * Each Builder owns one model and getMyGiftRespModel returns that same instance, so later
		 * setter calls still change it.
		 */
		private MyGiftRespModel model = new MyGiftRespModel();

		public Builder setStatus(int status) {
			model.status = status;
			return this;
		}

		public Builder setMessage(String message) {
			model.message = message;
			return this;
		}

		public Builder setGiftList(List<Gift> gifts) {
			model.giftList = gifts;
			return this;
		}

		public Builder setUsername(String username) {
			model.username = username;
			return this;
		}

		public MyGiftRespModel getMyGiftRespModel() {
			return model;
		}
	}

	/**
	 * Returns a new model and leaves this instance untouched; a JSONException from the constructor
	 * is logged and becomes null.
	 */
	public MyGiftRespModel parseJson(String json) {
		MyGiftRespModel result;
		try {
			result = fromJson(new JSONObject(json));
		} catch (JSONException e) {
			LogUtils.error(e.toString());
			result = null;
		}
		return result;
	}

	@Override
	public HttpRespModel parseResponse(String json) {
		return parseJson(json);
	}

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public List<Gift> getGiftList() {
		return giftList;
	}

	public String getUsername() {
		return username;
	}

}
