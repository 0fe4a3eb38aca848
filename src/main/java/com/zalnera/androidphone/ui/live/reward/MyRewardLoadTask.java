package com.zalnera.androidphone.ui.live.reward;

import android.content.Context;
import android.os.Message;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.reward.RewardApi;
import com.zalnera.android.data.reward.UserRewardInfo;
import com.zalnera.androidphone.ui.live.CancellableTask;

/**
 * Loads page activity.tabIndex of the signed-in user's rewards. Posts 1 with the info to the
 * activity's handler, or 2 when nothing came back; a cancelled task posts nothing.
 */
class MyRewardLoadTask extends CancellableTask {

    static final int PAGE_SIZE = 20;

    private final Context context;
    private final MyRewardActivity activity;
    private final int page;

    MyRewardLoadTask(Context context, MyRewardActivity activity) {
        this.context = context;
        this.activity = activity;
        this.page = activity.tabIndex;
    }

    @Override
    public void run() {
        UserRewardInfo info = RewardApi.getInstance().fetchUserRewardInfo(
                AccountPreferences.getUsername(context), page, PAGE_SIZE);
        if (isCancelled()) {
            return;
        }
        if (info == null) {
            activity.handler.sendEmptyMessage(MyRewardHandler.LOAD_FAILED);
        } else {
            Message.obtain(activity.handler, MyRewardHandler.LOADED, info).sendToTarget();
        }
    }
}
