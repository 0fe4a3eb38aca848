/*
 * Creates promotion views by type name and runs promotion fetches on the thread pool. Starting a
 * new fetch cancels the previous one, and results come back through the handler to the listener of
 * the latest request.
 */
package com.zalnera.androidphone.ui.detail.promotion;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.ThreadPool;

public class PromotionLoader {
	PromotionFetchTask task = null;
	PromotionCallback listener = null;
	Context context;
	private String currentVid = null;
	final Handler handler = new PromotionHandler(this);
	
	public PromotionLoader(Context context){
		this.context = context;
	}
	
	public int sanitizeType(int type) {
		return (type == 0 || type == 1) ? type : -1;
	}
	
	public BasePromotionView createView(String viewType){
		BasePromotionView bean = null;
		
		// Empty, null or unknown type names return null, so callers must check the result.
		if(!TextUtils.isEmpty(viewType)){
			if("t_image".equals(viewType)){
				bean = new PromotionImageView(context, viewType);
			}else if("t_text".equals(viewType)){
				bean = new PromotionTextView(context, viewType);
			}else if("t_image_text".equals(viewType)){
				bean = new PromotionImageTextView(context, viewType);
			}
		}
		
		return bean;
	}
	
	public void requestPromotion(String channelId, String vid, String type, PromotionCallback listener){
		if(TextUtils.isEmpty(vid)){
			return;
		}
		// A request for the vid already requested is ignored, even with a different listener,
		// channel or type. A new vid cancels the old task and replaces the listener.
		if(currentVid == null || !currentVid.equals(vid)){
			if (task != null) {
				task.cancel();
			}
			
			currentVid = vid;
			this.listener = listener;
			task = new PromotionFetchTask(this, channelId, vid, type);
			ThreadPool.add(task);
			LogUtils.debug("getPromotion_sid=" + channelId + ",type=" + type + ",vid=" + vid);
		}
	}

}
