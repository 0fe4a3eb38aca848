package com.zalnera.androidphone.ui.widget;

import android.content.Context;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.database.CacheDao;
import com.zalnera.android.data.model.ChannelGroup;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

/**
 * Fetches the recommended lists for the platform and user level, keeps them in the cache the widget
 * is drawn from, caches their images, then has the service redraw the widget.
 */
class UpdateThread extends Thread {

	private final NewsService service;
	private final Context context;

	UpdateThread(NewsService service, Context context) {
		this.service = service;
		this.context = context.getApplicationContext();
	}

	@Override
	public void run() {
		try {
			String platform = DataCommon.platform.toString();
			String level = CacheDao.getUserLevel(context);
			ArrayList<ChannelGroup> navs = DataService.get(context).getCmsRecommendNavs(platform, level);
			if (navs != null && !navs.isEmpty()) {
				new CacheDao(context).saveRecommendNavs(navs, platform, level);
				service.cacheImages(navs);
				WidgetPrefs.setLastUpdateTime(context, System.currentTimeMillis());
			}
		} catch (Exception e) {
			LogUtils.error("widget update failed: " + e);
		} finally {
			service.scheduleUpdate(true);
		}
	}
}
