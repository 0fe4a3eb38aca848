package com.zalnera.android.data.reward;

import com.zalnera.android.data.model.BaseModel;

/**
 * One entry of a user's reward history. payAmount is read with optDouble, so a missing amount
 * becomes NaN, not 0.
 */
public class RewardRecordItem extends BaseModel{
	/**
	 * 打赏球员名称
	 */
	public String playerName;
	
	/**
	 * 打赏球队名称
	 */
	public String teamName;
	
	/**
	 * 打赏金额
	 */
	public double payAmount;
	
	/**
	 * 打赏时间
	 */
	public String createTime;
	
	/**
	 * 用户名称
	 */
	public String userName;
	
	/**
	 * 球员id
	 */
	public String playerId;
	
	/**
	 * 比赛id
	 */
	public String matchId;
	
	/**
	 * 球队id
	 */
	public String teamId;

	@Override
	public String toString() {
		return "RecordItem [playerName=" + playerName + ", teamName="
				+ teamName + ", payAmount=" + payAmount + ", createTime="
				+ createTime + ", userName=" + userName + ", playerId="
				+ playerId + ", matchId=" + matchId + ", teamId=" + teamId
				+ "]";
	}
	
}
