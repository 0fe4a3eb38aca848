/*
 * Turns the promotion server's JSON reply into a Promotion, mapping numeric and text codes to
 * names through three small lookups. Only the first entry of the data array is used; a reply that
 * is empty, unsuccessful or has no entries yields null.
 */
package com.zalnera.android.data.promotion;

import android.text.TextUtils;

import com.zalnera.android.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PromotionParser {

	/**
	 * 3, 4 and 5 map to html5, native and web; every other value, including the 0 that optInt
	 * gives for a missing clicktype, gives null.
	 */
	private String clickTypeName(int clickType) {
		String clickTypeName = null;
		switch (clickType) {
		case 3:
			clickTypeName = "html5";
			break;
		case 4:
			clickTypeName = "native";
			break;
		case 5:
			clickTypeName = "web";
			break;
		default:
			break;
		}
		return clickTypeName;
	}

	/**
	 * The string codes 2, 3 and 4 map to t_text, t_image and t_image_text; an empty or any other
	 * code gives null.
	 */
	private String tidType(String tidType) {
		String tidName = null;
		if(!TextUtils.isEmpty(tidType)){
			if ("2".equals(tidType)) {
				tidName = "t_text";
			} else if ("3".equals(tidType)) {
				tidName = "t_image";
			}else if ("4".equals(tidType)) {
				tidName = "t_image_text";
			}
		}
		return tidName;
	}

	/**
	 * Case-insensitive: Top gives 0, BOTTOM gives 1, and empty or anything else gives -1.
	 */
	private int displayPositionValue(String str) {
		int result = -1;
		if (!TextUtils.isEmpty(str)) {
			if ("top".equalsIgnoreCase(str)) {
				result = 0;
			} else if ("bottom".equalsIgnoreCase(str)) {
				result = 1;
			}
		}
		return result;
	}

	public Promotion parsePromotion(String jsonContent) {
		Promotion promotion = null;
		if (!TextUtils.isEmpty(jsonContent)) {
			try {
				JSONObject rootObj = new JSONObject(jsonContent);
				if (rootObj != null) {
					// optString turns a JSON boolean true into the text true, so both forms pass;
					// a missing success field returns null.
					if (!"true".equalsIgnoreCase(rootObj.optString("success")))
						return promotion;

					JSONArray dataArr = null;
					// getJSONArray throws when data is missing or not an array; the catch below
					// logs it and null is returned.
					if (rootObj.getJSONArray("data") != null) {
						dataArr = rootObj.getJSONArray("data");
					} else {
						return promotion;
					}
					if (dataArr != null && dataArr.length() > 0) {
						// only one promotion
						JSONObject dataObj = dataArr.getJSONObject(0);
						promotion = new Promotion();
						promotion.text = dataObj.optString("text");
						// optInt gives 0 for a missing or non-numeric id, so id becomes the string
						// 0.
						promotion.id = dataObj.optInt("id")+"";
						promotion.name = dataObj.optString("name");
						// position falls back to 7 when the field is absent.
						promotion.position = dataObj.optString("position", "7");
						promotion.tid = tidType(dataObj.optString("tid"));
						promotion.title = dataObj.optString("title");
						promotion.subtitle = dataObj.optString("subtitle");
						promotion.icon = dataObj.optString("icon");
						promotion.img = dataObj.optString("img");
						promotion.target = clickTypeName(dataObj.optInt("clicktype"));
						promotion.link = dataObj.optString("linkurl");
						promotion.displayPosition = displayPositionValue(dataObj.optString("displayposition"));
					}
				}
			} catch (Exception e) {
				LogUtils.error(e + "");
			}
		}
		return promotion;
	}
}
