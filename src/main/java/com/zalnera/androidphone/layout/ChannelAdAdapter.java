/*
 * AdAdapter subclass that only keeps a reference to its ChannelVideoView.
 */
package com.zalnera.androidphone.layout;

import com.zalnera.android.ad.core.AdAdapter;

class ChannelAdAdapter extends AdAdapter {
	final ChannelVideoView videoView;
	
	ChannelAdAdapter(ChannelVideoView channelVideoView){

		this.videoView = channelVideoView;
	}
	
}
