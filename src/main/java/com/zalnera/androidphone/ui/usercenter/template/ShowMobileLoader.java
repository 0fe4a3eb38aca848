/*
 * Task queued on ThreadPool by UsercenterOtherTemplateView: it fetches the config stored under
 * "sdmob", puts it on the view, then calls saveAndRefresh to persist it and update the tile.
 */
package com.zalnera.androidphone.ui.usercenter.template;

import android.content.Context;

import com.zalnera.android.data.MobileConfigManager;

class ShowMobileLoader implements Runnable {
	private final Context context;
	final UsercenterOtherTemplateView view;

	ShowMobileLoader(UsercenterOtherTemplateView view, Context context) {
		this.view = view;
		this.context = context;
	}

	@Override
	public void run() { // 数据接口加载是否显示
		view.mobileConfig = MobileConfigManager.get(context).getConfig("sdmob");
		view.saveAndRefresh();
	}
}
