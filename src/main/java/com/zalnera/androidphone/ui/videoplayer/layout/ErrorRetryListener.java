/*
 * Click handler for the error panel that asks the controller's control call to launch playback
 * again.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.View;

class ErrorRetryListener implements View.OnClickListener {

	final PlayerControlLayout layout;
	
	ErrorRetryListener(PlayerControlLayout playerControlLayout) {
		layout = playerControlLayout;
	}
	
	@Override
	public void onClick(View v) {
		layout.controller.controlCall.launchPlayback();
	}
}
