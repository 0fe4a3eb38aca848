/*
 * Receives video player fragment events for the channel detail activity and maps them onto its
 * state. A video change updates the info tab and, for non-live channels, re-keys the comment tab.
 * A screen-mode switch toggles between full and half play with a matching orientation and reports
 * an analytics event. Controller visibility shows or hides the bottom bar, and replay restarts the
 * subset's current video through the network check. Several events do nothing here.
 */
package com.zalnera.androidphone.ui.detail;

import android.content.pm.ActivityInfo;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.Video;
import com.zalnera.androidphone.layout.MediaControllerBase;
import com.zalnera.androidphone.layout.VideoPlayerFragment;
import com.zalnera.androidphone.ui.detail.orientation.DetailItemFactory;
import com.zalnera.androidphone.ui.detail.orientation.PlayMode;
import com.zalnera.androidphone.ui.videoplayer.layout.VideoPlayerController;

class ChannelDetailPlayerCallback implements VideoPlayerFragment.Callback {

    final ChannelDetailActivity activity;

    ChannelDetailPlayerCallback(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReplay() {
        // Replay needs the whole chain from pager adapter to subset view; if any link is missing,
        // nothing is replayed. The null view and false flag go straight to checkNetworkAndPlay.
        if (activity.pagerAdapter != null && activity.pagerAdapter.getInfoFragment() != null
                && activity.pagerAdapter.getInfoFragment().getSubsetView() != null) {
            activity.checkNetworkAndPlay(
                    activity.pagerAdapter.infoFragment.getSubsetView().getCurrentVideo(), null, false);
        }
    }

    @Override
    public void onPlayerEvent(final int event) {
    }

    @Override
    public void onVideoChanged(final Video video) {
        if (activity.pagerAdapter.infoFragment != null && video != null) {
            activity.pagerAdapter.infoFragment.updateVideo(video);
            // Only on-demand channels track the video id. The pager keeps it as a string, and the
            // comment tab is keyed by that id joined with "vod"; for example, vid 42 gives
            // joinKey("42", "vod").
            if (!activity.channelDetail.isLive()) {
                activity.pagerAdapter.vid = video.vid + "";
                activity.pagerAdapter.commentFragment.setVid(DetailItemFactory.joinKey(video.vid + "", "vod"));
            }
        }
        // Play history is recorded by the player itself (ChannelVideoView).
    }

    @Override
    public void onLiveVideoChanged(final LiveVideo video) {
    }

    @Override
    public void onScreenModeSwitch(final MediaControllerBase.ControllerMode mode) {
        // Any mode other than full play switches to full play in landscape. Full play switches
        // back to half play in portrait.
        if (activity.orientationSensor.getPlayMode() != PlayMode.MODE_FULLPLAY) {
            activity.orientationSensor.setPlayMode(PlayMode.MODE_FULLPLAY);
            activity.switchLayout(true);

            if (activity.orientationSensor != null) {
                activity.orientationSensor.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

        } else if (activity.orientationSensor.getPlayMode() !=
                PlayMode.MODE_HALFPLAY) {
            // This branch is reached only when the mode is full play, so the half-play test above
            // always holds.
            activity.orientationSensor.setPlayMode(PlayMode.MODE_HALFPLAY);
            activity.switchLayout(true);

            if (activity.orientationSensor != null) {
                activity.orientationSensor.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        // The report runs after the switch, so the event value is the new play mode.
        AccountManager.reportEvent(activity.getApplicationContext(), "player_screen_switch",
                "" + activity.orientationSensor.getPlayMode());

    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayPause() {
    }

    @Override
    public void onDlnaButtonClick() {
        // The DLNA button opens the definition dialog first, then records the DLNA operation.
        activity.showDefinitionDialog();
        VideoPlayerController.recordDlnaOperate(activity);
    }

    @Override
    public void onPlayStop() {
    }

    @Override
    public void onPlayError() {
    }

    @Override
    public void onControllerShow() {
        // The bottom bar follows the player controller's visibility and may be absent.
        if (activity.bottomBar != null) {
            activity.bottomBar.show();
        }
    }

    @Override
    public void onControllerHide() {
        if (activity.bottomBar != null) {
            activity.bottomBar.hide();
        }
    }
}
