/*
 * Adapts the detail player controller interface to the live detail activity: share opens the share
 * dialog, and pause, resume and toggle go to the activity's player. Download does nothing and
 * getVideo always returns null.
 */
package com.zalnera.androidphone.ui.live;

import com.zalnera.android.data.model.Video;
import com.zalnera.androidphone.ui.detail.layout.DetailPlayerController;

class LiveDetailLayoutCallback implements DetailPlayerController {

	final LiveDetailActivity activity;
	LiveDetailLayoutCallback(LiveDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void share() {
		activity.showShareDialog();
	}

	@Override
	public Video getVideo() {
		return null;
	}

	@Override
	public void pause() {
		activity.player.pausePlayback();
	}

	@Override
	public void resume() {
		activity.player.resumePlayback();
	}

	@Override
	public void download() {
	}

	@Override
	public boolean isPlaying() {
		// A missing player counts as not playing.
		return activity.player != null ? activity.player.isPlaying() : false;
	}

	@Override
	public void togglePlayback() {
        // Reads the playing state at call time and does the opposite; with no player it is a
        // no-op.
        if(activity.player != null){
            if (activity.player.isPlaying()) activity.player.pausePlayback(); else activity.player.resumePlayback();
        }
	}

}
