/*
 * Passes message code 8 to the owning cover's resumeScroll, and ignores every message once the
 * cover's context activity is finishing.
 */
package com.zalnera.androidphone.ui.recommend;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class CoverHandler extends Handler {
	final RecommendCover cover;
	
	CoverHandler(RecommendCover cover) {
		this.cover = cover;
	}
	
	public void handleMessage(Message msg) {
		if(!((Activity)cover.getContext()).isFinishing()){
			switch (msg.what) {
	        case 8:
	            cover.resumeScroll();
	            break;
	        }
		}
	}
}
