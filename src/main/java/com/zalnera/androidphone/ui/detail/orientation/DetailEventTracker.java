/*
 * Reports detail-page user actions through AccountManager. Button clicks go through reportStatus
 * with a fixed key. SMS sends and player events go through reportEvent with a fixed key plus one
 * value. Player events are also written to the info log.
 */
package com.zalnera.androidphone.ui.detail.orientation;

import android.content.Context;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.util.LogUtils;

/**
 * 为在详情页中添加的数据统计
 */
public class DetailEventTracker {
    /**
     * 点击下载按钮
     */
    public static void trackDownloadButton(Context context){
        AccountManager.reportStatus(context, "detail_button_download");
    }

    /**
     * 点击详情标签
     */
    public static void trackDetailButton(Context context){
        AccountManager.reportStatus(context, "detail_button_detail");
    }

    /**
     * 选集标签
     */
    public static void trackSelectionTab(Context context){
        AccountManager.reportStatus(context, "detail_button_selection");
    }

    /**
     * 点击缓存列表
     */
    public static void trackCacheListButton(Context context){
        AccountManager.reportStatus(context, "detail_button_cachelist");
    }

    /**
     * 短信发送统计
     */
    public static void trackSmsSend(Context context, String mobile){
        AccountManager.reportEvent(context, "sms_send", mobile);
    }

    /**
     * 详情页播放事件统计
     * @param action 播放事件
     */
    public static void trackPlayerEvent(Context context, String action){
        // The action string is both reported and logged, so each player event shows up in the
        // report stream and in the local log.
        AccountManager.reportEvent(context, "detail_player_event", action);
        LogUtils.info("detail/play event : " + action);
    }
}
