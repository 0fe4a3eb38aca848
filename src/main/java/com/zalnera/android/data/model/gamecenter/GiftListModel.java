/*
 * Maps a JSON gift-list response to a model holding status, message, username and a list of Gift
 * entries. parseResponse hands the string to parseJson, which builds a JSONObject; fromJson then
 * copies the top-level fields through the Builder, and parseGifts turns each element of the list
 * array into a Gift via Gift.Builder. Malformed JSON is logged and yields null. Missing keys fall
 * back to optInt's 0 and optString's empty string.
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
 * 包含全部礼包信息
 */
public class GiftListModel extends HttpRespModel {
	int status;
	String message;
	String username;
	/**
	 * Null when the list key is missing or not an array, and empty for an empty array; it can also
	 * hold null entries, so callers must handle both.
	 */
	List<Gift> gifts;

	public static class Gift {
		int sid; // 服务器编号
		String pic; // 礼品图片url
		int cardnum; // 库存量
		String gid; // 游戏编号
		int status; // 礼品状态
		String sname; // 服务器名称
		String gname; // 礼包名称
		String title; // 标题文字
		/**
		 * Filled from the JSON key type, not giftType.
		 */
		String giftType; // 礼包码类型
		String ext;

		/**
		 * Package-private, so outside this package a Gift comes only from Gift.Builder or from
		 * parsing.
		 */
		Gift() {
		}

		public int getSid() {
			return sid;
		}

		public String getPic() {
			return pic;
		}

		public int getCardnum() {
			return cardnum;
		}

		public String getGid() {
			return gid;
		}

		public int getStatus() {
			return status;
		}

		public String getSname() {
			return sname;
		}

		public String getGname() {
			return gname;
		}

		public String getTitle() {
			return title;
		}

		public String getGiftType() {
			return giftType;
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

			public Builder setCardnum(int cardnum) {
				gift.cardnum = cardnum;
				return this;
			}

			public Builder setGid(String gid) {
				gift.gid = gid;
				return this;
			}

			public Builder setStatus(int status) {
				gift.status = status;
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

			public Builder setGiftType(String giftType) {
				gift.giftType = giftType;
				return this;
			}

			public Builder setTitle(String title) {
				gift.title = title;
				return this;
			}

			public Builder setExt(String ext) {
				gift.ext = ext;
				return this;
			}

			public Gift getData() {
				return gift;
			}
		}
	}

	public static GiftListModel fromJson(JSONObject json) {
		return json == null ? null : new GiftListModel.Builder()
				.setStatus(json.optInt("status"))
				.setMessage(json.optString("message"))
				.setUsername(json.optString("username"))
				.setGifts(parseGifts(json)).getGiftListModel();
	}

	/**
	 * optJSONArray returns null both for a missing key and for a non-array value such as a string,
	 * and both give a null list rather than an empty one. The method is package-private, so other
	 * classes in this package can call it.
	 */
	static List<Gift> parseGifts(JSONObject json) {
		JSONArray gifts = json.optJSONArray("list");
		List<Gift> list;
		if (gifts == null) {
			list = null;
		} else {
			int length = gifts.length();
			list = new ArrayList<Gift>();
			for (int i = 0; i < length; i++) {
				// optJSONObject yields null for an element that is not an object, and parseGift
				// passes that null on, so an array like [{...}, 5] gives a two-entry list whose
				// second entry is null.
				list.add(parseGift(gifts.optJSONObject(i)));
			}
		}
		return list;
	}

	private static Gift parseGift(JSONObject gift) {
		// Each key is read independently, so a gift object missing sid or cardnum gets 0 there and
		// empty strings for absent text keys.
		return gift == null ? null : new Gift.Builder()
				.setPic(gift.optString("pic")).setGid(gift.optString("gid"))
				.setSid(gift.optInt("sid")).setSname(gift.optString("sname"))
				.setGname(gift.optString("gname"))
				.setCardnum(gift.optInt("cardnum"))
				.setStatus(gift.optInt("status")).setTitle(gift.optString("title"))
				.setGiftType(gift.optString("type"))
				.setExt(gift.optString("ext")).getData();
	}

	public static class Builder {
		/**
		 * Each Builder owns one model and getGiftListModel returns that same instance, so setters
		 * called afterwards still change the returned model.
		 */
		private GiftListModel model = new GiftListModel();

		public Builder setStatus(int status) {
			model.status = status;
			return this;
		}

		public Builder setMessage(String message) {
			model.message = message;
			return this;
		}

		public Builder setGifts(List<Gift> gifts) {
			model.gifts = gifts;
			return this;
		}

		public Builder setUsername(String username) {
			model.username = username;
			return this;
		}

		public GiftListModel getGiftListModel() {
			return model;
		}
	}

	/**
	 * Returns a new model and leaves this instance untouched; a JSONException from the constructor
	 * is logged and becomes null.
	 */
	public GiftListModel parseJson(String json) {
        GiftListModel result;
        try {
            result = fromJson(new JSONObject(json));
        } catch (JSONException e) {
            LogUtils.log(e.toString());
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

	public List<Gift> getList() {
		return gifts;
	}

	public String getUsername() {
		return username;
	}

}
