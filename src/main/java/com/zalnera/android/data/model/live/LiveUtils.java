/*
 * Classifies a live item's time window against the current clock and returns a status label. It
 * also stores a matching numeric code in a shared static field, which callers must read right
 * after the call.
 */
package com.zalnera.android.data.model.live;

import com.zalnera.android.network.ParseUtil;

import java.util.Date;

public class LiveUtils {

	/**
	 * Every getLiveStatus call overwrites this shared value: 5 when either date fails to parse, 0
	 * before the start, 4 after the end, 8 while live.
	 */
	public static int statusCode = 0;
	
	private LiveUtils() {
	}

    public static String getLiveStatus(String playStartTime, String playEndTime, String datePattern) {
        String interval;
        Date startDate = ParseUtil.parseDate(playStartTime, datePattern);
        Date endDate = ParseUtil.parseDate(playEndTime, datePattern);
        Date now = new Date();
        if (startDate == null || endDate == null) {
            statusCode = 5;
            interval = "不确定";
        } else if (startDate.compareTo(now) > 0) {
            statusCode = 0;
            interval = "预订";
        } else if (endDate.compareTo(now) < 0) {
            statusCode = 4;
            interval = "已结束";
        } else {
            statusCode = 8;
            interval = "直播中";
        }
        return interval;
    }

}
