/*
 * AdAdapter subclass whose only state is the ChannelVideoView given at construction.
 */
package com.zalnera.androidphone.layout;

import com.zalnera.android.ad.core.AdAdapter;

class ChannelOverlayAdapter extends AdAdapter{
	final ChannelVideoView videoView;

	ChannelOverlayAdapter(ChannelVideoView channelVideoView)
	{
		this.videoView = channelVideoView;
	}
	
}
