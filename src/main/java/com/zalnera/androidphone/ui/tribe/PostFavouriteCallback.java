/*
 * Handler callback for the post detail activity that acts on three message codes on the handler's
 * thread: 1 binds a fetched post, 2 applies a successful favourite toggle, and 3 reports a failed
 * one. Codes 2 and 3 both clear the paused flag set by the favourite click handler, which lets the
 * next tap through; other codes are ignored.
 */
package com.zalnera.androidphone.ui.tribe;

import android.os.Handler;
import android.os.Message;

import com.zalnera.android.data.achievement.TribeCategory;
import com.zalnera.android.util.ToastUtil;
import com.zalnera.vas.gamecenter.R;

class PostFavouriteCallback implements Handler.Callback {
    final TribePostDetailActivity activity;

    PostFavouriteCallback(TribePostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                TribeCategory data = (TribeCategory)msg.obj;
                activity.bindPost(data);
                break;

            case 2:
                activity.paused = false;
                // The favourite flag changes only here, after the server call succeeded; e.g.
                // false becomes true, which shows the favourite success toast and the favourite
                // icon.
                activity.favourite = !activity.favourite;
                if (activity.favourite) {
                    ToastUtil.showShortMsg(activity.context, R.string.tribe_favourite_success);
                    activity.favouriteIcon.setImageResource(R.drawable.tribe_post_favourite);
                }
                else {
                    ToastUtil.showShortMsg(activity.context, R.string.tribe_unfavourite_success);
                    activity.favouriteIcon.setImageResource(R.drawable.tribe_post_unfavourite);
                }
                break;

            case 3:
                activity.paused = false;
                // The flag is not flipped on failure, so false means an add failed and true means
                // a removal failed; the icon stays as it was.
                if (!activity.favourite) {
                    ToastUtil.showShortMsg(activity.context, R.string.tribe_favourite_fail);
                }
                else {
                    ToastUtil.showShortMsg(activity.context, R.string.tribe_unfavourite_fail);
                }

                break;

        }

        // Returning false lets the Handler's own handleMessage run as well after this callback.
        return false;
    }
}
