/*
 * Shows the channel list for one fixed VIP category and pages through it. onCreateView inflates
 * and initializes the layout only once, then reuses the same root on later calls. In normal mode
 * initData starts a template container; in easy-show mode it shows the list and posts
 * UI_REFRESH_LIST. Scrolling near the end posts UI_LOAD_MORE to uiHandler. loadData, reload and
 * retryLoad start background loads, each tagged with a freshly incremented loadSequence. Results
 * arrive in onCategoryLoaded or onListLoaded, which append to channelList and create or update one
 * adapter. isRequesting, set through setLoading, blocks new requests while one is running.
 */
package com.zalnera.androidphone.ui.category;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.util.DisplayUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.PreferencesUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.androidphone.common.ScreenUtils;
import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.androidphone.layout.template.container.TemplateContainerCallback;
import com.zalnera.androidphone.layout.template.container.TemplateContainerImpl;
import com.zalnera.androidphone.layout.template.views.CategoryFilterTemplate;
import com.zalnera.androidphone.layout.template.views.OverlapImageTemplate;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.singtoknown.detail.SensationDetailActivity;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.CategoryWebActivity;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class VipCategoryFragment extends Fragment implements AdapterView.OnItemClickListener {

    volatile ChannelLoadThread loadTask;

	private volatile ChannelLoadThread2 reloadTask;

	private View rootView;
	public PullToRefreshListView refreshView;
	PullToRefreshListView listView;
	private TextView footerText;

	ViewGroup contentView;
	View loadingView;
	View emptyView;

	TemplateContainerImpl templateContainer;
	
	boolean isLoadingMore;
	long lastRefreshTime;

	private BaseAdapter adapter;
	
	private CategoryInfo categoryInfo;
	private boolean isLongVideo;
	private String categoryType;
	


	/**
	 * Holds every page loaded so far; each adapter is handed this same list, so clearing it
	 * empties what they show.
	 */
	ArrayList<ChannelInfo> channelList = new ArrayList<ChannelInfo>();
	private int totalCount;

	/**
	 * In jijian mode, scroll-triggered loading is off and canLoadMore depends on isNoMore instead
	 * of totalCount.
	 */
	boolean isJijianShow = false;
	/**
	 * Starts at 1 and is raised after each normal page; above 1, loadData shows the loading
	 * footer. refresh resets it, but reload does not.
	 */
	int pageIndex = 1;
	/**
	 * Guard for loadData and loadMoreIfNeeded; showEmptyState leaves it set, so scroll loading
	 * stays off until refresh clears it.
	 */
	private boolean isRequesting = false;
	int loadSequence;

	String categoryKey;
	String categoryName;
	private String categoryUrl;
	int categoryId;
	
	String filterValue = null;
	
	private String pageTitle = null;

	boolean isFirstPage = true;
	Bundle extras = null;
	boolean isEasyShow = false;
	boolean isNoMore = false;
	boolean isSpecialCategory = false;
	private String picType;

	
	OverlapImageTemplate jijianTemplate;
	CategoryFilterTemplate filterTemplate;
	
	ViewGroup topButtonsView;
	ViewGroup topLogoView;
	private ViewGroup contentWrapper;
	ViewGroup filterContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root is inflated and initialized once. Category info must come first, because
		// initData reads categoryUrl. On later calls the cached root is detached from its old
		// parent, since a view that already has a parent cannot be added to a new one.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.vip_tab_content, null);
			initCategoryInfo();
			initViews();
			initData();
		}
		if (rootView.getParent() != null) {
			ViewGroup vg = (ViewGroup) rootView.getParent();
			vg.removeView(rootView);
		}
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		contentWrapper = (ViewGroup) rootView.findViewById(R.id.content_wraper);
		contentView = (ViewGroup) rootView.findViewById(R.id.content);
		filterContainer = (ViewGroup) rootView.findViewById(R.id.filter_container);
		
		topButtonsView = (ViewGroup) rootView.findViewById(R.id.top_buttons_view);
		topLogoView = (ViewGroup) rootView.findViewById(R.id.top_logo_view);
		loadingView = rootView.findViewById(R.id.category_loading);
		// The loading view stays up until a result or the empty state hides it.
		loadingView.setVisibility(View.VISIBLE);
		emptyView = rootView.findViewById(R.id.empty);
		emptyView.setVisibility(View.GONE);
		
		initListView();
		if (isEasyShow) {
			filterContainer.setVisibility(View.GONE);
			showListView();
		}

	}
	

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// The footer row and other non-ChannelInfo entries are ignored; any exception is
			// logged, not thrown.
			Object object = parent.getItemAtPosition(position);
			if (object != null && object instanceof ChannelInfo) {
				ChannelInfo info = (ChannelInfo) object;
				openDetail(info);
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(),e);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		if (templateContainer != null) {
			templateContainer.refreshAdapter();
		}
		
	}

	void showErrorToast(int errorCode) {
		if (!this.getActivity().isFinishing()) {
			// Code 4 picks its message from the current connection; code 3 always reports a
			// network error; any other code reports a data error.
			if (errorCode == 4) {
				if (!AppHelper.getInstance().isNetworkConnected(this.getActivity())) {
					Toast.makeText(this.getActivity(), R.string.network_err, 1000).show();
				} else {
					Toast.makeText(this.getActivity(), R.string.data_err, 1000).show();
				}
			} else if(errorCode == 3) {
				Toast.makeText(this.getActivity(), R.string.network_err, 1000).show();
			} else {
				Toast.makeText(this.getActivity(), R.string.data_err, 1000).show();
			}
		}
	}

	class ScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			
			// Jijian mode never loads more pages from scrolling.
			if (isJijianShow) {
				return;
			}

			loadMoreIfNeeded(view);
			
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// For category 80096, a fling is ignored before any other check.
			if (categoryId == 80096 && scrollState == SCROLL_STATE_FLING) {
				return;
			}
			
			if (isJijianShow) {
				return;
			}

			switch (scrollState) {
			// Of all the scroll states, only settling to idle checks for more data.
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				loadMoreIfNeeded(view);
				break;

			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				break;

			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				break;

			default:
				break;
			}
			
		}
	}

	private final AbsListView.OnScrollListener scrollListener = new ScrollListener();

	void loadMoreIfNeeded(AbsListView view) {
		// The pending-message check stops repeated scroll callbacks from queueing several loads
		// during the 50ms delay.
		if (isRequesting || uiHandler.hasMessages(UI_LOAD_MORE)) {
			return;
		}

		LogUtils.info("loadmore: last: " + view.getLastVisiblePosition()
						+ " , total:" + view.getCount());
		// canLoadMore returns true when nothing more should be fetched, so its negation means
		// pages remain. Example: with 40 list rows including the footer, loading starts once the
		// last visible position reaches 36.
		if (!canLoadMore()
				&& view.getLastVisiblePosition() >= (view.getCount() - 4)) {

			AccountManager.reportEvent(getActivity(), "category_list_scroll",
					categoryInfo.getName());
			Message msg = uiHandler.obtainMessage();
			msg.what = UI_LOAD_MORE;
			uiHandler.sendMessageDelayed(msg, 50);
		}
	}

	/**
	 * Message codes for uiHandler; UI_LOAD_MORE and UI_REFRESH_LIST are sent from this class.
	 */
	private static final int UI_LOAD_MORE = 8;
	private static final int UI_SWITCH_CHANGED = 9;
	private static final int UI_REFRESH_INIT = 10;
	private static final int UI_REFRESH_LIST = 11;

	final Handler uiHandler = new UiHandler(this);
	
	void openDetail(ChannelInfo item) {
		if (item == null) {
			return;
		}
		
		Intent intent = new Intent();
		// The sensation detail screen takes only the vid; the channel detail screen takes the
		// whole ChannelInfo.
		if (ScreenUtils.isSensationCategory(categoryId)) {
		  intent.setClass(getActivity(), SensationDetailActivity.class);
		  intent.putExtra("vid", item.getVid());
		} else {
		  intent.setClass(getActivity(), ChannelDetailActivity.class);
		  intent.putExtra("detail", item);
		}
		intent.putExtra("view_from", 2);
		startActivity(intent);
		
	}
	
	void showJijianTemplate(OverlapImageTemplate listener) {
		// The view held in jijianTemplate is removed first, so the same field's view isn't stacked
		// twice. The given template is then anchored bottom-right with 20dp right and 30dp bottom
		// margins.
		if (jijianTemplate != null && contentWrapper != null) {
			contentWrapper.removeView(jijianTemplate);
		}
		listener.setDoubleLine(isJijianShow);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.setMargins(0, 0, DisplayUtil.dip2px(getActivity(), 20), DisplayUtil.dip2px(getActivity(), 30));
		listener.setSwitchListener(new ToggleCallback(this));
		if (contentWrapper != null) {
			contentWrapper.addView(listener, lp);
		}
	}
	
	/**
	 * A null result returns before any view or state changes. Otherwise the page is appended,
	 * pageIndex advances, and the server's total and category type are recorded.
	 */
	void onCategoryLoaded(ChannelLoadThread info) {
		if (info == null || info.channels == null) {
			return;
		}
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		channelList.addAll(info.channels);
		pageIndex++;
		totalCount = info.total;
		categoryType = info.categoryType;
		// channelList is never null here; it is empty only when no page has yet brought items.
		if (channelList == null || channelList.isEmpty()) {
			onEmptyData();
		} else {
			// Adapter choice, checked in order: easy show with picType "0" uses the default
			// adapter; easy show with "1" uses the category adapter; a long-video category with no
			// active filter uses the category adapter; everything else uses the default adapter.
			if (isEasyShow && "0".equals(picType)) {
				showDefaultAdapter();
				LogUtils.error("pictype="+picType+",easyShow="+isEasyShow+"(slot)");
			} else if (isEasyShow && "1".equals(picType)) {
				showCategoryAdapter();
				LogUtils.error("pictype="+picType+",easyShow="+isEasyShow+"(Vertical)");
			} else if (isLongVideo && !isFilterActive()) {
				showCategoryAdapter();
				LogUtils.error("pictype="+picType+",easyShow="+isEasyShow+"(isLongVideo)"+isLongVideo);
			} else {
				showDefaultAdapter();
				LogUtils.error("pictype="+picType+",easyShow="+isEasyShow+"(isLongVideo)"+isLongVideo);
			}
			// Example: totalCount 100 with 40 held shows the remaining-count text with 100 and 60;
			// at 100 or more held, it shows the total text.
			if (channelList.size() >= totalCount) {
				footerText.setVisibility(View.VISIBLE);
				footerText.setText(getString(R.string.category_total,totalCount));
			} else {
				footerText.setVisibility(View.VISIBLE);
				footerText.setText(getString(R.string.category_last,totalCount, totalCount- channelList.size()));
			}
		}
		setLoading(false);
	}

	private void initListView() {		
		listView = (PullToRefreshListView) rootView.findViewById(R.id.listview);
		listView.setDivider(null);
		listView.setSelector(android.R.color.transparent);
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(this);
		// Pull-to-load is off because paging is driven by the scroll listener; only
		// pull-to-refresh is enabled.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
        listView.setPullAndRefreshListViewListener(new RefreshListener(this));
        
        View footerView = getActivity().getLayoutInflater().inflate(R.layout.category_list_footer, null);
        // The footer is added before the first setAdapter call, which older ListView versions
        // require; the empty CategoryAdapter is a placeholder until data arrives.
        listView.addFooterView(footerView);
        
        CategoryAdapter emptyAdapter = new CategoryAdapter(getActivity());
        listView.setAdapter(emptyAdapter);
        
        footerText = (TextView) footerView.findViewById(R.id.category_footer_text);
        footerText.setVisibility(View.GONE);
        footerProgress = footerView.findViewById(R.id.category_footer_progress);
        footerProgress.setVisibility(View.GONE);

		// The list stays hidden until showListView or showListAndNotify makes it visible.
		listView.setVisibility(View.INVISIBLE);
	}

	void openUrl(final String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		try {
			// On a mobile network, the URL is opened only through the dialog's listener; otherwise
			// it goes straight to an ACTION_VIEW intent. Failures such as
			// ActivityNotFoundException are logged.
			if(NetworkUtils.isMobileNetwork(getActivity().getApplicationContext())){
				AppHelper.showVirtualNetworkDialog(getActivity().getApplicationContext(), new UrlDialogClickListener(this, url));
			}else{
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
	}
	
	final void openCategoryWeb(String url, String title){
		if (TextUtils.isEmpty(url)) {
			return;
		}
		Intent intent = new Intent(this.getActivity().getApplicationContext(),CategoryWebActivity.class);
		// The URL and title travel to the web screen inside a new CategoryInfo under the "_type"
		// extra.
		CategoryInfo type=new CategoryInfo();
		type.url=url;
		type.setTitle(title);
		intent.putExtra("_type", type);
		intent.putExtra("view_from", 1);
		startActivity(intent);
	}


	void onListLoaded(List<ChannelInfo> list) {
		// An empty or null list returns before setLoading(false), so isRequesting keeps its
		// current value.
		if (list == null || list.isEmpty()) {
			return;
		}

		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);

		channelList.addAll(list);
		if (list == null || list.isEmpty()) {
		} else {
			// The jijian adapter is created once with 2 and then reuses the same channelList, so
			// later pages only need a notify.
			if (adapter == null) {
				listView.setPadding(0, 0, 0, 0);
				adapter = new JiJianCategoryAdapter(this.getActivity(), 2);
				((JiJianCategoryAdapter) adapter).setItems(channelList);
				listView.setDivider(getResources().getDrawable(R.color.banner_line));
				listView.setDividerHeight(1);
				listView.setAdapter(adapter);
			} else {
				((JiJianCategoryAdapter) adapter).setItems(channelList);
				adapter.notifyDataSetChanged();
			}
		}
		setLoading(false);
	}
	
	/**
	 * Clears the data and drops the adapter so the next result builds a fresh one. Unlike refresh,
	 * it keeps pageIndex and runs ChannelLoadThread2 on its own thread instead of the pool.
	 */
	final void reload(boolean showLoading) {
		footerText.setVisibility(View.GONE);
		if (showLoading) {
			loadingView.setVisibility(View.VISIBLE);
		}else{
			loadingView.setVisibility(View.GONE);
		}

		// Cleared before the new thread starts, so results from the new load are appended to an
		// empty list.
		channelList.clear();
		if (adapter != null) {
			adapter = null;
			listView.setAdapter(null);
		}
		setLoading(true);
		isNoMore = false;
		lastRefreshTime = 0;
		footerText.setVisibility(View.GONE);
		
		loadSequence++;
		reloadTask = new ChannelLoadThread2(this, loadSequence);
		reloadTask.start();
	}

	private void initData() {

		// Easy-show mode builds query params from pageTitle and shows the list directly; otherwise
		// content comes through the template container.
		if (isEasyShow) {
			extras = new Bundle();
			CategoryUtils.putQueryParams(extras, pageTitle);
			showListAndNotify();
		} else {
			loadContainer();
		}
	}

	private void loadContainer() {
		if (templateContainer == null) {
			// The container is created lazily with categoryUrl and 40, but it is restarted with
			// templateListener on every call.
			templateContainer = new CategoryTemplateContainer(this, getActivity(),categoryUrl, 40);
		}
		templateContainer.start(templateListener);
	}
	
	/**
	 * Initialized with the instance, so it already exists when onCreateView reaches loadContainer.
	 */
	TemplateContainerCallback templateListener = new TemplateListener(this);

	final void refresh() {
		channelList.clear();
		isJijianShow = false;
		if (adapter != null) {
			adapter = null;
			listView.setAdapter(null);
		}
		// isRequesting must be cleared here, or loadData would return at once. loadSequence is
		// raised here and again inside loadData, so a refresh advances it by two.
		setLoading(false);

		pageIndex = 1;
		loadSequence++;
		loadData();
	}

	final void showPlaceholderView() {
		// Visibility is checked before each set, so repeat calls cost nothing; refreshView may be
		// null.
		if (refreshView != null && refreshView.getVisibility() != View.VISIBLE) {
			refreshView.setVisibility(View.VISIBLE);
		}
		if (listView != null && listView.getVisibility() != View.GONE) {
			listView.setVisibility(View.GONE);
		}

	}
	private View footerProgress;

    final void showListView() {
        if (refreshView != null && refreshView.getVisibility() != View.GONE) {
            refreshView.setVisibility(View.GONE);
        }
        if (listView != null && listView.getVisibility() != View.VISIBLE) {
            listView.setVisibility(View.VISIBLE);
        }
    }

	final void loadData() {
		if (isRequesting) {
			return;
		}

		// For pages after the first, the footer shows a loading message while the request runs.
		if (pageIndex > 1) {
			footerText.setVisibility(View.VISIBLE);
			footerText.setText(R.string.category_loading);
		} else {
			footerText.setVisibility(View.GONE);
		}
		setLoading(true);
		// The pre-increment gives this task a sequence number newer than every load started before
		// it.
		loadTask = new ChannelLoadThread(this,++loadSequence);
		ThreadPool.add(loadTask);
	}

	// True when no further page should be requested
	private boolean canLoadMore() {
		// In normal mode this is true only when totalCount is 0 or less, or at least totalCount
		// items are held. In jijian mode it is true only once isNoMore is set.
		return (isJijianShow || channelList == null || totalCount <= 0 || channelList.size() >= totalCount)
				&& (!isJijianShow || isNoMore);
	}

	private void initCategoryInfo() {
		categoryInfo = new CategoryInfo();
		// The category is fixed: id 75099, whose match below sets isSpecialCategory, and the VIP
		// URL that loadContainer passes to the template container.
		categoryInfo.setId(75099);
		categoryInfo.setTitle("VIP尊享");
		categoryInfo.url="app://aph.ixraren.com/v4/cate/viptv";
        categoryId = categoryInfo.getId();
        categoryUrl = categoryInfo.url;

        if (categoryId == 75099) {
            isSpecialCategory = true;
        }

		isLongVideo = ScreenUtils.isLongVideoCategory(categoryId);
	}

	private boolean isFilterActive() {
		// A filter counts as active only when a value is selected and it is not "0".
		return filterTemplate != null && filterTemplate.getSelectedValue()!= null
			&& !"0".equals((filterTemplate.getSelectedValue()));
	}
	
	private void showCategoryAdapter() {
		if (adapter == null) {
			// Created on the first result and reused afterwards; a transparent divider and 6px top
			// padding are set only at creation.
			adapter = new CategoryAdapter(this.getActivity(), categoryId, 2, categoryType,isSpecialCategory);
			((CategoryAdapter)adapter).setItemClickListener(new TagClickListener(this));
			((CategoryAdapter)adapter).setChannels(channelList);
			listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
			listView.setPadding(0, 6, 0, 0);
			listView.setAdapter(adapter);
		} else {
			((CategoryAdapter)adapter).setChannels(channelList);
			adapter.notifyDataSetChanged();
		}
	}

	private void showDefaultAdapter() {
		// Category 211118 gets RadioAdapter, and all others get CategoryAdapter2; each is created
		// once and then only given the list and notified.
		if (categoryId == 211118) {
			if (adapter == null) {
				listView.setPadding(0, 0, 0, 0);
				adapter = new RadioAdapter(this.getActivity());
				((RadioAdapter) adapter).setItems(channelList);
				listView.setDivider(getResources().getDrawable(R.color.banner_line));
				listView.setDividerHeight(1);
				listView.setAdapter(adapter);
			} else {
				((RadioAdapter) adapter).setItems(channelList);
				adapter.notifyDataSetChanged();
			}
		} else {
			if (adapter == null) {
				listView.setPadding(0, 0, 0, 0);
				adapter = new CategoryAdapter2(this.getActivity(), 2, categoryType);
				((CategoryAdapter2)adapter).setChannels(channelList);
				listView.setDivider(getResources().getDrawable(R.color.banner_line));
				listView.setDividerHeight(1);
				listView.setAdapter(adapter);
			} else {
				((CategoryAdapter2)adapter).setChannels(channelList);
				adapter.notifyDataSetChanged();
			}
		}
	}

	private void showEmptyState() {
		loadingView.setVisibility(View.GONE);

		// If earlier pages already hold items, an empty page just hides the footer. Otherwise the
		// screen shows either the empty view with a connection-aware toast, or an "empty" footer
		// when online outside easy-show mode.
		if (pageIndex > 1 && !channelList.isEmpty()) {
			footerText.setVisibility(View.GONE);
		} else {
			if (!AppHelper.getInstance().isNetworkConnected(this.getActivity()) || isEasyShow) {
				emptyView.setVisibility(View.VISIBLE);
				showErrorToast(4);
			} else {
				emptyView.setVisibility(View.GONE);
				footerText.setVisibility(View.VISIBLE);
				footerText.setText(getString(R.string.category_empty));
			}
			clearAdapter();
		}
		// Leaving isRequesting set stops further scroll loads until refresh clears it.
		setLoading(true);
	}

	private void clearAdapter() {
		if (adapter != null) {
			// Any adapter type not matched above is cast to JiJianCategoryAdapter.
			if (adapter instanceof CategoryAdapter2) {
				((CategoryAdapter2)adapter).setChannels(null);
			} else if (adapter instanceof CategoryAdapter){
				((CategoryAdapter)adapter).setChannels((ArrayList<ChannelInfo>)null);
			} else if(adapter instanceof RadioAdapter) {
				((RadioAdapter)adapter).setItems(null);
			} else {
				((JiJianCategoryAdapter)adapter).setItems(null);
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * An empty result and a load error both end in the same empty state.
	 */
	final void onEmptyData() {
		showEmptyState();
	}

	final void onLoadError() {
		showEmptyState();
	}
	
	final void updateJijianState() {
        if (jijianTemplate != null) {
            jijianTemplate.setVisibility(View.VISIBLE);
			if (isJijianShow) {
				// The choice is stored per category; for id 75099 the key is
				// "is_jijian_show_pref_75099" in "cate_prefs".
				PreferencesUtils.setPreferences(getActivity(), "cate_prefs", "is_jijian_show_pref_" + categoryId, true);
			} else {
				PreferencesUtils.setPreferences(getActivity(), "cate_prefs", "is_jijian_show_pref_" + categoryId, false);
			}
            jijianTemplate.setDoubleLine(isJijianShow);
        }
	}
	
	final void hideJijian() {
		if (jijianTemplate != null) {
			jijianTemplate.setVisibility(View.GONE);
		}
	}

	/**
	 * Unlike reload, this keeps channelList, the adapter and the footer as they are, and starts a
	 * new ChannelLoadThread2.
	 */
	final void retryLoad() {
		setLoading(true);
		loadSequence++;
		reloadTask = new ChannelLoadThread2(VipCategoryFragment.this,loadSequence);
		reloadTask.start();
	}

	final void showListAndNotify() {
		listView.setVisibility(View.VISIBLE);
		// Any pending UI_REFRESH_LIST is dropped, so only one is ever queued.
		if (uiHandler.hasMessages(UI_REFRESH_LIST)) {
			uiHandler.removeMessages(UI_REFRESH_LIST);
		}
		uiHandler.sendEmptyMessage(UI_REFRESH_LIST);
	}

	/**
	 * Sets the isRequesting flag, which gates loadData and loadMoreIfNeeded.
	 */
	public void setLoading(boolean isLoading) {
		this.isRequesting = isLoading;
	}
	
}
