/*
 * Delivers fetch results to the loader's current listener on the handler's thread. It cancels the
 * finished task first and skips delivery once the hosting activity is finishing.
 */
package com.zalnera.androidphone.ui.detail.promotion;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.zalnera.android.data.promotion.Promotion;

class PromotionHandler extends Handler {
	final PromotionLoader owner;

	PromotionHandler(PromotionLoader loader) {
		owner = loader;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loader's context must be an Activity, or this cast fails.
		if(((Activity)owner.context).isFinishing()){
			return;
		}
		switch (msg.what) {
		case 0:
			owner.task.cancel();
			if (owner.listener != null) {
				owner.listener.onLoaded((Promotion) msg.obj);
			}
			break;
		case 1:
			owner.task.cancel();
			if (owner.listener != null) {
				owner.listener.onError();
			}
			break;
		default:
			break;
		}
	}
}
