package com.zalnera.androidphone.layout;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.videoplayer.logic.PlayerToast;
import com.zalnera.vas.gamecenter.R;

/**
 * The messages of ChannelVideoView: 1 refreshes the controller's time every second while playing, 3 reports a
 * stall (buffering for 3 s after the start), 4 tells that the episode has not begun yet (obj: when it opens).
 */
class PlayerHandler extends Handler {
	final ChannelVideoView videoView;

	PlayerHandler(ChannelVideoView videoView) {
		super(Looper.getMainLooper());
		this.videoView = videoView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (videoView.isPlaying && videoView.controller != null) {
				videoView.controller.updateProgress(videoView.getCurrentPosition(), videoView.getDuration());
			}
			sendEmptyMessageDelayed(1, 1000L);
			break;
		case 3:
			LogUtils.error("player: stalled");
			if (videoView.dacHelper != null) {
				videoView.dacHelper.report(80);
			}
			break;
		case 4:
			PlayerToast.show(videoView.getContext().getString(R.string.player_video_not_begin, String.valueOf(msg.obj)),
					videoView.getContext());
			break;
		default:
			break;
		}
	}
}
