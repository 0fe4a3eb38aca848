/*
 * Fetches live-program detail from the inherited url and maps the programs array onto Program
 * objects in a DipLiveDetailModel, after the shared errorCode and message. get() requests the url,
 * parses into a fresh model, stores it in result and returns it.
 */
package com.zalnera.android.data.handler.dip;

import android.os.Bundle;

import com.zalnera.android.data.model.dip.DipLiveDetailModel;
import com.zalnera.android.data.model.dip.DipLiveDetailModel.Program;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DipLiveDetailHandler extends BaseDipHandler {

	private DipLiveDetailModel result;

	/**
	 * 解析返回报内容
	 * 
	 * @param dipLiveDetailModel
	 *            ：返回结果类
	 */
	public boolean parseLiveDetail(DipLiveDetailModel dipLiveDetailModel, String json) {
		boolean res = false;
		if (json == null || dipLiveDetailModel == null) {
			return res;
		}
		try {
			// The return value is ignored; invalid JSON makes the next line throw, and the method
			// returns false.
			super.parseBaseModel(dipLiveDetailModel, json);
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsonProgram = jsonObject.optJSONArray("programs");
			if (jsonProgram != null) {
				List<Program> programList = new ArrayList<Program>();
				for (int i = 0; i < jsonProgram.length(); i++) {
					Program program = new Program();
					// A non-object element gives null here and the next line throws, so parsing
					// ends in the catch and no program list is set.
					JSONObject jsonData = jsonProgram.optJSONObject(i);
					JSONArray jsonChannelIds = jsonData.optJSONArray("channelIds");
					List<String> channelIds = new ArrayList<String>();
					if (jsonChannelIds != null) {
						for (int j = 0; j < jsonChannelIds.length(); j++) {
							String channelOne = jsonChannelIds.optString(j);
							if (channelOne != null) {
								channelIds.add(channelOne);
							}
						}
					}
					program.setChannelIdList(channelIds);
					program.setSectionId(jsonData.optString("sectionID"));
					program.setTitle(jsonData.optString("title"));
					program.setListPrice(jsonData.optDouble("listPrice"));
					program.setPromotePrice(jsonData.optDouble("promotePrice"));
					program.setVipPrice(jsonData.optDouble("vipPrice"));
					// Free time is not read from the reply; every program gets 0.
					program.setFreeTime(0L);
					program.setBuyStartTime(jsonData.optLong("buyStartTime"));
					program.setBuyEndTime(jsonData.optLong("buyEndTime"));
					program.setLiveStartTime(jsonData.optLong("liveStartTime"));
					program.setLiveEndTime(jsonData.optLong("liveEndTime"));
					// serverTime is read per program, so each program carries the server clock
					// value sent with it.
					program.setServerTime(jsonData.optLong("serverTime"));
					program.setAuth(jsonData.optInt("auth"));
					programList.add(program);
				}
				// Set only when programs is present; otherwise the model's program list is left as
				// it was.
				dipLiveDetailModel.setProgramList(programList);
			}
			res = true;
		} catch (Exception e) {
			LogUtils.error(e + "");
		}
		return res;

	}
	public DipLiveDetailModel get(){
		LogUtils.error(url);
		String json = HttpUtils.request(url, (Bundle) null).getData();
		result = new DipLiveDetailModel();
		// The parse flag is discarded, so a failure shows only as a model holding whatever was set
		// before it.
		parseLiveDetail(result, json);
		return result;
	}

}
