/*
 * Turns a program's begin and end time strings into a display label by comparing both parsed dates
 * with the current time. Both methods also leave a numeric code in the shared static status field,
 * overwriting whatever the previous call left, so read it right after the call that set it. Times
 * that fail to parse give the code 5.
 */
package com.zalnera.android.data.model.live;

import com.zalnera.android.data.model.LiveProgram;
import com.zalnera.android.network.ParseUtil;

import java.util.Date;

public class LiveStatus {

    public static int status = 0;

    /**
     * 栏目直播状态
     * @param beginTime
     * @param endTime
     * @param format
     * @return
     */
    public static String getLiveStatus(String beginTime, String endTime, String format)
    {
        Date start = ParseUtil.parseDate(beginTime, format);
        Date end = ParseUtil.parseDate(endTime, format);
        Date cur = new Date();
        String str = null;
        if(start != null && end != null)
        {
            // Start after now means upcoming (0); only an end strictly before now means ended, so
            // at the exact start or end instant the program counts as live (8).
            if(start.compareTo(cur) > 0)
            {
                status = 0;
                str = "预订";
            }
            else if(end.compareTo(cur) < 0)
            {
                status = 4;
                str = "已结束";
            }
            else
            {
                status = 8;
                str = "直播中";
            }
        }
        else
        {
            status = 5;
            str = "不确定";
        }
        return str;
    }
    /**
     * 剧场直播的状态
     * @param beginTime
     * @param endTime
     * @param currentBeginTime 与beginTime相同时视为当前节目
     * @param program
     * @param format
     * @return
     */
    public static String getLiveStatusForChannel(String beginTime, String endTime, String currentBeginTime, LiveProgram program, String format)
    {
        Date start = ParseUtil.parseDate(beginTime, format);
        Date end = ParseUtil.parseDate(endTime, format);
        Date cur = new Date();
        String str = null;

        if(start != null && end != null)
        {
            if(start.compareTo(cur) > 0)
            {
                status = 0;
                str = "预订";
            }
            else if(end.compareTo(cur) < 0)
            {
                // Replay counts as enabled only when a program is given and its replay flag equals
                // "0"; otherwise an ended program is just ended (4).
                boolean isEnableCallback = program != null ? "0".equals(program.getReplayFlag()) : false;
                if (!isEnableCallback){// 回放未开启时显示已结束
                    status = 4;
                    str = "已结束";
                }else{
                    // With replay, the program whose begin string equals currentBeginTime is the
                    // one playing (7); every other ended program is a replay (6).
                    if(beginTime != null && beginTime.equals(currentBeginTime))
                    {
                        status = 7;
                        str = "播放中";
                    }
                    else
                    {
                        status = 6;
                        str = "回播";
                    }
                }
            }
            else
            {
                // A null currentBeginTime treats the live program as the current one (2); a
                // different begin time gives 3.
                if(currentBeginTime == null || beginTime.equals(currentBeginTime))
                {
                    status = 2;
                }
                else
                {
                    status = 3;
                }
                str = "直播中";
            }
        }
        else
        {
            status = 5;
            str = "不确定";
        }
        return str;
    }
}
