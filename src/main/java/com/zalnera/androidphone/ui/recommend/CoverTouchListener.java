/*
 * Stops cover auto-play while a finger is down and restarts it on release or cancel, but only if
 * the cover reports itself paused. A press on a recommend or VIP cover also reports its own touch
 * status.
 */
package com.zalnera.androidphone.ui.recommend;

import android.view.MotionEvent;
import android.view.View;

import com.zalnera.android.data.account.AccountManager;

class CoverTouchListener implements View.OnTouchListener {
	
	final RecommendCover cover;
	
	CoverTouchListener(RecommendCover cover) {
		this.cover = cover;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (cover.coverType == RecommendType.RECOMMEND) {
				AccountManager.reportStatus(cover.context, "recom_cover_touch");
			} else if (cover.coverType == RecommendType.VIP) {
				AccountManager.reportStatus(cover.context, "vip_recom_cover_touch");
			} 
			
			this.cover.stopAutoPlay();
			
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (this.cover.paused) {
				this.cover.startAutoPlay();
			}
		}
		
		// Returning false leaves the event unconsumed, so the gallery still receives it for
		// scrolling and clicks.
		return false;
	}
	
}
