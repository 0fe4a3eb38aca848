/*
 * Scroll listener for the post detail list. It sets the activity's active flag from the first
 * visible row, and on each scroll-state change it clears focus at the start of a touch scroll and
 * pauses or resumes the video depending on whether its layout is still visible.
 */
package com.zalnera.androidphone.ui.tribe;

import android.view.View;
import android.widget.AbsListView;

import com.zalnera.android.util.LogUtils;

class TribePostScrollListener implements AbsListView.OnScrollListener {
    final TribePostDetailActivity activity;

    TribePostScrollListener(TribePostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // e.g. a first visible item of 0 or 1 keeps active true, and 2 or more sets it false.
        if (firstVisibleItem > 1) {
            activity.active = false;
        }
        else {
            activity.active = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        LogUtils.info("scroll: state change");
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            // Dropping focus when a touch scroll starts takes it off whatever view holds it, such
            // as a text field.
            View focus = activity.getCurrentFocus();
            if (focus != null) {
                focus.clearFocus();
            }
        }

        if (activity.isViewVisible(activity.videoLayout)) {
            // Resumes only when the player is paused and the player callback has not marked it
            // loaded.
            if (activity.playerFragment.isPaused() && !activity.isLoaded) {
                activity.resumeVideo();
            }
        }
        else {
            if (activity.playerFragment.isPlaying()) {
                activity.pauseVideo();
            }
        }
    }
}
