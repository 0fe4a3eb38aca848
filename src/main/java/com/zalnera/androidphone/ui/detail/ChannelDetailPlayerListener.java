/*
 * Adapts the detail activity to the player-control interface used by the detail layout. Share,
 * pause, resume and play-toggle go to the activity and its player fragment. The current video is
 * read from the info tab's subset view, and download opens that view's popup at index 0.
 */
package com.zalnera.androidphone.ui.detail;

import com.zalnera.android.data.model.Video;
import com.zalnera.androidphone.ui.detail.layout.DetailPlayerController;
import com.zalnera.androidphone.ui.detail.orientation.DetailEventTracker;

class ChannelDetailPlayerListener implements DetailPlayerController {

    final ChannelDetailActivity activity;

    ChannelDetailPlayerListener(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void share() {
        activity.share();
    }

    @Override
    public void pause() {
        activity.playerFragment.pausePlayback();
    }

    @Override
    public void resume() {
        activity.playerFragment.resumePlayback();
    }

    @Override
    public void download() {
        // Updates the player width and opens the download panel before recording the download tap.
        activity.updatePlayerWidth();
        if (getVideo() != null) {
            activity.pagerAdapter.infoFragment.getSubsetView().showPopup(0);
        }
        DetailEventTracker.trackDownloadButton(activity);
    }

    @Override
    public Video getVideo() {
        // Returns null whenever the pager adapter, info tab or subset view is not yet available.
        if (activity.pagerAdapter == null || activity.pagerAdapter.infoFragment == null ||
                activity.pagerAdapter.infoFragment.getSubsetView() == null) {
            return null;
        }
        return activity.pagerAdapter.infoFragment.getSubsetView().getCurrentVideo();
    }

    @Override
    public boolean isPlaying() {
        // Reports not playing when no player fragment exists.
        return activity.playerFragment != null
                ? activity.playerFragment.isPlaying()
                : false;
    }

    @Override
    public void togglePlayback() {
        if (activity.playerFragment != null) {
            // Pauses when playing and otherwise resumes; with no fragment, nothing happens.
            if (activity.playerFragment.isPlaying()) activity.playerFragment.pausePlayback(); else activity.playerFragment.resumePlayback();
        }
    }

}
