/*
 * Sits between the episode list and the outer VideoActionListener, forwarding each event to the
 * controller's listener when one is set. Clicks and selections also move the recommendation view
 * to the video and call playVideo to request its promotion; onVideoPlay only forwards.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.view.View;

import com.zalnera.android.data.model.Video;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.detail.VideoActionListener;

class PlayCallback implements VideoActionListener {
	PlayCallback(DetailViewController controller) {
		this.controller = controller;
	}

	final DetailViewController controller;

	@Override
	public void onVideoClick(View v, Video video) {
		if (controller.listener != null) {
			controller.listener.onVideoClick(v, video);
		}
		if (controller.recommendView != null) {
			controller.recommendView.setVideo(video);
		}
		controller.playVideo(video);
		LogUtils.debug("promotion_onVideoPlay");
	}

	@Override
	public void onVideoPlay(Video video) {
		if (controller.listener != null) {
			controller.listener.onVideoPlay(video);
		}
		LogUtils.debug("promotion_onLoadOk");
	}

	@Override
	public void onVideoSelected(Video video) {
		if (controller.listener != null) {
			controller.listener.onVideoSelected(video);
		}
		if (controller.recommendView != null) {
			controller.recommendView.setVideo(video);
		}
		controller.playVideo(video);
		LogUtils.debug("promotion_onLastPlay");
	}
}; // end video paly listener
