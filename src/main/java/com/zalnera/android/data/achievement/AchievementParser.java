/*
 * Turns server JSON into achievement models: parseMedals reads a list reply into one TribeMedal
 * per entry, each filled by parseAchievements, and parseAward reads a claim reply into an
 * Achievement carrying error code, message and award time. Parsing is lenient: missing fields take
 * opt defaults and malformed entries are printed and skipped rather than thrown.
 */
package com.zalnera.android.data.achievement;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AchievementParser {

	/**
	 * Reads achievePolicyListVo as text and reparses it as an array, so a missing or unparseable
	 * value yields an empty list, never null.
	 */
	private ArrayList<Achievement> parseAchievements(JSONObject json) {
		ArrayList<Achievement> achievements = new ArrayList<Achievement>();

		String result = json.optString("achievePolicyListVo");
		JSONArray medals = null;

		try {
			medals = new JSONArray(result);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (medals == null || medals.length() == 0)
			return achievements;

		for (int i = 0; i < medals.length(); i++) {
			try {
				JSONObject obj = medals.getJSONObject(i);
				Achievement medal = new Achievement();
				medal.setSystemType(obj.optString("systemType"));
				// Name and description are decoded in order; if decoding the name throws,
				// description stays unset but the medal is still added.
				try {
					medal.setName(URLDecoder.decode(obj.optString("achieveName")));
					medal.setDescription(URLDecoder.decode(obj.optString("achieveDescribe")));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				medal.setPicUrl(obj.optString("achievePicUrl"));
				medal.setSmallPicUrl(obj.optString("achieveSmallPicUrl"));
				medal.setBigPicUrl(obj.optString("achieveBigPicUrl"));
				medal.setAchieveCode(obj.optString("achieveCode"));
				medal.setId(obj.optInt("id"));
				medal.setTriggerCode(obj.optString("triggerCode"));
				medal.setSystemName(obj.optString("systemName"));
				medal.setAward(obj.optInt("award"));
				medal.setAchieveNum(obj.optInt("achieveNum"));
				medal.setNowNum(obj.optInt("nowNum"));
				medal.setStatus(obj.optInt("status", 2));
				medal.setAchieveType(obj.optString("achieveType"));
				medal.setGrayPicUrl(obj.optString("grayPicUrl"));
				medal.setGrayBigPicUrl(obj.optString("grayBigPicUrl"));
				medal.setGraySmallPicUrl(obj.optString("graySmallPicUrl"));
				medal.setTrigger(obj.optBoolean("trigger"));
				medal.setDeleted(obj.optBoolean("deleted"));
				medal.setAwardTime(obj.optLong("awardTime"));
				achievements.add(medal);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return achievements;
	}

	/**
	 * Returns null for empty input, invalid JSON, a nonzero or missing errorCode (defaulting to
	 * 1), or a JSONException partway through; returns an empty list when result is absent or an
	 * empty array.
	 */
	public ArrayList<TribeMedal> parseMedals(String medalsJson) {
		ArrayList<TribeMedal> medals = null;

		if(!TextUtils.isEmpty(medalsJson)) {
			try {
				JSONObject result = new JSONObject(medalsJson);
				int status = result.optInt("errorCode", 1);

				if (status == 0) {
					// only handed out once parsing has completed without error
					ArrayList<TribeMedal> parsed = new ArrayList<TribeMedal>();

					if(result.has("result")) {
						String infosStr = result.optString("result");
						JSONArray infosArray = new JSONArray(infosStr);
						if (infosArray == null || infosArray.length() == 0) {
							return parsed;
						}

						for (int i = 0; i < infosArray.length(); i++) {
							JSONObject item = infosArray.getJSONObject(i);
							TribeMedal tribeMedal = new TribeMedal();
							tribeMedal.setMedals(parseAchievements(item));
							parsed.add(tribeMedal);
						}
					}
					medals = parsed;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return medals;
	}

	public Achievement parseAward(String medalsJson) {
		Achievement result = null;

		try {
			JSONObject object = new JSONObject(medalsJson);
			result = new Achievement();
			result.setErrorCode(object.optInt("flag", 1));
			result.setMessage(URLDecoder.decode(object.optString("message")));
			// Award time is read only on success (flag 0, defaulting to 1); a non-object result
			// causes an exception that is caught, leaving the error code and message already set.
			if (result.getErrorCode() == 0 && object.has("result")) {
				JSONObject resultObj = object.optJSONObject("result");
				result.setAwardTime(resultObj.optLong("awardTime"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
