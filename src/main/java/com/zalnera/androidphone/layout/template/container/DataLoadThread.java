/*
 * Loads page modules off the UI thread and posts its results to the container's handler as
 * numbered messages. run chooses between a load-more and a full fetch from the container's flags.
 * Both paths end in showResult, which picks the header tabs, advances container.pageUrl, filters
 * the modules and posts them. On a main tab, a full fetch can call showResult twice: first with
 * locally stored data flagged as cache, then with network data.
 */
package com.zalnera.androidphone.layout.template.container;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.data.model.page.PageResult;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.layout.template.TemplateViewFactory;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.androidphone.utils.LinkRouter;

import java.util.ArrayList;

class DataLoadThread extends Thread{

	private Context context;

	final TemplateContainerImpl container;

	public DataLoadThread(TemplateContainerImpl container, Context context) {
		this.container = container;
		this.context = context;
	}


	
	/**
	 * A module is kept only if the container says it has content and its type is not t_discover_1.
	 * Floating templates are also dropped while the network is down. A null list returns null, and
	 * an empty list returns an empty one.
	 */
	private ArrayList<OverlapItem> filterTemplates(ArrayList<OverlapItem> modules) {
		if (modules != null) {
			ArrayList<OverlapItem> resultList = new ArrayList<OverlapItem>();
			int s = modules.size();
			for (int i = 0; i < s; i++) {
				if ((AppHelper.getInstance().isNetworkConnected(context)) || !TemplateViewFactory.isFloatingTemplate(modules.get(i).templateType)) {
					if (!"t_discover_1".equals(modules.get(i).templateType) && container.hasContent(modules.get(i)))
						resultList.add(modules.get(i));
				}
			}
			return resultList;
		}
		return null;
	}


	private void loadData() {
		// With no next page URL there is nothing left to request, so code 10 is posted instead of
		// fetching.
		if (TextUtils.isEmpty(container.pageUrl)) {
			Message msg = new Message();
			msg.what = 10;
			container.handler.sendMessage(msg);
		} else {
			PageResult result = container.fetchMoreModules(container.pageUrl);
			showResult(result, false);
		}
	}

	private void showResult(PageResult result, boolean hasCache) {
		OverlapItem topTabModule = null;
		ArrayList<OverlapItem> modules = null;
		OverlapItem topTabModule2 = null;
		if (result != null) {
			modules = result.modules;
			if (result.extraModules != null && modules != null) {
				modules.addAll(result.extraModules);
			}
			topTabModule = LinkRouter.pickHeaderTab(context, result.headers, container.moduleId, "t_header_1");
			topTabModule2 = LinkRouter.pickHeaderTab(context, result.headers, container.moduleId, "t_header_2");
			// Storing the next page URL is what lets a later load-more continue. A null result
			// clears it, so the following load-more posts code 10.
			container.pageUrl = result.nextPageUrl;
		} else {
			container.pageUrl = null;
		}
		// When showing cache, a missing first tab falls back to findModule. The second tab falls
		// back to findAltModule for cache and also for network results on a non-main tab.
		if (topTabModule == null && hasCache)
			topTabModule = container.findModule();
		if (topTabModule2 == null && (hasCache || !container.isMainTab(container.moduleId))) {
			topTabModule2 = container.findAltModule();
		}
		if (topTabModule != null) {
			Message header = container.handler.obtainMessage(0);
			header.obj = topTabModule;
			container.handler.sendMessage(header);
		}
		if (topTabModule2 != null) {
			Message module = container.handler.obtainMessage(9);
			module.obj = topTabModule2;
			container.handler.sendMessage(module);
		}

		modules = filterTemplates(modules);
		LinkRouter.insertSamsungPromo(context, modules, container.moduleId);
		modules = container.filterModules(modules);
		// An empty network result posts code 2. An empty cache pass posts nothing, because the
		// network pass that follows in fetchData can still fill the list. hasCache is updated only
		// when there are modules to post, and arg1 carries it as 1 or 0.
		if (modules == null || modules.isEmpty()) {
			if (!hasCache) {
				container.handler.sendEmptyMessage(2);
			}
		} else {
			container.hasCache = hasCache;
			Message msg = container.handler.obtainMessage(1);
			msg.arg1 = (container.hasCache ? 1 : 0);
			msg.obj = modules;
			container.handler.sendMessage(msg);
		}
	}

	private void loadPage(boolean withLocal) {
		if (container.loadingMore) {
			loadData();
		} else {
			fetchData(container.refreshing, withLocal);
		}
	}

	protected void fetchData(boolean update, boolean withLocal) {
		// Tribe user center pages are built only from the local CMS file in this branch, with no
		// network fetch.
		if (container.isTribeUserCenter(container.moduleId)) {
			PageResult result = container.loadLocalCmsData(container.getDefaultCmsFile(container.moduleId));
			showResult(result, false);
		} else {
			// The local snapshot is shown first only on a normal, non-initial load. A refresh or
			// the initial load skips it, and the first argument of fetchModules then forces the
			// network fetch.
			if (withLocal && !update && !container.initialLoad) {
				PageResult result = DataService.get(context).getLocalData(container.moduleId);
				if (result == null && !TextUtils.isEmpty(container.getDefaultCmsFile(container.moduleId))) {
					result = container.loadLocalCmsData(container.getDefaultCmsFile(container.moduleId));
				}
				showResult(result, true);
			}
			PageResult result = container.fetchModules(update || container.initialLoad, withLocal);
			showResult(result, false);
		}
	}

	@Override
	public void run() {
		// An exception is logged and reported to the handler as an empty result.
		try {
			loadPage(container.isMainTab(container.moduleId));
		} catch (Exception e) {
			LogUtils.error(e + "");
			container.handler.sendEmptyMessage(2);
		}
	}
}
