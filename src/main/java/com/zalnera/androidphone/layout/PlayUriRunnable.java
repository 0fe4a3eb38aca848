package com.zalnera.androidphone.layout;

import android.net.Uri;

/**
 * Opens a loaded play address on the main thread, at position (ms) when given.
 */
class PlayUriRunnable implements Runnable {
	final ChannelVideoView videoView;
	private final long position;
	private final Uri uri;

	PlayUriRunnable(ChannelVideoView videoView, long position, Uri uri) {
		this.videoView = videoView;
		this.position = position;
		this.uri = uri;
	}

	@Override
	public void run() {
		if (position > 0) {
			videoView.setSeekTarget((int) position);
		}
		videoView.openUri(uri);
	}
}
