/*
 * AdCallback implementation that only stores the ChannelVideoView passed to its constructor.
 */
package com.zalnera.androidphone.layout;

import com.zalnera.android.ad.core.AdCallback;

class ChannelAdCallback implements AdCallback {
	
	final ChannelVideoView videoView;
	
	ChannelAdCallback(ChannelVideoView channelVideoView){
		this.videoView = channelVideoView;
	}

}
