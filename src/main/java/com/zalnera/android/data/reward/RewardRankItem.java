/*
 * One row of a reward ranking or team player list, filled by RewardParser.parseRankList.
 */
package com.zalnera.android.data.reward;

import com.zalnera.android.data.model.BaseModel;

public class RewardRankItem extends BaseModel{
	/**
	 * 球员打赏排行id
	 */
	public int rank;
	
	/**
	 * 球员id
	 */
	public String playerId;
	
	/**
	 * 球员名称
	 */
	public String playerName;
	
	/**
	 * 球队id
	 */
	public String teamId;
	
	/**
	 * 球队名称
	 */
	public String teamName;
	
	/**
	 * 打赏金额
	 */
	public String rewardAmount;
	
	/**
	 * 是否是前三名
	 */
	public boolean isTop3 = false;

	public String userName;

	/**
	 * The index passed to parseRankList: 0 or 1 for player ranks, 2 for user ranks, -1 for team
	 * player lists.
	 */
	public int index;

	@Override
	public String toString() {
		return "RewardRankItem [rank=" + rank + ", playerId=" + playerId
				+ ", playerName=" + playerName + ", teamId=" + teamId
				+ ", teamName=" + teamName + ", rewardAmount=" + rewardAmount
				+ "]";
	}
}
