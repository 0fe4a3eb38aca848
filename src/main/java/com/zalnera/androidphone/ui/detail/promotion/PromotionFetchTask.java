/*
 * Fetches a promotion on a worker thread and posts the result to the loader's handler. Message 0
 * carries the promotion, and message 1 signals an empty result or a failure.
 */
package com.zalnera.androidphone.ui.detail.promotion;

import android.os.Message;

import com.zalnera.android.data.promotion.Promotion;
import com.zalnera.android.data.promotion.PromotionClient;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.androidphone.ui.live.CancellableTask;

class PromotionFetchTask extends CancellableTask {
	
	final PromotionLoader owner;
	
	private String sid;
	private String vid;
	private String type;
	
	public PromotionFetchTask(PromotionLoader loader, String channelId, String vid, String type){
		owner = loader;
		this.sid = channelId;
		this.vid = vid;
		this.type = type;
	}

    @Override
    public void run() {
        try {
            // With no network the task cancels itself and posts nothing, so the callback receives
            // neither onLoaded nor onError.
            if (!NetworkUtils.isNetworkAvailable(owner.context)) {
                cancel();
                return;
            }

            Promotion promotion = PromotionClient.getInstance().fetchPromotion(owner.context, sid, vid, type);
            // A result that arrives after the task was cancelled, for example by a newer request,
            // is dropped.
            if (!isCancelled()) {
                if (promotion != null) {
                    Message msg = owner.handler.obtainMessage(0);
                    msg.obj = promotion;
                    owner.handler.sendMessage(msg);
                } else {
                	owner.handler.sendEmptyMessage(1);
                }
            }
        } catch (Exception e) {
        	LogUtils.error(""+e);
        	owner.handler.sendEmptyMessage(1);
        }
    }
}
