/*
 * Fetches one channel's detail from the inherited url and maps the JSON reply onto a
 * DipChannelDetailModel. get() sends the request, then parseChannelDetail fills the base errorCode
 * and message and the purchase flags. It builds the nested channel object through parseChannel and
 * each packetList entry through parsePackage. Each get() replaces the result field with a fresh
 * model and does not pass the parse outcome back, so callers see only the model's contents.
 */
package com.zalnera.android.data.handler.dip;

import android.os.Bundle;

import com.zalnera.android.data.model.dip.DipChannelDetailModel;
import com.zalnera.android.data.model.dip.DipChannelModel;
import com.zalnera.android.data.model.dip.DipPackageModel;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

///Channel获取频道详情
public class DipChannelDetailHandler extends BaseDipHandler {

	/**
	 * Holds the model built by the most recent get(); each call overwrites it.
	 */
	private DipChannelDetailModel result;

	/**
	 * 解析channel
	 */
	private DipChannelModel parseChannel(JSONObject jsonObject) {
		DipChannelModel dipChannelModel = new DipChannelModel();
		// The model is created before this check, but null input still yields null;
		// parseChannelDetail only calls this with a non-null object.
		if (jsonObject == null) {
			return null;
		}
		dipChannelModel.setChannelID(jsonObject.optLong("channelID"));
		dipChannelModel.setChannelVT(jsonObject.optInt("channelVT"));
		dipChannelModel.setEpFreeNum(jsonObject.optInt("epFreeNum"));
		// optDouble gives NaN for a missing or non-numeric price, while the optLong and optInt
		// fields fall back to 0.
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
	 * 解析Packge
	 */
	private DipPackageModel parsePackage(JSONObject jsonObject) {
		DipPackageModel dipPackageModel = new DipPackageModel();
		if (jsonObject == null) {
			return null;
		}
		dipPackageModel.setCoverPic(jsonObject.optString("coverPic"));
		dipPackageModel.setSamllPic(jsonObject.optString("samllPic"));
		dipPackageModel.setId(jsonObject.optLong("id"));
		dipPackageModel.setIntro(jsonObject.optString("intro"));
		dipPackageModel.setIsZone(jsonObject.optInt("isZone"));
		dipPackageModel.setListPrice(jsonObject.optDouble("listPrice"));
		dipPackageModel.setLiveBuyTime(jsonObject.optLong("liveBuyTime"));
		dipPackageModel.setPromotePrice(jsonObject.optDouble("promotePrice"));
		dipPackageModel.setTitle(jsonObject.optString("title"));
		dipPackageModel.setType(jsonObject.optInt("type"));
		dipPackageModel.setVipPrice(jsonObject.optDouble("vipPrice"));
		dipPackageModel.setVodBuyTime(jsonObject.optLong("vodBuyTime"));
		return dipPackageModel;

	}

	/**
	 * 解析整个返回内容
	 * 
	 * @param dipChannelDetailModel
	 *            ：结果类
	 * @param json
	 *            ：result返回的json
	 * @return boolean
	 */
	public boolean parseChannelDetail(DipChannelDetailModel dipChannelDetailModel, String json) {
		boolean res = false;
		// A null model or body returns false before any parsing and leaves the model untouched.
		if (json == null || dipChannelDetailModel == null) {
			return res;
		}
		try {
			// Its boolean is ignored; malformed JSON also makes the next line throw, so the catch
			// below still returns false.
			super.parseBaseModel(dipChannelDetailModel, json);
			JSONObject jsonObject = new JSONObject(json);
			dipChannelDetailModel.setBuyedExpired(jsonObject.optBoolean("buyedExpired"));
			dipChannelDetailModel.setUserBuyed(jsonObject.optBoolean("userBuyed"));
			dipChannelDetailModel.setUserBuyedValidTime(jsonObject.optLong("userBuyedValidTime"));
			// A missing or non-object channel leaves the model's channel as it was.
			JSONObject channelJson = jsonObject.optJSONObject("channel");
			if (channelJson != null) {
				dipChannelDetailModel.setChannel(parseChannel(channelJson));
			}
			JSONArray packageJsonArray = jsonObject.optJSONArray("packetList");
			if (packageJsonArray != null) {
				ArrayList<DipPackageModel> packageList = new ArrayList<DipPackageModel>();
				for (int i = 0; i < packageJsonArray.length(); i++) {
					// getJSONObject throws for an element that is not an object; the catch then
					// returns false, keeps the fields set so far and never assigns packetList.
					JSONObject jsonPackage = packageJsonArray.getJSONObject(i);
					if (jsonPackage != null) {
						DipPackageModel packageModel = parsePackage(jsonPackage);
						packageList.add(packageModel);
					}
				}
				dipChannelDetailModel.setPacketList(packageList);
			}
			res = true;
		} catch (Exception e) {
			LogUtils.error(e + "");
		}
		return res;

	}

	public DipChannelDetailModel get() {
		LogUtils.error(url);
		// Sends the inherited url with no extra parameters; a failed parse is only logged, so the
		// returned model may hold just the values set before the failure.
		String json = HttpUtils.request(url, (Bundle) null).getData();
		result = new DipChannelDetailModel();
		parseChannelDetail(result, json);
		return result;
	}
}
