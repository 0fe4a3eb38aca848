/*
 * Handles player errors for a ChannelVideoView. It first tries to restart the same URL with
 * FallbackPlayer. Failing that, it stops playback, reports an error code through dacHelper and
 * puts bufferStateHelper into an error state with the player's codes. Both paths return true, so
 * the error counts as handled.
 */
package com.zalnera.androidphone.layout;

import android.os.Build;

import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.androidphone.utils.ErrorInfoUtils;
import com.zalnera.player.FallbackPlayer;
import com.zalnera.player.MediaPlayer;
import com.zalnera.player.OnErrorListener;

class ChannelErrorListener implements OnErrorListener{
	final ChannelVideoView videoView;

	ChannelErrorListener(ChannelVideoView channelVideoView)
	{
		this.videoView = channelVideoView;
	}
	
	@Override
	public boolean onError(MediaPlayer mediaPlayer, int errorCode,
			int playerExtra) {
		LogUtils.error("onError");
		//Player发生错误时	

		//应急
		if(videoView.canFallbackPlayer() && null != videoView.getPlayUrl()) {
		    //屏蔽x86架构设备的FallbackPlayer
		    String cpuAbi = Build.CPU_ABI;
		    // A null ABI string also skips the fallback, and the x86 check ignores case.
		    if (cpuAbi != null && !cpuAbi.toLowerCase().contains("x86")) {
		        // The player is switched only while the activity exists and is not paused;
		        // otherwise control falls through to the stop-and-report path.
		        if (!videoView.activityPaused && videoView.activity != null) {
		            videoView.setFallbackMode(false);
		            videoView.playWithClass(FallbackPlayer.class, videoView.getPlayUrl());
		            return true;
		        }
		    }
		}	
		videoView.stopPlay(true);

		if(null != videoView.dacHelper) {
			//DAC错误代码报送
			if (!NetworkUtils.isNetworkAvailable(videoView.getContext())) {
				videoView.dacHelper.reportError("461");
			} else {
				videoView.dacHelper.reportError("460");
			}
			if (videoView.dacHelper.fallbackEnabled) {	
				String error_info = ErrorInfoUtils.getErrorInfo();	
				videoView.dacHelper.setErrorInfo(error_info);
			}
		}

		videoView.bufferStateHelper.setErrorState(2, errorCode, playerExtra);
		return true;
	}
}
