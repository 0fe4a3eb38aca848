/*
 * Fetches several channels' details from the inherited url and maps each entry of the chList array
 * onto a DipChannelModel inside a DipMultiChannelDetailModel, after the shared errorCode and
 * message. get() requests the url, parses into a fresh model kept in result, and returns it
 * whether or not parsing succeeded.
 */
package com.zalnera.android.data.handler.dip;

import android.os.Bundle;

import com.zalnera.android.data.model.dip.DipChannelModel;
import com.zalnera.android.data.model.dip.DipMultiChannelDetailModel;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

///Channel获取多个频道详情
public class DipMultiChannelDetailHandler extends BaseDipHandler {

	private DipMultiChannelDetailModel result;

	/**
	 * 解析channel
	 */
	private DipChannelModel parseChannel(JSONObject jsonObject) {
		// Uses the same field mapping as the single-channel handler's parseChannel; null input
		// returns null even though a model was already created.
		DipChannelModel dipChannelModel = new DipChannelModel();
		if (jsonObject == null) {
			return null;
		}
		dipChannelModel.setChannelID(jsonObject.optLong("channelID"));
		dipChannelModel.setChannelVT(jsonObject.optInt("channelVT"));
		dipChannelModel.setEpFreeNum(jsonObject.optInt("epFreeNum"));
		dipChannelModel.setListPrice(jsonObject.optDouble("listPrice"));
		dipChannelModel.setLiveBuyTime(jsonObject.optLong("liveBuyTime"));
		dipChannelModel.setPromotePrice(jsonObject.optDouble("promotePrice"));
		dipChannelModel.setTitle(jsonObject.optString("title"));
		dipChannelModel.setVipPrice(jsonObject.optDouble("vipPrice"));
		dipChannelModel.setVodBuyTime(jsonObject.optLong("vodBuyTime"));
		dipChannelModel.setVodFreeTime(jsonObject.optLong("vodFreeTime"));
		return dipChannelModel;

	}

	/**
	 * 解析整个返回内容
	 * 
	 * @param dipMultiChannelDetailModel
	 *            ：结果类
	 * @param json
	 *            ：result返回的json
	 * @return boolean
	 */
	public boolean parseMultiChannelDetail(DipMultiChannelDetailModel dipMultiChannelDetailModel,
			String json) {
		boolean res = false;
		if (json == null || dipMultiChannelDetailModel == null) {
			return res;
		}
		try {
			// The result is ignored; malformed JSON throws on the next line, which gives false.
			super.parseBaseModel(dipMultiChannelDetailModel, json);
			JSONObject jsonObject = new JSONObject(json);
			JSONArray channelInfoJsonArray = jsonObject.optJSONArray("chList");
			if (channelInfoJsonArray != null) {
				ArrayList<DipChannelModel> channelList = new ArrayList<DipChannelModel>();
				for (int i = 0; i < channelInfoJsonArray.length(); i++) {
					// A non-object element throws here, so the catch returns false and chList is
					// not stored even if earlier channels parsed.
					JSONObject jsonChannel = channelInfoJsonArray.getJSONObject(i);
					if (jsonChannel != null) {
						DipChannelModel channel = parseChannel(jsonChannel);
						channelList.add(channel);

					}
				}
				// Replaces the model's channel list only when chList exists; a missing key leaves
				// it untouched.
				dipMultiChannelDetailModel.setChannelList(channelList);
			}
			res = true;
		} catch (Exception e) {

			LogUtils.error(e + "");
		}
		return res;

	}

	public DipMultiChannelDetailModel get() {
		LogUtils.error(url);
		// No request parameters are sent; the reply body goes straight to the parser.
		String json = HttpUtils.request(url, (Bundle) null).getData();
		result = new DipMultiChannelDetailModel();
		parseMultiChannelDetail(result, json);
		return result;
	}
}
