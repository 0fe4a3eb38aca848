/*
 * Holds one splash-screen ad record as public fields, with strings starting empty and dates
 * starting null. toString joins the id, name, type, millisecond start and end, text, link and
 * description with separators, leaving out the other fields.
 */
package com.zalnera.vascommon.model;

import java.util.Date;

/**
 * @description 开屏广告结构对象
 */
public class OpenAd {
	public String adId = "";// 广告id
	public String adTitle = ""; // 广告标题
	public String adLink = ""; // 广告链接
	public String adName = "";// 广告名称
	@Deprecated
	public long startTimeMillis = 0L; // 广告投放开始时间
	@Deprecated
	public long endTimeMillis = 0L; // 广告投放结束时间
	public int adType = 0; // 广告类型
	public String adText = "";// 广告文本

	public Date beginDate = null;// 广告投放开始时间
	public Date finishDate = null; // 广告投放结束时间
	public String imageUrl = ""; // 图片url

	public String clickUrl = "";
	public String packageName = "";
	public String adDescription = "";

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(adId);
		sb.append("|");
		sb.append(adName);
		sb.append("|");
		sb.append(adType);
		sb.append("|");
		// The millisecond fields print here, not beginDate and finishDate, so the range reads 0->0
		// unless they are set.
		sb.append(startTimeMillis);
		sb.append("->");
		sb.append(endTimeMillis);
		sb.append("|");
		sb.append(adText);
		sb.append("|");
		sb.append(adLink);
		sb.append("|");
		sb.append(adDescription);
		return sb.toString();
	}
}
