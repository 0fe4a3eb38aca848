/*
 * Reacts to the audio mode switch of a DetailBottomBar. Index 1000 clears slideSwitchOn and pauses
 * the controller. Index 10002 sets it, resumes and shows a toast, in each case only when the flag
 * actually changes. Both branches then call togglePlayback if the controller is playing, and store
 * the chosen index in defaultSwitchValue. Any other index does nothing.
 */
package com.zalnera.androidphone.ui.detail.layout;

import com.zalnera.androidphone.ui.detail.orientation.DetailEventTracker;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.vas.gamecenter.R;

class AudioModeSwitchListener implements IndexListener {

	final DetailBottomBar owner;

	AudioModeSwitchListener(DetailBottomBar owner){
		this.owner = owner;
	}

	@Override
	public void onIndexSelected(int index) {
		switch (index) {
		case 1000:
			if(this.owner.isSlideOn()){
				this.owner.slideSwitchOn = false;
				this.owner.detailController.pause();
			}
			if (this.owner.detailController.isPlaying()) this.owner.detailController.togglePlayback();
			this.owner.defaultSwitchValue = 1000;
			break;
		case 10002:
			if(!this.owner.isSlideOn()){
				this.owner.slideSwitchOn = true;
				this.owner.detailController.resume();
				DetailUtils.showPopupToast(this.owner.getResources().getString(R.string.enable_audio_mode), this.owner.context);
			}
			if (this.owner.detailController.isPlaying()) this.owner.detailController.togglePlayback();
			// Comparing with the previous defaultSwitchValue means the tracking event fires only
			// on a switch into 10002, not on a repeated selection.
			if(this.owner.defaultSwitchValue != 10002){
				if (this.owner.hasController){
					DetailEventTracker.trackPlayerEvent(this.owner.context, "bip—ad—zb—yinp");
				}else{
					DetailEventTracker.trackPlayerEvent(this.owner.context, "bip—ad—db—yinp");
				}
			}
			this.owner.defaultSwitchValue = 10002;
			break;
		}
	}

}
