/*
 * Converts reward JSON response strings into RewardRankItem lists, UserRewardInfo and
 * MatchRewardInfo. Every public method returns null for an empty or unparsable string, and it
 * catches and logs any exception. The three rank parsers differ only in which top-level array they
 * read and the index they pass on. All three share parseRankList to build the items.
 */
package com.zalnera.android.data.reward;

import android.text.TextUtils;

import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardParser {
	/**
	 * Returns null, not an empty list, for a null or empty array. isTop3 follows array position,
	 * not the rank field: with five elements the first three are flagged whatever their rank
	 * values. If an element throws partway, the items already added are returned.
	 */
	private ArrayList<RewardRankItem> parseRankList(JSONArray jsonArray,int index){
		if(jsonArray==null||jsonArray.length()==0){
			return null;
		}

		ArrayList<RewardRankItem> rankItems = new ArrayList<RewardRankItem>();
		RewardRankItem item = null;
		try{
			JSONObject jsonObj = null;
			for(int i=0;i<jsonArray.length();i++){
				jsonObj = jsonArray.getJSONObject(i);
				item = new RewardRankItem();
				item.rank = jsonObj.optInt("rank");
				item.playerId = jsonObj.optString("playerId");
				item.playerName = jsonObj.optString("playerName");
				item.teamId = jsonObj.optString("teamId");
				item.teamName = jsonObj.optString("teamName");
				item.rewardAmount = jsonObj.optString("rewardAmount");
				item.userName = jsonObj.optString("userName");
				item.index = index;
				if(i<3){
					item.isTop3 = true;
				}else{
					item.isTop3 = false;
				}
				rankItems.add(item);
			}
		}catch(Exception e){
			LogUtils.error(e+"");
		}
		return rankItems;
	}

	public ArrayList<RewardRankItem> parsePlayerList(String result){
		ArrayList<RewardRankItem> lists = null;
		if(TextUtils.isEmpty(result)){
			return null;
		}
		try {
			JSONObject object = new JSONObject(result);
			if(object!=null){
				if(object.has("playerList")){
					JSONArray jsonArray = object.optJSONArray("playerList");
					if(jsonArray!=null){
						// A playerList that is absent or not an array leaves lists null. A present
						// list is stamped with index -1.
						lists = parseRankList(jsonArray,-1);
					}
				}
			}
		} catch (Exception e) {
			LogUtils.error(e+"");
		}
		return lists;
	}

	public ArrayList<RewardRankItem> parsePlayerRank(String result,int index){
		ArrayList<RewardRankItem> lists = null;
		if(TextUtils.isEmpty(result)){
			return null;
		}
		try {
			JSONObject object = new JSONObject(result);
			if(object!=null){
				if(object.has("playerRank")){
					JSONArray jsonArray = object.optJSONArray("playerRank");
					if(jsonArray!=null){
						lists = parseRankList(jsonArray,index);
					}
				}
			}
		} catch (Exception e) {
			LogUtils.error(e+"");
		}
		return lists;
	}

	public UserRewardInfo parseRewardInfo(String result){
		if(TextUtils.isEmpty(result)){
			return null;
		}
		UserRewardInfo info = null;
		try {
			JSONObject object = new JSONObject(result);
			if(object!=null){
				// A missing errorCode defaults to 1, so only an explicit 0 builds an object; any
				// other code returns null, and errorMsg is never read in that case.
				if(object.optInt("errorCode",1)==0){
					info = new UserRewardInfo();
					info.errorCode = object.getInt("errorCode");
					info.errorMsg = object.optString("errorMsg");
					info.listSize = object.optInt("listSize");
					// optDouble yields NaN and optInt yields 0 for absent keys.
					info.payAmount = object.optDouble("payAmount");
					info.playerAmount = object.optInt("playerAmount");
					info.teamAmount = object.optInt("teamAmount");

					if(object.has("rewardlist")){
						JSONArray jsonArray = object.optJSONArray("rewardlist");
						// records stays null when rewardlist is absent or empty.
						if(jsonArray!=null && jsonArray.length()>0){
							ArrayList<RewardRecordItem> records = new ArrayList<RewardRecordItem>();
							RewardRecordItem item = null;
							JSONObject jsonObj = null;
							for(int i=0;i<jsonArray.length();i++){
								jsonObj = jsonArray.getJSONObject(i);
								item = new RewardRecordItem();
								item.userName = jsonObj.optString("userName");
								item.payAmount = jsonObj.optDouble("payAmount");
								item.playerId = jsonObj.optString("playerId");
								item.playerName = jsonObj.optString("playerName");
								item.teamId = jsonObj.optString("teamId");
								item.teamName = jsonObj.optString("teamName");
								item.createTime = jsonObj.optString("createTime");
								item.matchId = jsonObj.optString("matchId");
								records.add(item);
							}
							// records is attached only after the loop, so if an element throws,
							// info comes back with its totals set and records null.
							info.records = records;
						}
					}
				}
			}
		} catch (Exception e) {
			LogUtils.error(e+"");
		}
		return info;
	}

	public ArrayList<RewardRankItem> parseUserRank(String result,int index){
		ArrayList<RewardRankItem> lists = null;
		if(TextUtils.isEmpty(result)){
			return null;
		}
		try {
			JSONObject object = new JSONObject(result);
			if(object!=null){
				if(object.has("userRank")){
					JSONArray jsonArray = object.optJSONArray("userRank");
					if(jsonArray!=null){
						lists = parseRankList(jsonArray,index);
					}
				}
			}
		} catch (Exception e) {
			LogUtils.error(e+"");
		}
		return lists;
	}

	public MatchRewardInfo parseMatchReward(String result){
		if(TextUtils.isEmpty(result)){
			return null;
		}
		MatchRewardInfo matchInfo = null;
		try {
			JSONObject object = new JSONObject(result);
			if(object!=null){
				// A missing err counts as -1, so only an explicit 0 continues.
				if(object.optInt("err",-1)!=0){
					return null;
				}
				// getJSONObject throws when data is absent, and the catch turns that into a null
				// result.
				if(object.getJSONObject("data")!=null){
					JSONObject jsonObj = object.getJSONObject("data");
					matchInfo = new MatchRewardInfo();
					// getString throws on a missing key after matchInfo exists, so a partly filled
					// object is returned; with homeTeamTitle absent, for example, only homeTeamId
					// is set.
					matchInfo.homeTeamId = jsonObj.getString("homeTeamId");
					matchInfo.homeTeamTitle = jsonObj.getString("homeTeamTitle");
					matchInfo.guestTeamId = jsonObj.getString("guestTeamid");
					matchInfo.guestTeamTitle = jsonObj.getString("guestTeamTitle");
					matchInfo.isShowReward = jsonObj.optInt("isShowReward");
				}
			}
		} catch (Exception e) {
			LogUtils.error(e+"");
		}
		return matchInfo;
	}
}
