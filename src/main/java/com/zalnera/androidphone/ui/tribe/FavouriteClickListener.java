/*
 * Click handler for a post's favourite toggle. A user who is not logged in is asked to log in
 * first; otherwise it sets the activity's paused flag and queues a background task that flips the
 * favourite state on the server.
 */
package com.zalnera.androidphone.ui.tribe;

import android.os.Bundle;
import android.view.View;

import com.zalnera.android.data.achievement.TribeCategory;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.auth.PPTVAuth;

class FavouriteClickListener implements View.OnClickListener {
    final TribePostDetailActivity activity;
    private final TribeCategory tribePost;

    FavouriteClickListener(TribePostDetailActivity activity, TribeCategory tribePost) {
        this.activity = activity;
        this.tribePost = tribePost;
    }

    @Override
    public void onClick(View view) {
        // The paused flag is the in-flight guard: taps do nothing while it is true, and
        // PostFavouriteCallback clears it when the task reports back.
        if (!activity.paused) {
            if (!AccountPreferences.getLogin(activity.context)) {
                // A completed login only reloads the post, so the user has to tap again to
                // favourite it.
                PPTVAuth.login(activity.context, new LoginAuthListener(this), new Bundle[0]);
            }
            else {
                activity.paused = true;
                ThreadPool.add(new FavouriteTribePostTask(this, tribePost));
            }
        }
    }
}
