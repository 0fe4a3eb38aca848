/*
 * Dispatches bottom bar clicks by view id. The collect layout toggles collection on the
 * DetailBottomBar. Download and share go to its detailController, and each sends a tracking event
 * only when hasController is false. Any other id is ignored.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.view.View;

import com.zalnera.androidphone.ui.detail.orientation.DetailEventTracker;
import com.zalnera.vas.gamecenter.R;

class BottomBarClickListener implements View.OnClickListener {

	final DetailBottomBar owner;

	BottomBarClickListener(DetailBottomBar owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.collect_layout:
			this.owner.toggleCollect();
			break;
		case R.id.down_layout:
			this.owner.detailController.download();
			if (!this.owner.hasController){
				DetailEventTracker.trackPlayerEvent(this.owner.context, "bip—ad—db—xiaz");
			}
			break;
		case R.id.share_layout:
			this.owner.detailController.share();
			if (!this.owner.hasController){
				DetailEventTracker.trackPlayerEvent(this.owner.context, "bip—ad—db—fenx");
			}
			break;
		}
	}

}
