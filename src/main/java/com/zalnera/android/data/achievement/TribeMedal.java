/*
 * Groups the achievements of one tribe entry; setMedals replaces the list reference, and toString
 * reports the three counters with the medal count instead of the medals themselves.
 */
package com.zalnera.android.data.achievement;

import com.zalnera.android.data.model.BaseModel;

import java.util.ArrayList;

/**
 * 部落勋章类
 */
public class TribeMedal extends BaseModel {

	private int totalView = 0;// 总共多少人看
	private int total = 0;// 总共有多少勋章
	private int finishNum = 0;// 已完成多少个勋章

	/**
	 * Starts empty; AchievementParser replaces it with a freshly parsed list.
	 */
	private ArrayList<Achievement> medals = new ArrayList<Achievement>();

	public ArrayList<Achievement> getMedals() {
		return medals;
	}

	public void setMedals(ArrayList<Achievement> medals) {
		this.medals = medals;
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("TribeMedal [totalView=").append(totalView)
					.append(", total=").append(total).append(", finishNum=")
					.append(finishNum).append(", mMedals=")
					.append(medals.size()).append("]");
		return stringBuilder.toString();
	}
}
