/*
 * Fetches reward data with HTTP GET requests to fixed endpoints, with the arguments appended as
 * query values. Most methods hand the response body to a new RewardParser, while fetchIconUrl
 * reads its JSON array directly. Each fetch method catches and logs any exception and returns
 * null. fetchIconUrl, fetchTeamPlayers and fetchMatchReward also return null without sending a
 * request when their id is null or empty. The shared getInstance() object keeps no state.
 */
package com.zalnera.android.data.reward;

import android.text.TextUtils;

import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardApi {
	private static RewardApi instance = null;

	private RewardApi() {

	}

	/**
	 * Double-checked lazy init: the second null test inside the lock stops two threads that both
	 * saw null from each building an instance.
	 */
	public static RewardApi getInstance() {
		if (instance == null) {
			synchronized (RewardApi.class) {
				if (instance == null) {
					instance = new RewardApi();
				}
			}
		}
		return instance;
	}

	public UserRewardInfo fetchUserRewardInfo(String userName,int pageid,int pagesize){
		UserRewardInfo info = null;
		try{	
			// String.valueOf turns a null userName into the text null, and that text is then sent
			// as the username value below.
			String url = "http://api.vip.streaming.example/rewardRank/userRewardInfo?format=json";
			// userName is URL encoded so reserved query characters in it stay part of the value.
			url += "&username="+URLEncoder.encode(String.valueOf(userName), "UTF-8");
			url += "&pageid="+pageid;
			url += "&pagesize="+pagesize;
			
			String result = HttpUtils.httpGets(url, null).getData();
			info = new RewardParser().parseRewardInfo(result);
		}catch(Exception e){
			LogUtils.error(e+"");
		}
		
		return info;
	}
	
	public ArrayList<RewardRankItem> fetchPlayerRank(String matchId) {
		ArrayList<RewardRankItem> lists = null;
		try{	
			String url = "http://api.vip.streaming.example/rewardRank/player?format=json";
			// index is copied into every returned item: 1 when no matchId is given, 0 when matchId
			// is appended.
			int index = 1;
			if (!TextUtils.isEmpty(matchId)) {
				url = "http://api.vip.streaming.example/rewardRank/player?format=json"+"&matchId="+matchId;
				index = 0;
			}
			String result = HttpUtils.httpGets(url, null).getData();
			lists = new RewardParser().parsePlayerRank(result,index);
		}catch(Exception e){
			LogUtils.error(e+"");
		}
		return lists;
	}
	
	public String fetchIconUrl(String channelId){
		String imgUrl = null;
		try{	
			if (!TextUtils.isEmpty(channelId)) {
				String url = "http://live.streaming.example/api/icon_info?format=json&name="+channelId;
				String result = HttpUtils.httpGets(url, null).getData();
				if(!TextUtils.isEmpty(result)){
					JSONArray jsonArray = new JSONArray(result);
					// Only a one-element array yields a value, and a missing pc_icon key gives an
					// empty string from optString.
					if(jsonArray!=null && jsonArray.length() == 1){
						JSONObject object = jsonArray.getJSONObject(0);
						imgUrl = object.optString("pc_icon");
					}
				}
			}
		}catch(Exception e){
			LogUtils.error(e+"");
		}
		return imgUrl;
	}

	public ArrayList<RewardRankItem> fetchUserRank() {
		ArrayList<RewardRankItem> lists = null;
		try{	
			String url = "http://api.vip.streaming.example/rewardRank/user?format=json";
			String result = HttpUtils.httpGets(url, null).getData();
			// User ranks carry index 2, against 0 or 1 from fetchPlayerRank and -1 from
			// fetchTeamPlayers.
			lists = new RewardParser().parseUserRank(result,2);
		}catch(Exception e){
			LogUtils.error(e+"");
		}
		return lists;
	}

	public ArrayList<RewardRankItem> fetchTeamPlayers(String teamId) {
		ArrayList<RewardRankItem> lists = null;
		try{	
			if (!TextUtils.isEmpty(teamId)) {
				String url = "http://api.vip.streaming.example/footballPlayer/list?format=json"+"&teamId="+teamId;
				String result = HttpUtils.httpGets(url, null).getData();
				lists = new RewardParser().parsePlayerList(result);
			}
		}catch(Exception e){
			LogUtils.error(e+"");
		}
		return lists;
	}

	public MatchRewardInfo fetchMatchReward(String seasonId){
		MatchRewardInfo matchInfo = null;
		try{	
			if (!TextUtils.isEmpty(seasonId)) {
				// seasonId is sent as the channel_id query value.
				String url = "http://aplus.streaming.example/sports/reward?channel_id="+seasonId;
				String result = HttpUtils.httpGets(url, null).getData();
				matchInfo = new RewardParser().parseMatchReward(result);
			}
		}catch(Exception e){
			LogUtils.error(e+"");
		}
		return matchInfo;
	
	}
}
