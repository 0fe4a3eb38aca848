/*
 * Forwards seek-completion events from the player to the ChannelVideoView's dacHelper and logs
 * each one; nothing is forwarded while dacHelper is null.
 */
package com.zalnera.androidphone.layout;

import com.zalnera.android.util.LogUtils;
import com.zalnera.player.MediaPlayer;
import com.zalnera.player.OnSeekCompleteListener;

class ChannelSeekListener implements OnSeekCompleteListener{
	final ChannelVideoView videoView;

	ChannelSeekListener(ChannelVideoView channelVideoView)
	{
		this.videoView = channelVideoView;
	}
	
	@Override
	public void onSeekComplete(MediaPlayer mp) {
		LogUtils.debug("channelVideoview onseekComplete");
		if(null != videoView.dacHelper) {
			videoView.dacHelper.onSeekFinished();
		}
	}
}
