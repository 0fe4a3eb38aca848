/*
 * Fetches the must-recommend app list on a background thread. It asks for list variant "2" when
 * the context is a ChannelDetailActivity and "1" otherwise, then filters the result through
 * AppHelper. A non-empty result is handed to RecommendAppDisplayTask on the UI thread, and a show
 * event is reported with up to four app IDs. An empty list, before or after filtering, hides the
 * owner's layout.
 */
package com.zalnera.androidphone.ui.recommend;

import android.app.Activity;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.AppChannelInfo;
import com.zalnera.android.data.model.AppDetail;
import com.zalnera.android.download.task.DownloadTaskManager;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.utils.AppHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class RecommendAppLoader extends Thread {
	
	final WeakReference<RecommendApp> ownerRef; //weak reference to caller
	ArrayList<AppDetail> recommendApps;
	final RecommendApp owner;
	
	public RecommendAppLoader(RecommendApp in, RecommendApp owner) {
		this.owner = in;
		this.ownerRef = new WeakReference<RecommendApp>(owner);
	}
	
	@Override
	public void run() {		
		try {			
			if (owner.context instanceof ChannelDetailActivity) {
				owner.channelInfo = DataService.get(this.ownerRef.get().getContext()).getAppMustRecomList(this.ownerRef.get().getContext(), DataService.getReleaseChannel(), "aphone", "2");
			} else {
				owner.channelInfo = DataService.get(this.ownerRef.get().getContext()).getAppMustRecomList(this.ownerRef.get().getContext(), DataService.getReleaseChannel(), "aphone", "1");
			}	
				
			// With null channel info the thread returns without changing the layout, so the layout
			// keeps whatever visibility it had.
			if (owner.channelInfo == null) 
				return;
				
			//if the list is empty, hide the layout
			if (owner.channelInfo.apps == null || owner.channelInfo.apps.isEmpty()) {
				this.ownerRef.get().setLayoutVisible(false);
				
			} else {
				//filter the app list
				AppChannelInfo filteredInfo = AppHelper.filterPackagesWithFlag(this.ownerRef.get().getContext(), owner.channelInfo, false);
				if (!filteredInfo.apps.isEmpty()) {
					// The display task reads recommendApps, so the field must be set before the
					// task is posted.
					recommendApps = filteredInfo.apps;					
					((Activity)this.ownerRef.get().getContext()).runOnUiThread(new RecommendAppDisplayTask(this));	
					
					//report show status
					StringBuffer sb = new StringBuffer();
					// The IDs joined here belong to the same first four apps that the display task
					// shows; IDs a, b and c give "a,b,c".
					int count = Math.min(4, recommendApps.size());
					for (int i=0; i<count; i++) {
						if (i > 0)
							sb.append(",");
						
						String id = recommendApps.get(i).getId();		
						sb.append(id);
					}
					
					String resultIds = sb.toString();
					DownloadTaskManager.reportEvent(this.ownerRef.get().getContext(), "show", owner.channelInfo.getId(), resultIds);
					
				} else {
					this.ownerRef.get().setLayoutVisible(false);
				}
			}
				
		} catch (Exception e) {
			// Any exception, including one from an owner that has already been collected, is only
			// logged, and the layout is left as it was.
			LogUtils.error(e.toString(), e);	//swallow
		}
	}
	
	
}
