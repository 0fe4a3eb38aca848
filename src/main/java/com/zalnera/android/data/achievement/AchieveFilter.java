/*
 * Enumerates achievement filter values; toString returns the stored text, which for every constant
 * matches its name exactly.
 */
package com.zalnera.android.data.achievement;

/**
 * 成就类型 -- 参数
 */
public enum AchieveFilter {
	all("all"), allFinish("allFinish"), allAchieve("allAchieve"), unfinished(
			"unfinished"), allFinishOne("allFinishOne"), allone("allone"), allAchieveOne(
			"allAchieveOne");

	private String value = "";

	AchieveFilter(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
