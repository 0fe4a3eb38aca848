/*
 * Background job that loads one post's data by the activity's postId and login token, then passes
 * the result to the activity's handler as message 1, whose callback binds it to the views.
 */
package com.zalnera.androidphone.ui.tribe;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.achievement.TribeCategory;

class FetchTribePostTask implements Runnable {
    final TribePostDetailActivity activity;

    FetchTribePostTask(TribePostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TribeCategory data = DataService.get(activity).getTribePostData(activity.postId,
                AccountPreferences.getLoginToken(activity.context));
        // The data goes through the handler so that binding runs on the handler's thread, not on
        // this worker thread.
        activity.handler.sendMessage(activity.handler.obtainMessage(1, data));
    }
}
