/*
 * Action callback that closes any comment dialogs and resumes the video when the player is paused
 * but not marked loaded; it does nothing while the comment view is null.
 */
package com.zalnera.androidphone.ui.tribe;

class TribePostLoadMoreListener implements ActionCallback {
    final TribePostDetailActivity activity;

    TribePostLoadMoreListener(TribePostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        if (activity.commentView != null) {
            activity.commentView.dismissDialogs();
            if (activity.playerFragment.isPaused() && !activity.isLoaded) {
                activity.resumeVideo();
            }
        }
    }
}
