/*
 * Background job that sends the opposite of the activity's current favourite state for one post to
 * the data service. It then posts message 2 to the activity's handler on success or 3 on failure,
 * and PostFavouriteCallback applies or reports the result on the handler's thread.
 */
package com.zalnera.androidphone.ui.tribe;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.achievement.TribeCategory;

class FavouriteTribePostTask implements Runnable {
    final FavouriteClickListener clickHandler;
    private final TribeCategory tribePost;

    FavouriteTribePostTask(FavouriteClickListener clickHandler, TribeCategory tribePost) {
        this.clickHandler = clickHandler;
        this.tribePost = tribePost;
    }

    @Override
    public void run() {
        // The requested state is the negation of activity.favourite, which only the handler flips
        // after success; two requests before that flip would both ask for the same state, which is
        // what the paused guard blocks.
        boolean flag = DataService.get(clickHandler.activity.context).
                favouriteTribePost(tribePost.getId(), AccountPreferences.getUsername(clickHandler.activity.context),
                        AccountPreferences.getLoginToken(clickHandler.activity.context),
                        !clickHandler.activity.favourite);
        if (flag) {
            clickHandler.activity.handler.sendEmptyMessage(2);
        }
        else {
            clickHandler.activity.handler.sendEmptyMessage(3);
        }
    }
}
