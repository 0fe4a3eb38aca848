package com.zalnera.androidphone.layout;

import android.view.View;

import com.zalnera.android.util.LogUtils;
import com.zalnera.player.FallbackPlayer;
import com.zalnera.player.MediaPlayer;
import com.zalnera.player.OnPreparedListener;

class ChannelPreparedListener implements OnPreparedListener {
	final ChannelVideoView videoView;

	ChannelPreparedListener(ChannelVideoView channelVideoView)
	{
		this.videoView = channelVideoView;
	}
	
	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {

		if(videoView.playItem != null && videoView.playItem.isLive()){
			// Classes are compared by canonical name, so playType is set only while the fallback
			// player is in use for a live item.
			if(videoView.playerClass != null && FallbackPlayer.class.getCanonicalName().equals(videoView.playerClass.getCanonicalName())){
				if( videoView.isLocalPlay()) {
					videoView.dacHelper.playType = "1";
				} else {
					videoView.dacHelper.playType = "2";
				}
			}
		}

		// The buffer state is cleared before a valid, unpaused view sets state 4.
		if(null != videoView.bufferStateHelper) {
			videoView.bufferStateHelper.clear();
		}

		if(videoView.titleView!=null){
			videoView.titleView.setText("");
			videoView.titleView.setVisibility(View.INVISIBLE);
		}

		// The prepared player is started only when the view is valid and the activity is not
		// paused; otherwise it is only logged.
		if (videoView.isValid() && !videoView.activityPaused) {
			videoView.seekToHistoryPosition();
			videoView.bufferStateHelper.setState(4);
			if(videoView.logo!=null){
				videoView.logo.update(videoView.playInfo);
			}

			if(videoView.stateListener!=null){
				videoView.stateListener.onStateChanged(11);
			}

			// With a known duration, a nonzero timeShift seeks before play() to totalDuration
			// minus timeShift, for example 3600 minus 600 gives 3000.
			if(videoView.hasDuration() && videoView.timeShift!=0 && !videoView.needsFallbackPlay()) {
				videoView.seekTo(videoView.totalDuration - videoView.timeShift, false);
			}
			// seekStartTime is when the play result came (elapsed time), 0 when there is none.
			if(videoView.playInfo!= null)
				videoView.seekStartTime = videoView.playInfo.initTime;
			else
				videoView.seekStartTime = 0;

			videoView.play();

			// A channel with no known totalDuration takes its offset from the player's duration
			// after play(); clearing resetPosition keeps this seek to once until it is set again.
			if(videoView.isChannelPlay() && videoView.totalDuration==0 && !videoView.needsFallbackPlay() && videoView.timeShift!=0 && videoView.resetPosition){
				videoView.seekTo(videoView.getDuration()-videoView.timeShift,false);
				videoView.resetPosition = false;
			}


			if(null != videoView.dacHelper) {
				videoView.dacHelper.report(60);
			}

		} else {
			LogUtils.error("!isValid() pause?" + videoView.activityPaused);
		}
	
	}
}
