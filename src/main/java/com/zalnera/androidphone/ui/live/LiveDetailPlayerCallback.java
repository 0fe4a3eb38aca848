/*
 * Connects the player fragment's events to the live detail activity. A dlna click opens the more
 * dialog and records the action, play errors either retry or show an error, bar and mode events
 * drive the bottom bar, orientation and layout, and a live video change moves the detail
 * fragment's selected time. Video, definition, channel and screen-reset events are ignored.
 */
package com.zalnera.androidphone.ui.live;

import android.content.pm.ActivityInfo;

import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.androidphone.layout.MediaControllerBase;
import com.zalnera.androidphone.layout.VideoPlayerFragment;
import com.zalnera.androidphone.ui.detail.orientation.PlayMode;
import com.zalnera.androidphone.ui.videoplayer.layout.VideoPlayerController;

class LiveDetailPlayerCallback implements VideoPlayerFragment.Callback {

	final LiveDetailActivity activity;
	LiveDetailPlayerCallback(LiveDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVideoChanged(Video video) {
	}

	@Override
	public void onDefinitionChange() {
	}

	@Override
	public void onChannelSwitch() {
	}

	@Override
	public void onDlnaClick() {
		// The more dialog opens first, and then the dlna action is recorded against the activity.
		activity.showMoreDialog();

        VideoPlayerController.recordDlnaOperate(activity);
	}

	@Override
	public void onScreenReset() {
	}

	@Override
	public void onPlayError() {
		try {
            // With a network, the player is reset and playback restarts with true. Without one,
            // the controller is first switched to the full or half mode that matches the current
            // play mode, so the error shows in the right layout.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                activity.player.resetPlayer();
                activity.startPlayback(true);
            } else {
                if (activity.orientationListener.getPlayMode() == PlayMode.MODE_FULLPLAY) {
                    activity.player.setControllerMode(MediaControllerBase.ControllerMode.FULL);
                } else {
                    activity.player.setControllerMode(MediaControllerBase.ControllerMode.HALF);
                }
                activity.player.showPlayError(VideoPlayerFragment.PlayError.DETAIL_REQUEST_ERROR);
            }
		} catch (Exception e) {
            // Any exception from the retry or the error display is swallowed and logged at debug
            // level only.
            LogUtils.debug(""+e);
		}
	}

	@Override
	public void onHideBottomBar() {
        // The bottom bar may be absent, so both bar callbacks check for it before acting.
        if(activity.bottomBar != null){
            activity.bottomBar.hide();
        }
	}

	@Override
	public void onShowBottomBar() {
        if(activity.bottomBar != null){
            activity.bottomBar.show();
        }
	}

	@Override
	public void onControllerModeChanged(MediaControllerBase.ControllerMode mode) {
        // The mode argument is not read. Any play mode other than full switches to full
        // (landscape); full switches to half (portrait). Either way the layout is applied again.
        if (activity.orientationListener.getPlayMode() != PlayMode.MODE_FULLPLAY) {
            activity.orientationListener.setPlayMode(PlayMode.MODE_FULLPLAY);
            if (activity.orientationListener != null){
                activity.orientationListener.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            // Runs after the play mode and orientation are set, so the layout is applied for the
            // new mode.
            activity.applyLayoutMode(true);
        }else if(activity.orientationListener.getPlayMode() != PlayMode.MODE_HALFPLAY){
            activity.orientationListener.setPlayMode(PlayMode.MODE_HALFPLAY);
            if(activity.orientationListener != null){
                activity.orientationListener.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            activity.applyLayoutMode(true);
        }
	}

	@Override
	public void onShareClick(int position) {
        activity.showShareDialog();
	}

    @Override
    public void onReplay() {
        // A replay restarts with false, the same flag the program picker uses.
        activity.startPlayback(false);
    }

	@Override
	public void onLiveVideoChanged(LiveVideo video) {
        // Skipped when the detail fragment was never created, as in non-live layouts, or when no
        // video is given; otherwise the fragment selects the video's start time on its play day.
        if(activity.pagerAdapter.getDetailFragment() != null && video != null){
            activity.pagerAdapter.getDetailFragment().setSelectedTime(video.startTime,video.playDay);
        }
	}

}
