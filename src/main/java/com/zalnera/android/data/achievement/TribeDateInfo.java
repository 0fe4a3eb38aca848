/*
 * Timeline date entry holding date and week strings, both null until set. toString renders them as
 * "TribeDateInfo$date: X$week: Y" and prints null for unset values.
 */
package com.zalnera.android.data.achievement;

import com.zalnera.android.data.model.page.TribeIndex;

// 时光轴日期信息实体
public class TribeDateInfo extends TribeIndex {

	private String date = null;
	private String week = null;

	public void setDate(String date) {
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getWeek() {
		return week;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("TribeDateInfo$").append("date: ")
				.append(date).append("$").append("week: ").append(week)
				.toString();
	}
}
