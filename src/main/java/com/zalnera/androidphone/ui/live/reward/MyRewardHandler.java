package com.zalnera.androidphone.ui.live.reward;

import android.os.Handler;
import android.os.Message;

import com.zalnera.android.data.reward.UserRewardInfo;

/**
 * Takes MyRewardLoadTask's results on the main thread: a page's records are added to the list and
 * the next page becomes tabIndex; either way loading ends.
 */
class MyRewardHandler extends Handler {

    static final int LOADED = 1;
    static final int LOAD_FAILED = 2;

    private final MyRewardActivity activity;

    MyRewardHandler(MyRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        if (msg.what == LOADED) {
            UserRewardInfo info = (UserRewardInfo) msg.obj;
            activity.rewardInfo = info;
            if (info.records != null) {
                activity.rewards.addAll(info.records);
            }
            activity.tabIndex++;
            activity.updateViews();
        }
        activity.onLoadFinished();
    }
}
