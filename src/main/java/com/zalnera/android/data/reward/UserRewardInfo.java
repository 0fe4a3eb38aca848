/*
 * A user's reward totals and history as built by RewardParser.parseRewardInfo, which creates one
 * only when errorCode is 0.
 */
package com.zalnera.android.data.reward;

import com.zalnera.android.data.model.BaseModel;

import java.util.ArrayList;

public class UserRewardInfo extends BaseModel{
	/**
	 * 打赏合计
	 */
	public double payAmount;
	
	/**
	 * 球员得分
	 */
	public int playerAmount;
	
	/**
	 * 球队得分
	 */
	public int teamAmount;
	
	/**
	 * 历史打赏列表个数
	 */
	public int listSize;
	
	/**
	 * 错误码 0 正常
	 */
	public int errorCode;
	
	/**
	 * 返回错误描述
	 */
	public String errorMsg;
	
	/**
	 * 打赏列表
	 */
	public ArrayList<RewardRecordItem> records;

	/**
	 * Omits records, so the history list is not printed.
	 */
	@Override
	public String toString() {
		return "MyRewardInfo [payAmount=" + payAmount + ", playerAmount="
				+ playerAmount + ", teamAmount=" + teamAmount + ", listSize="
				+ listSize + ", errorCode=" + errorCode + ", errorMsg="
				+ errorMsg + "]";
	}
	
}
