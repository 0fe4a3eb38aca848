/*
 * Loads the modules of one page and lays them out in a pull-to-refresh list. start stores the
 * callback, builds the list and the adapter, and launches a DataLoadThread. Loaded pages reach
 * bindModules through ContainerHandler's messages, and bindModules splits them into list items,
 * footer views and views or items handed straight to the listener. loadItems then drops repeated
 * banners and runs a TemplateDataThread for floating or user-center modules. setListData removes
 * empty modules, fills the adapter and, through finishRefreshing, ends a refresh or load-more or
 * hands the ready list to the listener, and the loading flags are shared with ContainerHandler.
 */
package com.zalnera.androidphone.layout.template.container;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.live.LiveStatus;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.data.model.page.PageParser;
import com.zalnera.android.data.model.page.PageResult;
import com.zalnera.android.data.model.section.SectionItem;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.androidphone.layout.template.TemplateViewFactory;
import com.zalnera.androidphone.layout.template.views.BaseView;
import com.zalnera.androidphone.ui.recommend.RecommendApp;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.androidphone.utils.LinkRouter;
import com.zalnera.vas.gamecenter.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class TemplateContainerImpl {
	Activity activity;
	
	private ArrayList<View> headerViews = new ArrayList<View>();
	private ArrayList<View> footerViews = new ArrayList<View>();
	/**
	 * Modules the adapter shows, which are cleared on each new load except while loading more so
	 * that extra pages are appended.
	 */
	ArrayList<OverlapItem> items;
	ArrayList<OverlapItem> cachedItems;
	
	PullToRefreshListView listView;
	private BaseView filterView;
	BaseView currentView;
	
	TemplateContainerCallback listener;
	
	TemplateContainerImpl$TemplateContainerAdapter adapter;
	
	boolean loading = false;
	boolean initialLoad = false;
	boolean refreshing = false;
	boolean loadingMore = false;
	boolean hasCache = false;
	
 	String pageUrl;
	String moduleId;
	
	int pageType;
	private LayoutInflater inflater;
	
	/**
	 * Non-null while a DataLoadThread result is pending. ContainerHandler resets it after each
	 * message it handles while the activity is not finishing, and until then startDataLoad starts
	 * no other load unless loading more.
	 */
	DataLoadThread loadTask;

	private Thread loadThread;
	
	/**
	 * Floating and user-center modules, each with its position in items, as collected by
	 * loadItems.
	 */
	private ArrayList<TemplateItem> pendingItems;
	
    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * constructs this object, and that thread must have one.
     */
    final Handler handler = new ContainerHandler(this);
	
	private View emptyView;
	private View errorView;
	
	public TemplateContainerImpl(Activity activity, String moduleId, int pageType) {
		super();
		
		items = new ArrayList<OverlapItem>();
		cachedItems = new ArrayList<OverlapItem>();
		
		this.activity = activity;
		
		this.moduleId = moduleId;
		this.pageType = pageType;
	}
	
	/**
	 * Always true here, and an override returning false keeps a known template out of items in
	 * bindModules.
	 */
	protected boolean shouldUseCache(String key) {
		return true;
	}
	
	/**
	 * Keeps only the first t_banner_1 module, so for [banner A, list, banner B] B is removed.
	 * Positions for pendingItems are taken after this removal, so they match the current items.
	 */
	private void loadItems(int index) {
		// remove duplicate banner
		int count = items.size();
		ArrayList<OverlapItem> bannerItems = new ArrayList<OverlapItem>();
		int hasBanner = 0;
		for (int i = 0; i < count; i++) {
			OverlapItem item = items.get(i);
			if (item != null 
					&& "t_banner_1".equals(item.templateId)) {
				if (hasBanner != 0) {
					bannerItems.add(item);
				}
				if (hasBanner == 0) {
					hasBanner = 1;
				}
			}
		}
		
		for (int i = 0; i < bannerItems.size(); i++) {
			items.remove(bannerItems.get(i));
		}
		
		count = items.size();
		
	    pendingItems = new ArrayList<TemplateItem>();
		for (int i = 0; i < count; i++) {
			TemplateItem item = new TemplateItem(this);
			OverlapItem data = items.get(i);
			if (data == null) {
				continue;
			}
			if (TemplateViewFactory.isFloatingTemplate(data.templateId)
					|| TemplateViewFactory.isUserCenterTemplate(data.templateId)) {
				item.index = i;
				item.data = data;
				pendingItems.add(item);
			}
		}
		if (pendingItems.size() == 0) {
			// Only an index of 1 selects the cache mode.
			loadNativeAd(index != 1 ? false : true);
		} else {
			ArrayList<TemplateItem> temp = new ArrayList<TemplateItem>();
			// The thread gets a copy, so clearing pendingItems in bindModules or startDataLoad
			// does not change the list it works on.
			temp.addAll(pendingItems);
			startLoading(temp, index);
		}
	}
	
	private void startLoading(ArrayList<TemplateItem> items, int index) {
        // The earlier thread is only forgotten, not stopped.
        if (loadThread != null) {
            loadThread = null;
        }
        
		loadThread = new TemplateDataThread(this, items, index);
		loadThread.start();
	}
	
	boolean hasContent(OverlapItem data) {
		if (data == null) {
			return false;
		}
		// Only standard templates need entries, and other templates count as having content even
		// when empty.
		if (TemplateViewFactory.isStandardTemplate(data.templateId) 
				&& (data.entries == null || data.entries.size() == 0)) {
			return false;
		}
		return true;
	}
	
	// keeps at most two sections whose live state matches one of the two states below
	ArrayList<SectionItem> filterLiveItems(ArrayList<SectionItem> items) {
		// Returns null for a null list and an empty list when nothing matches, and matches keep
		// their input order.
		if (items != null) {
			ArrayList<SectionItem> temp = new ArrayList<SectionItem>();
			int count = items.size();
			for (int i = 0; i < count; i++) {
				SectionItem section = items.get(i);
				String liveState = LiveStatus.getLiveStatus(section.startTime, section.endTime, "yyyy-MM-dd HH:mm:ss");
				if (liveState.equals("\u76f4\u64ad\u4e2d") || liveState.equals("\u9884\u8ba2")) {
					temp.add(section);
					if (temp.size() >= 2) {
						break;
					}
				}
			}
			return temp;
		}
		return null;
	}

	
	final void bindModules(ArrayList<OverlapItem> items, int index) {
		if (items != null) {
			int count = items.size();
			// While loading more, new modules are appended to the existing ones instead of
			// replacing them.
			if (this.items != null && !loadingMore) {
				this.items.clear();
			}
			if (pendingItems != null) {
	            pendingItems.clear();
	        }
			
			for (int i = 0; i < count; i++) {
				OverlapItem item = items.get(i);
				if (!hasContent(item)) {
					continue;
				}
				
				if ("t_soft_1".equals(item.templateId)) {
					// Added only when the config flag is on and the network is connected. The
					// footer is recorded so removeFooterViews can detach it, and false makes it
					// unselectable.
					if (ConfigUtil.isAppRencommendEnabled(activity)
							&& AppHelper.getInstance().isNetworkConnected(activity)) {
						RecommendApp recommend = new RecommendApp(activity);
						footerViews.add(recommend);
						recommend.setAppInfo(item);
						listView.addFooterView(recommend, null, false);
					}
				} else if ("t_filter_1".equals(item.templateId)) {
					filterView = TemplateViewFactory.createView(activity, item.templateId);
					filterView.setViewFrom(moduleId);
					filterView.bindDataList(item.entries);
					if (listener != null) {
						listener.onViewAction(filterView, item.templateId);
					}
				} else if ("t_tips_1".equals(item.templateId)) {
					if (listener != null) {
						listener.onItemAction(item, item.templateId);
					}
				} else if ("t_overlap_1".equals(item.templateId)) {
					BaseView currentView = TemplateViewFactory.createView(activity, item.templateId);
					currentView.bindData(item);
					if (listener != null) {
						listener.onViewAction(currentView, item.templateId);
					}
				} else if (TemplateViewFactory.isKnownTemplate(item.templateId)) {
					if (shouldUseCache(item.templateId)) {
						this.items.add(item);
					}
				}
			}
			
			loadItems(index);
		} else {
			// A null page only reports code 6 to the listener and leaves the list as it was.
			if (listener != null) {
				listener.onIndexChanged(6);
			}
		}
	}
	
	void loadNativeAd(boolean isUseCache) {
		LogUtils.error("nativead loadNativeAd isUseCache: " + isUseCache);
		// The native ads that were requested here for a fresh load are not part of this app, so
		// both loads show their modules at once.
		setListData(isUseCache);
	}
	
	private void setListData(boolean isUseCache) {
		loading = false;
		LogUtils.error("nativead setListData isUseCache: " + isUseCache);
		removeInvalidItems();
		// hasData also counts header and footer views, so a page with only a recommendation footer
		// still reaches the adapter.
		if (hasData()) {
			adapter.setData(items);
			restoreScrollPosition();
		} else {
			// When there is no data, the network state is reported only for a load that is not in
			// cache mode.
			if (!isUseCache) {
				notifyNetworkState();
			}
		}
		// Runs whether or not data was found, so any pending refresh or load-more is ended.
		finishRefreshing();
	}
	
	protected ArrayList<OverlapItem> filterModules(ArrayList<OverlapItem> items) {
        return items;
	}
	
	/**
	 * Reads the asset in 1024-byte chunks until read returns -1, decodes the bytes as UTF-8 and
	 * parses them, and any IOException is logged and null is returned.
	 */
	final PageResult loadLocalCmsData(String defaultfile) {
		InputStream ins = null;
		BufferedInputStream reader = null;
		PageResult result = null;
		try {
			ins = activity.getAssets().open(defaultfile);
			reader = new BufferedInputStream(ins);

			byte[] b = new byte[1024];
			int len;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			while ((len = reader.read(b)) > 0) {
				out.write(b, 0, len);

			}
			String str = new String(out.toByteArray(), "utf-8");
			result = new PageParser().parse(str);
			
		} catch (IOException e) {
			LogUtils.error("get local cms data error:" + e.getMessage());
		} finally {
			try {
				if (ins != null) {
					ins.close();
				}
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	final void removeHeaderViews() {
		int count = headerViews.size();
		for (int i = 0; i < count; i++) {
			if(headerViews.get(i)!=null)
				listView.removeHeaderView(headerViews.get(i));
		}
		headerViews.clear();
	}
	
	final void removeFooterViews() {
		if (footerViews.size() > 0) {
			for (int i = 0; i < footerViews.size(); i++) {
				if(footerViews.get(i)!=null)
					listView.removeFooterView(footerViews.get(i));
			}
			footerViews.clear();
		}
	}

	public void setPullLoadEnabled(boolean enabled) {
		if (listView != null) {
			listView.setPullLoadEnable(enabled);
		}
	}
	
	/**
	 * True only when the adapter holds no modules and no footer view exists, with empty and error
	 * views included in that count.
	 */
	public boolean isEmpty() {
		boolean hasFooter = false;
		for(View v : footerViews){
			if (v != emptyView && v != errorView){
				hasFooter = true;
				break;
			}
		}
		return ((adapter != null 
			&& adapter.data != null 
			&& adapter.data.size() > 0) || footerViews.size() > 0 || hasFooter) ? false : true;
	}

	/**
	 * Modules whose source is local are always kept, and others are dropped when both entries and
	 * extras are null or empty. Removal runs in a second pass so the list is not changed while it
	 * is being walked.
	 */
	private void removeInvalidItems() {
		if (items != null) {
			int count = items.size();
			ArrayList<OverlapItem> removeItems = new ArrayList<OverlapItem>();
			for (int i = 0; i < count; i++) {
				OverlapItem data = items.get(i);
				if ("local".equals(data.source)) {
					continue;
				}
				if (data.entries == null || data.entries.size() == 0) {
					if ((data.extras == null || data.extras.size() == 0)) {
						removeItems.add(data);
					}
				}
			}
			count = removeItems.size();
			for (int i = 0; i < count; i++) {
				items.remove(removeItems.get(i));
			}
		}
	}
	
	private boolean hasData() {
		return (items.size() > 0
				|| footerViews.size() > 0 
				|| headerViews.size() > 0);
	}
	
	/**
	 * Ends a load that produced no page by reporting the network state and finishing the list as
	 * setListData does.
	 */
	final void reload() {
		loading = false;
		notifyNetworkState();
		finishRefreshing();
	}
	
	/**
	 * A pending refresh is stopped, and a pending load-more is stopped too. Without a load-more, a
	 * set initialLoad flag is only cleared, and with neither flag set the adapter is attached and
	 * the list is detached from any parent and handed to onListReady.
	 */
	private void finishRefreshing() {
		if (refreshing) {
			refreshing = false;
			listView.stopRefresh();
		}
		if (loadingMore) {
			loadingMore = false;
			listView.stopLoadMore();
		} else if (initialLoad) {
			initialLoad = false;
		} else {
			listView.setAdapter(adapter);
			if (listView.getParent() != null) {
				((ViewGroup) listView.getParent()).removeView(listView);
			}
			listener.onListReady(listView);
		}
	}
	
	private void notifyNetworkState() {
		if (listener != null) {
			// Reports 6 when the network is connected and 3 otherwise.
			listener.onIndexChanged(
					AppHelper.getInstance().isNetworkConnected(activity) ? 
							6 : 3);
		}		
	}
	
	/**
	 * Setting the adapter again moves the list back to the top, so the first visible position and
	 * its child's offset are read first. For position 12 with top -40, the list returns to row 12
	 * at 40 pixels up, provided the adapter still has more than 12 rows.
	 */
	private void restoreScrollPosition() {
		if (loadingMore || initialLoad) {
			int position = listView.getFirstVisiblePosition();
			View v = listView.getChildAt(0);
			int top = 0;
			if (v != null){
				top = v.getTop();
			}
			listView.setAdapter(adapter);
			if(position < adapter.getCount()){
				listView.setSelectionFromTop(position, top);
			}
		}
	}

	/**
	 * Pull-to-refresh starts enabled and load-more starts disabled until setPullLoadEnabled
	 * changes it. The list is detached from the inflated layout so that onListReady can place it
	 * elsewhere.
	 */
	private void initListView() {
		inflater = activity.getLayoutInflater();
        View loadingLayout = inflater.inflate(R.layout.template_container, null);
	    listView = (PullToRefreshListView) loadingLayout.findViewById(R.id.template_container_listview);
	    listView.setPullRefreshEnable(true);
	    listView.setPullLoadEnable(false);
	    listView.setPullAndRefreshListViewListener(new RefreshListener(this));
	    listView.setFooterDividersEnabled(false);
	    listView.setOnScrollListener(new ScrollListener(this));

       	adapter = new TemplateContainerImpl$TemplateContainerAdapter(this, activity);
        
        if (listView.getParent() != null) {
			((ViewGroup) listView.getParent()).removeView(listView);
		}
	}
	
	final void startDataLoad() {
    	// Runs only when no load is pending, or at any time while loading more, and a load that is
    	// not loading more starts from an empty items list.
    	if (loadTask == null || loadingMore) {
    		if (items != null && !loadingMore) {
    			items.clear();
    		}
    		if (pendingItems != null) {
                pendingItems.clear();
            }
			loadTask = new DataLoadThread(this, activity);
			loadTask.start();
		}
    }
	 
	/**
	 * Must run before any load result is handled, because binding uses listView and adapter.
	 */
	public void start(TemplateContainerCallback listener) {
		loading = true;
		initialLoad = false;
		
		this.listener = listener;
		
		initListView();

		startDataLoad();
	}

	public void releaseListView() {
		AppHelper.scheduleViewUpdate(listView);
	}

    public void refreshAdapter() {
        if (listView != null && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Compares the page against four fixed page addresses.
     */
    public boolean isMainTab(String pageUrl) {
        return "app://aph.ixraren.com/v4/home".equals(pageUrl) ||
                        "app://aph.ixraren.com/v4/usercenter".equals(pageUrl) ||
                        "app://aph.ixraren.com/v4/discover".equals(pageUrl) ||
                        "app://aph.ixraren.com/v4/cate".equals(pageUrl);
    }
    
    public OverlapItem findModule() {
    	return LinkRouter.buildTopbar(moduleId);
    }

    public boolean isTribeUserCenter(String pageUrl) {
        return "app://aph.ixraren.com/v4/tribeusercenter".equals(pageUrl);
    }
    
    public OverlapItem findAltModule() {
    	return LinkRouter.buildLogoTopbar(moduleId);
    }

    /**
     * Only the user-center and tribe user-center pages have a bundled default file, and any other
     * page gets an empty name.
     */
    public String getDefaultCmsFile(String pageUrl) {
        String defaultfile = "";
        if ("app://aph.ixraren.com/v4/usercenter".equals(pageUrl)) {
            defaultfile = "usercenter_default_cms_data.json";
        } else if ("app://aph.ixraren.com/v4/tribeusercenter".equals(pageUrl)) {
            defaultfile = "tribe_usercenter_default_cms_data.json";
        }
        return defaultfile;
    }

	public PageResult fetchMoreModules(String page) {
		return DataService.get(activity).getMoreModuleLists(page);
	}
	
	/**
	 * Both flags are passed to DataService unchanged, together with this container's moduleId.
	 */
	public PageResult fetchModules(boolean isUseCacheOnly, boolean isCacheDisabled) {
		return DataService.get(activity).getModuleLists(moduleId, isUseCacheOnly, isCacheDisabled);
	}
	
}
