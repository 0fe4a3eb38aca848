/*
 * Opens the feedback screen for a playback error, then records a player event through
 * DetailEventTracker. The error code goes under "errorcode" and the error message under
 * "identifycode". showError builds a new listener for each error, so the extras match the error on
 * screen.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.content.Intent;
import android.view.View;

import com.zalnera.androidphone.ui.FeedbackActivity;
import com.zalnera.androidphone.ui.detail.orientation.DetailEventTracker;

class FeedbackClickListener implements View.OnClickListener {
	final VideoPlayerController controller;
	private final String errorCode;
	private final String errorMessage;
	FeedbackClickListener(VideoPlayerController _instance,String errorCode,String errorMessage){
		this.controller=_instance;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(controller.getContext(), FeedbackActivity.class);
		intent.putExtra("errorcode", errorCode);
		intent.putExtra("identifycode", errorMessage);
        controller.getContext().startActivity(intent);
        DetailEventTracker.trackPlayerEvent(controller.getContext(), "bip\u2014ad\u2014qp\u2014yijfk");
	}
}
