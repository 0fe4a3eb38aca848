/*
 * Holds one match's reward state: both teams' ids and titles plus integer reward flags.
 * RewardParser.parseMatchReward sets the ids, titles and isShowReward only, so homeIsReward and
 * guestIsReward stay 0 on that path.
 */
package com.zalnera.android.data.reward;

import com.zalnera.android.data.model.BaseModel;

public class MatchRewardInfo extends BaseModel {
	/**
	 * 主队id
	 */
	public String homeTeamId;

	/**
	 * 主队名称
	 */
	public String homeTeamTitle;

	/**
	 * 是否存在打赏资格（1有）
	 */
	public int isShowReward;

	/**
	 * 主队是否已打赏(1是)
	 */
	public int homeIsReward;

	/**
	 * 客队id
	 */
	public String guestTeamId;

	/**
	 * 客队名称
	 */
	public String guestTeamTitle;

	/**
	 * 客队是否已打赏(1是)
	 */
	public int guestIsReward;

	/**
	 * Includes all seven fields.
	 */
	@Override
	public String toString() {
		return "RewardInfo [homeTeamId=" + homeTeamId + ", homeTeamTitle="
				+ homeTeamTitle + ", isShowReward=" + isShowReward
				+ ", homeIsReward=" + homeIsReward + ", guestTeamId="
				+ guestTeamId + ", guestTeamTitle=" + guestTeamTitle
				+ ", guestIsReward=" + guestIsReward + "]";
	}
	
}
