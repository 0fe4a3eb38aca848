/*
 * Holds one achievement or medal as filled by AchievementParser, with BaseModel's error code and
 * message reused by parseAward for award replies. The big, small and gray-big picture getters fall
 * back to a base picture when their own URL is empty or the literal text "null", so callers get
 * the base URL instead of a blank one. toString returns the name.
 */
package com.zalnera.android.data.achievement;

import android.text.TextUtils;

import com.zalnera.android.data.model.BaseModel;

public class Achievement extends BaseModel {

	private int id;
	private String achieveCode;
	private String achieveType;// 勋章类型
	private String systemName;
	private String systemType;
	private String name;
	private String description;
	private String picUrl;// 默认状态勋章
	private String bigPicUrl;// 大勋章
	private String smallPicUrl;// 小勋章
	private String grayPicUrl;// 灰色状态默认勋章
	private String grayBigPicUrl;
	private String graySmallPicUrl;
	private String triggerCode;// 触发入口
	private int award;// 奖励值
	private int achieveNum;// 成就目标值
	private int nowNum;// 当前值
	/**
	 * Defaults to 0 here, but AchievementParser stores 2 when the JSON omits status.
	 */
	private int status;
	private boolean deleted;// 是否失效
	private boolean trigger;// 是否触发
	/**
	 * Stays 0 until a parsed awardTime arrives, from either a medal list or an award reply.
	 */
	private long awardTime = 0;// 领取时间
	
	public String getGrayPicUrl() {
		return grayPicUrl;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setAwardTime(long awardTime) {
		this.awardTime = awardTime;
	}

	public void setGrayPicUrl(String grayPicUrl) {
		this.grayPicUrl = grayPicUrl;
	}

	public void setTrigger(boolean trigger) {
		this.trigger = trigger;
	}

	public String getDescription() {
		return description;
	}

	public void setNowNum(int nowNum) {
		this.nowNum = nowNum;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public String getName() {
		return name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getStatus() {
		return status;
	}

	public void setAchieveNum(int achieveNum) {
		this.achieveNum = achieveNum;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setAward(int award) {
		this.award = award;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getAchieveCode() {
		return achieveCode;
	}

	public void setAchieveType(String achieveType) {
		this.achieveType = achieveType;
	}

	public long getAwardTime() {
		return awardTime;
	}

	public void setAchieveCode(String achieveCode) {
		this.achieveCode = achieveCode;
	}

	/**
	 * Falls back to grayPicUrl, not picUrl, so a missing gray big image still shows the gray
	 * state.
	 */
	public String getGrayBigPicUrl() {
		if (TextUtils.isEmpty(grayBigPicUrl) || "null".equals(grayBigPicUrl))
			return grayPicUrl;
		return grayBigPicUrl;
	}

	public void setSystemType(String systemType) {
		this.systemType = systemType;
	}

	/**
	 * Example: bigPicUrl "null" with picUrl "a.png" returns "a.png"; a nonempty bigPicUrl is
	 * returned unchanged.
	 */
	public String getBigPicUrl() {
		if (TextUtils.isEmpty(bigPicUrl) || "null".equals(bigPicUrl))
			return picUrl;
		return bigPicUrl;
	}

	public void setTriggerCode(String triggerCode) {
		this.triggerCode = triggerCode;
	}

	/**
	 * Same fallback rule as getBigPicUrl, using picUrl when the small URL is empty or "null".
	 */
	public String getSmallPicUrl() {
		if (TextUtils.isEmpty(smallPicUrl) || "null".equals(smallPicUrl))
			return picUrl;
		return smallPicUrl;
	}

	public void setGrayBigPicUrl(String grayBigPicUrl) {
		this.grayBigPicUrl = grayBigPicUrl;
	}

	public void setGraySmallPicUrl(String graySmallPicUrl) {
		this.graySmallPicUrl = graySmallPicUrl;
	}

	public void setBigPicUrl(String bigPicUrl) {
		this.bigPicUrl = bigPicUrl;
	}

	public void setSmallPicUrl(String smallPicUrl) {
		this.smallPicUrl = smallPicUrl;
	}

	@Override
	public String toString() {
		return name;
	}

}
