/*
 * Click handler for the radio button. It pauses or resumes through the control call, then reads
 * isPlaying again so the shown state follows the player's actual result.
 */
package com.zalnera.androidphone.ui.videoplayer.layout;

import android.view.View;

class RadioPlayClickListener implements View.OnClickListener {

	final RadioLayout radioLayout;

	RadioPlayClickListener(RadioLayout onRadioLayout) {
		radioLayout = onRadioLayout;
	}

	@Override
	public void onClick(View v) {
		if (radioLayout.controller.controlCall.isPlaying()) {
			radioLayout.controller.controlCall.pause();
		} else {
			radioLayout.controller.controlCall.resume();
		}
		radioLayout.updatePlayingState(radioLayout.controller.controlCall.isPlaying());
	}
}
