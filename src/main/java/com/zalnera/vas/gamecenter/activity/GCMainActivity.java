/*
 * Runs the game center's main screen: on creation it either sends a first-time user to the manual
 * screen or builds the main layout, requests the main page data and checks for an app update. The
 * fetched data drives a banner carousel that advances by itself, a header showing unread messages,
 * and a set of tabs, each a ListView whose adapter reveals items seven at a time as the user
 * scrolls. bannerHandler is the shared message queue: 100 steps the banner every 3 seconds, 11
 * reveals the next page of the current tab, and 12 opens the manual. Download callbacks redraw the
 * matching row on the current tab. The lists pageItemCounts, footerViews, listViews, adapters and
 * tabViews are appended together by addTab, so one tab index addresses all of them.
 */
package com.zalnera.vas.gamecenter.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zalnera.android.download.extend.IDownloadListener;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.imageloader.AsyncImageView;
import com.zalnera.vas.gamecenter.GCDownloadManager;
import com.zalnera.vas.gamecenter.R;
import com.zalnera.vas.gamecenter.VasBaseActivity;
import com.zalnera.vas.gamecenter.VasConfig;
import com.zalnera.vas.gamecenter.adapter.GameTypeAndListAdapter;
import com.zalnera.vas.gamecenter.async.StatisticsAsync;
import com.zalnera.vas.gamecenter.entity.GCAppUpdateData;
import com.zalnera.vas.gamecenter.entity.GCGameData;
import com.zalnera.vas.gamecenter.entity.GCMainData;
import com.zalnera.vas.gamecenter.entity.GCMsgData;
import com.zalnera.vas.gamecenter.entity.GCTabData;
import com.zalnera.vas.gamecenter.entity.GCTongJi;
import com.zalnera.vas.gamecenter.search.GCSearchActivity;
import com.zalnera.vas.gamecenter.task.GCAppUpdateTask;
import com.zalnera.vas.gamecenter.task.GCMainPageTask;
import com.zalnera.vas.gamecenter.utils.GCDataUtil;
import com.zalnera.vas.gamecenter.utils.GCGameOperateUtil;
import com.zalnera.vas.gamecenter.utils.GCMsgCenterUtil;
import com.zalnera.vas.gamecenter.utils.GCSharePerferenceUtils;
import com.zalnera.vas.gamecenter.utils.GCSharedPreferences;
import com.zalnera.vas.gamecenter.utils.HttpRequestListener;
import com.zalnera.vas.gamecenter.utils.OthersUtils;
import com.zalnera.vas.gamecenter.utils.ResizeUtil;
import com.zalnera.vas.gamecenter.utils.UpdateUtils;
import com.zalnera.vas.gamecenter.utils.VasUpdateUtils;
import com.zalnera.vas.gamecenter.widget.ChildViewPager;
import com.zalnera.vas.gamecenter.widget.ChildViewPager.OnPageChangeListener;
import com.zalnera.vas.gamecenter.widget.GCViewPageView;
import com.zalnera.vas.gamecenter.widget.GCViewPageView.OnPageChangeFun;
import com.zalnera.vas.gamecenter.widget.PagerAdapter;
import com.zalnera.vas.gamecenter.widget.SwitchPoint;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class GCMainActivity extends VasBaseActivity implements IDownloadListener,OnPageChangeFun{
	/**
	 * Compared against each tab's tabType: cate builds a category adapter with no paging footer,
	 * list a plain game list, and sortlist a game list with rank shown.
	 */
	public static final String TAB_TYPE_CATE="cate";
	public static final String TAB_TYPE_LIST="list";
	public static final String TAB_TYPE_SORTLIST="sortlist";
	private GCViewPageView viewPageView;
	View footerView;
	private List<View> footerViews = new ArrayList<View>();
	/**
	 * Replaced by bindMainData with the server's gallery list; the banner pager maps its endless
	 * positions onto this list by modulo.
	 */
	ArrayList<GCGameData> galleryList = new ArrayList<GCGameData>();
	ChildViewPager bannerPager;
	private View headerView;
	SwitchPoint bannerIndicator;
	ImageView giftImage;
	Dialog dialog;
	GCGameData openGameData;
	GCMainData mainData;
	GCTongJi tongJi;
	/**
	 * Initial tab handed to GCViewPageView when the tabs are built; the tab the user is viewing is
	 * tracked in currentTab.
	 */
	private int selectedTab=0;
	private List<View> tabViews = new ArrayList<View>();
	private List<ListView> listViews = new ArrayList<ListView>();
	private List<GameTypeAndListAdapter> adapters = new ArrayList<GameTypeAndListAdapter>();
	private ArrayList<GCMsgData> msgDataList;
	private ArrayList<GCMsgData> unreadMsgList;
	/**
	 * Captured when the activity object is constructed; onDestroy reports the seconds elapsed
	 * since then.
	 */
	private long startTime = SystemClock.elapsedRealtime();
	private View newMsgLayout;
	private View newMsgBadge;
	/**
	 * Set by onPageChange and used as the index into every per-tab list and into mainData's tab
	 * list.
	 */
	int currentTab = 0;
	PopupWindow popupWindow;
	/**
	 * Revealed item count per tab, null until bindMainData builds the tabs, which is why
	 * refreshGameItem and refreshCurrentTab check it first.
	 */
	ArrayList<Integer> pageItemCounts;
	TextView menuDownloadText;
	/**
	 * Index 0 holds the settings label and index 1 the download label, which showMenu rewrites
	 * with the current download count.
	 */
	List<String> menuTexts = new ArrayList<String>(2);

	/**
	 * Builds tab index and appends its pieces to the parallel per-tab lists, so it must be called
	 * for indexes 0, 1, 2 in order, after pageItemCounts exists and after initViews has inflated
	 * headerView.
	 */
	private void addTab(int index){
		// each tab starts with one page of 7 items
		pageItemCounts.add(7);
		View viewItem = LayoutInflater.from(this).inflate(R.layout.gc_main_listview,
				null);
		final ListView listView = (ListView) viewItem.findViewById(R.id.listItems);
		// Only the first tab carries the banner and message header.
		if(index==0){
			listView.addHeaderView(headerView);
		}

		final View tabFooter = getLayoutInflater().inflate(R.layout.gc_listfooter, null);
		tabFooter.setVisibility(View.GONE);
		// Every tab gets an entry here, category tabs included, so footerViews stays aligned with
		// the other per-tab lists.
		footerViews.add(tabFooter);
		// Category tabs never page, so only list-type tabs get a footer.
		if(!mainData.getTabList().get(index).tabType.equals(TAB_TYPE_CATE)){
			listView.addFooterView(tabFooter);
		}

		final GameTypeAndListAdapter adapter = new GameTypeAndListAdapter(this);
		// Starts with the first 7 items, or fewer if the tab has less data.
		adapter.setGameList(getListViewDatas(index));
		// A tabType matching none of the three constants leaves the adapter's type and rank at
		// their defaults.
		if(mainData.getTabList().get(index).tabType.equals(TAB_TYPE_CATE)){
			adapter.setType(true);
		}else if(mainData.getTabList().get(index).tabType.equals(TAB_TYPE_LIST)){
			adapter.setType(false);
			adapter.setRank(false);
		}else if(mainData.getTabList().get(index).tabType.equals(TAB_TYPE_SORTLIST)){
			adapter.setType(false);
			adapter.setRank(true);
		}

		adapter.setiDownloadListener(this);
		listView.setAdapter(adapter);
		listView
		.setOnScrollListener(new OnScrollListener() {

			// Uses currentTab rather than index because only the visible tab can scroll. Example
			// with 20 items: the count is 7, scrolling to the end makes it 14, the footer shows,
			// and message 11 runs 500 ms later to call refreshCurrentTab, which displays 14; the
			// next end raises it to 21, which is at least 20, so the footer is removed.
			@Override
			public void onScrollStateChanged(AbsListView view,
					int scrollState) {
				// load the next page once the end of the list is reached
				if(lastVisiblePosition >= adapter.getCount() &&
						pageItemCounts.get(currentTab)<mainData.getTabList().get(currentTab).dataList.size()){
					pageItemCounts.set(currentTab,pageItemCounts.get(currentTab)+ 7);
					footerViews.get(currentTab).setVisibility(View.VISIBLE);
					bannerHandler.sendEmptyMessageDelayed(11,500L);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// Subtracts header and footer rows so the value can be compared with the adapter
				// count; for example first visible 0, 9 visible, one header and one footer gives
				// 7.
				lastVisiblePosition = firstVisibleItem + visibleItemCount - listView.getFooterViewsCount() - listView.getHeaderViewsCount(); // 不计算footerview
			}
		});
		listViews.add(listView);
		adapters.add(adapter);
		tabViews.add(viewItem);

	}

	/**
	 * One field shared by the scroll listeners of every tab, holding the value from the most
	 * recent onScroll.
	 */
	int lastVisiblePosition = 0;
	/**
	 * index is a download task id; GCDataUtil.indexOfDownload locates that game in the current
	 * tab's full data list and only that row is redrawn, and a negative result means the game is
	 * not on this tab. Category tabs are skipped.
	 */
	private void refreshGameItem(int index){
		if(pageItemCounts!=null&&!mainData.getTabList().get(currentTab).tabType.equals(TAB_TYPE_CATE)){
			int gameIndex = GCDataUtil.indexOfDownload(activity,
					mainData.getTabList().get(currentTab).dataList,index);
			LogUtils.error("--------------------index"+gameIndex);
			if(gameIndex>= 0){
				adapters.get(currentTab).refreshItem(listViews.get(currentTab),gameIndex);
			}
		}
	}

	/**
	 * With 3 downloads counted the label becomes the download string followed by "(3)"; with none
	 * it is the plain string.
	 */
	private String getDownloadManagerMenuText() {

		int count = GCDataUtil.getDownloadCount(context);
		if (count > 0) {

			return getResources().getString(R.string.gc_main_menu_download) +
				"(" + count + ")";
		} else {
			return getResources().getString(R.string.gc_main_menu_download);
		}
	}

	/**
	 * Copies the first pageItemCounts[index] games, capped by the data size; a count of 14 with 10
	 * games yields all 10.
	 */
	private ArrayList<GCGameData> getListViewDatas(int index) {
		ArrayList<GCGameData> listData = new ArrayList<GCGameData>();
		for(int i=0;i<pageItemCounts.get(index)&&mainData.getTabList().get(index).dataList.size()>i;i++){
			listData.add(mainData.getTabList().get(index).dataList.get(i));
		}
		return listData;
	}


	/**
	 * Runs on the main thread, so its cases may touch views directly; onDestroy clears every
	 * pending message.
	 */
	Handler bannerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// advance the banner and schedule the next step
				case 100:
					// Each step reschedules itself, so the chain keeps running until autoScroll is
					// cleared by a touch or the messages are removed.
					if (autoScroll) {
						bannerPager.setCurrentItem(bannerPager
						.getCurrentItem() + 1);
						bannerHandler.sendEmptyMessageDelayed(
								100,
								3000L);
					}
					break;
				// show the next page of the current tab
				case 11:
					refreshCurrentTab();
					break;
				case 12:
					startActivity(new Intent(context,GCManualActivity.class));
					break;
			}

		}
	};

	/**
	 * getCount reports Integer.MAX_VALUE so the banner can be swiped forward almost without end,
	 * and each position maps to a gallery item by modulo.
	 */
	private PagerAdapter bannerAdapter = new PagerAdapter() {

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object) % galleryList.size();
		}

		@Override
		public int getCount() {
			return galleryList == null ? 0 : Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View bannerItem = getLayoutInflater().inflate(
					R.layout.gc_main_banner_item, null);
			AsyncImageView asyncImageView = (AsyncImageView) bannerItem
					.findViewById(R.id.gameBannerItemImage);
			// With 3 banners, position 7 shows item 7 % 3 = 1.
			final GCGameData GCGameData = galleryList.get(position
					% galleryList.size());
			asyncImageView
					.setImageUrl(OthersUtils.createDisplayOptions(
							activity, R.drawable.banner_loadingdefultimage),
							GCGameData.iconUrl);

			container.addView(bannerItem);
			bannerItem.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// A gameType that does not parse stays -1, which matches no case, so the tap
					// does nothing.
					int type = -1;
					try {
						type = Integer.parseInt(GCGameData.gameType);
					} catch (Exception e) {
					}
					switch (type) {
					// Type 1 opens the game detail page and type 0 the message detail page, both
					// only when the network is available.
					case 1:
						if(isNetworkAvalable()){
							GCGameDetailActivity.start(GCMainActivity.this,
									GCGameData.gameId, GCGameData.detailUrl,
									GCGameData.title);
						}else{
							return;
						}
						break;
					case 0:
						if(isNetworkAvalable()){
							GCMessageDetailActivity.start(GCMainActivity.this,
								GCGameData.messageId, null, GCGameData.title);
						}else{
							return;
						}
						break;
					// getPackageInfo throws when the package is not installed, so the catch block
					// handles that case: install a valid downloaded APK, otherwise report a
					// download already in progress, otherwise start a new download if
					// GCGameOperateUtil allows it.
					case 2:
						PackageInfo packageInfo = null;
						try{
							packageInfo = getPackageManager().
								getPackageInfo(GCGameData.apkPackage,PackageManager.GET_ACTIVITIES);
							if(packageInfo!=null){
								GCGameOperateUtil.launchGame(GCMainActivity.this,GCGameData.apkPackage);
								}
						}catch(Exception e){
							if(UpdateUtils.isValidApkArchive(GCMainActivity.this,GCGameData.gameId)){
								GCGameOperateUtil.installDownloadedGame(GCMainActivity.this,
								GCGameData.gameId,GCGameData.apkPath);
							}else if(GCDownloadManager.getTask2(GCMainActivity.this, GCGameData.gameId)!=null){
								showToast(R.string.gc_game_downloading);
							}else{
								GCGameData nameData = GCGameOperateUtil.copyNameField(GCGameData);
								if(GCGameOperateUtil.canStartDownload(context,
							    	nameData)){
									showToast(R.string.gc_game_start_download);
							    	GCGameOperateUtil.startDownload(context,nameData,GCMainActivity.this);
								}
							}
						}
						break;
					}

					if (!isNetworkAvalable()) {
						return;
					}

				}
			});
			// add ontouch for parent touch
			bannerItem.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Pauses auto scrolling while the finger is down and resumes 3 seconds after
					// release, removing pending steps first so only one step is queued; returning
					// false lets the click listener still fire.
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_OUTSIDE:
						bannerHandler.removeMessages(100);
						autoScroll = true;
						bannerHandler.sendEmptyMessageDelayed(
								100,
								3000L);
						break;
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_MOVE:
						autoScroll = false;
						bannerHandler.removeMessages(100);
						break;
					}
					return false;
				}
			});
			return bannerItem;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	};

	/**
	 * Acts on openGameData through the mainActivity field and always dismisses the dialog at the
	 * end. Unlike the banner click, it checks the network once before handling any type.
	 */
	static class OpenGameClickListener implements OnClickListener {
		GCMainActivity mainActivity;


		@Override
		public void onClick(View view) {
			if(!mainActivity.isNetworkAvalable()){
				return;
			}
			PackageInfo packageInfo = null;
			GCGameData GCGameData = mainActivity.openGameData;
			int type = -1;
			try {
				type = Integer.parseInt(GCGameData.gameType);
			} catch (Exception e) {
			}
			switch (type) {
			// If the game is installed or a valid APK is already downloaded, it only reports that
			// the game exists; otherwise it starts a download when allowed.
			case 2:
				GCGameData nameData = GCGameOperateUtil.copyNameField(GCGameData);
				if (nameData.apkPackage != null) {
					try {
						packageInfo = mainActivity.getPackageManager()
								.getPackageInfo(nameData.apkPackage,
										PackageManager.GET_ACTIVITIES);
					} catch (PackageManager.NameNotFoundException e) {
					}
				}
				if (packageInfo != null) {
					mainActivity.showToast(R.string.gc_game_existed);
				} else {
					if(UpdateUtils.isValidApkArchive(mainActivity,GCGameData.gameId)){
						mainActivity.showToast(R.string.gc_game_existed);
					} else if (GCGameOperateUtil.canStartDownload(mainActivity.context,
					    	nameData)) {
						mainActivity.showToast(R.string.gc_game_start_download);
					    GCGameOperateUtil.startDownload(mainActivity.context,nameData,mainActivity);
					}
				}
				break;

			case 0:
				GCMessageDetailActivity.start(mainActivity,
						GCGameData.messageId, null, GCGameData.title);
				break;

			case 1:
				GCGameDetailActivity.start(mainActivity, GCGameData.gameId,
						GCGameData.bannerUrl, GCGameData.title);
				break;
			}
			mainActivity.dialog.dismiss();
		}
	};
	/**
	 * Only dismisses the dialog held by mainActivity.
	 */
	static class DismissClickListener implements OnClickListener {
		GCMainActivity mainActivity;

		@Override
		public void onClick(View view) {
			mainActivity.dialog.dismiss();
		}
	};

	/**
	 * Downloads openGameData's game when GCGameOperateUtil allows it, then dismisses the dialog in
	 * either case.
	 */
	static class StartDownloadClickListener implements OnClickListener {
		GCMainActivity mainActivity;

		@Override
		public void onClick(View view) {
			GCGameData nameData = GCGameOperateUtil.copyNameField(mainActivity.openGameData);
			if (GCGameOperateUtil.canStartDownload(mainActivity.context, nameData)) {
				GCGameOperateUtil.startDownload(mainActivity.context, nameData, mainActivity);
			}
			mainActivity.dialog.dismiss();
		}
	};

	/**
	 * Sets the image height to width * 220 / 410, so a width of 410 gives 220 and 820 gives 440.
	 * It reads the measured width, so it gives 0 if run before layout.
	 */
	static class ImageHeightAdjuster implements Runnable {
		private AsyncImageView image;

		@Override
		public void run() {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image
					.getLayoutParams();
			int width = image.getMeasuredWidth();
			layoutParams.height = width * 220 / 410;
			image.setLayoutParams(layoutParams);
		}
	};

	/**
	 * Static, so the flag is shared by every instance of this activity; message 100 only advances
	 * the banner while it is true.
	 */
	static boolean autoScroll = false;

	/**
	 * Must run after setContentView and before bindMainData, because it creates headerView and
	 * bannerPager, which addTab and the banner setup use.
	 */
	private void initViews() {
		// The login entry is hidden until the app has been initialized.
		if(!VasConfig.appInitialized){
			findViewById(R.id.gc_main_login).setVisibility(View.GONE);
		}
		menuTexts.add(getResources().getString(R.string.gc_main_menu_setting));
		menuTexts.add(getResources().getString(R.string.gc_main_menu_download));

		topBar.getTitleView().setText(R.string.gc_main_title);
		topBar.getRightView().setVisibility(View.VISIBLE);
		topBar.findViewById(R.id.gc_main_login).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GCLoginActivity.class);
				startActivity(intent);
			}
		});
		
		findViewById(R.id.gc_main_search)
		.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (tongJi != null) {
					Intent intent = new Intent(context, GCSearchActivity.class);
					startActivity(intent);
					StatisticsAsync.sendAsync(activity,tongJi.searchUrl);
				}
			}
		});
		findViewById(R.id.gc_main_more)
		.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showMenu();
			}
		});

		giftImage = ((ImageView) findViewById(R.id.gc_main_gift));
		giftImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (tongJi != null) {
					giftImage.setImageResource(R.drawable.gc_main_gift);
					GCGameAllGiftActivity.start(GCMainActivity.this, tongJi.giftUrl);
					StatisticsAsync.sendAsync(activity,tongJi.giftClickUrl);
				}
			}
		});

		// Tapping the empty view retries loadMainData.
		emptyView = findViewById(R.id.gc_empty_view);
		emptyView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							loadMainData();
						}
					});

		((ImageView)findViewById(R.id.gc_empty_view_image)).setImageResource(R.drawable.gc_empty_network);
		((TextView)findViewById(R.id.gc_empty_view_text)).setText(getString("gc_network_empty"));
		LayoutInflater layoutInflater = getLayoutInflater();
		footerView = layoutInflater.inflate(R.layout.gc_listfooter,
				null);
		footerView.setVisibility(View.GONE);
		headerView = LayoutInflater.from(this).inflate(
				R.layout.gc_main_list_head, null);

		LinearLayout bannerLayout = (LinearLayout) headerView
				.findViewById(R.id.gameBannerLayout);

		bannerPager = new ChildViewPager(this);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int mWidth = metric.widthPixels;
		// The banner is as wide as the screen and 7/18 of that tall; 1080 pixels wide gives 420
		// high.
		bannerPager.setLayoutParams(new LayoutParams(
				mWidth,
				mWidth * 7 / 18));

		bannerLayout.addView(bannerPager);

		bannerIndicator = (SwitchPoint) headerView
				.findViewById(R.id.gameBannerSwitch);
		bannerPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Stops the parent list from intercepting the touch, so horizontal swipes stay
				// with the banner.
				bannerPager.getParent().requestDisallowInterceptTouchEvent(true);
				if(galleryList != null && galleryList.size() > 0)
					bannerIndicator.setSelectedSwitchBtn(position%galleryList.size());

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		bannerPager.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
					bannerHandler.removeMessages(100);
					autoScroll = true;
					bannerHandler.sendEmptyMessageDelayed(
							100,
							3000L);
					break;
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					autoScroll = false;
					bannerHandler.removeMessages(100);
					break;
				}
				return false;
			}
		});

	}

	/**
	 * Shows the empty view when offline; otherwise shows the loading view and requests the main
	 * page, binding the result on success and showing the empty view on failure.
	 */
	final void loadMainData(){

		if (!isNetworkAvalable()) {
			showEmptyView();
		}else{
			emptyView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			GCMainPageTask mainTask = new GCMainPageTask();
			mainTask.requestAsyncResponse(activity, new HttpRequestListener() {

				@Override
				public void onSuccess(Object data) {
					mainData = (GCMainData) data;
					bindMainData();
				}

				@Override
				public void onFailure(Object reason) {
					showEmptyView();
				}
			});
		}

	}

	/**
	 * Fills the screen from mainData in order: statistics, open-game entry, banner, messages, then
	 * tabs. The tab section adds new views and per-tab entries each time it runs.
	 */
	final void bindMainData(){
		emptyView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);

		if(mainData != null){
			msgDataList = mainData.getGcMsgDataList();
			tongJi = mainData.getMoreTongJi();
			// Before the app is initialized, reports whether logging is enabled or disabled.
			if(!VasConfig.appInitialized&&tongJi!=null){
				if(VasConfig.logEnabled){
					StatisticsAsync.sendAsync(activity,tongJi.enabledUrl);
				}else{
					StatisticsAsync.sendAsync(activity,tongJi.disabledUrl);
				}
			}
			// The first open-game entry becomes openGameData, and the gift icon switches to its
			// new variant when GCSharedPreferences reports a new day.
			if(mainData.getGcOpenGameDataList()!=null&&
				mainData.getGcOpenGameDataList().size()>0){
				openGameData = mainData.getGcOpenGameDataList().get(0);
				if(GCSharedPreferences.isNewDay(activity)){
					giftImage.setImageResource(R.drawable.gc_main_gift_new);
				}
			}
			galleryList = mainData.getGcGalleryDataList();
			// The banner starts only with a non-empty gallery, and its first automatic step comes
			// 3 seconds after binding.
			if (galleryList != null && galleryList.size() > 0) {
				bannerIndicator.addPoints(galleryList.size(),R.drawable.gc_banner_sel,
						ResizeUtil.getScaledSize(activity, 10),
						ResizeUtil.getScaledSize(activity, 10));
				bannerIndicator.setSelectedSwitchBtn(0);
				bannerPager.setCurrentItem(0);
				autoScroll = true;
				bannerHandler.sendEmptyMessageDelayed(
						100,
						3000L);
				bannerPager.setAdapter(bannerAdapter);
				bannerAdapter.notifyDataSetChanged();
			}

			updateMsgData();

			if(mainData.getTabList()!=null&&mainData.getTabList().size()>0){
				// Created empty before the loop because addTab appends one count per tab.
				pageItemCounts = new ArrayList<Integer>(mainData.getTabList().size());
				ArrayList<String> tabList = new ArrayList<String>();
				for(int i=0;i<mainData.getTabList().size();i++){
					tabList.add(mainData.getTabList().get(i).tabName);
					addTab(i);
				}
				viewPageView = new GCViewPageView(activity,tabList,selectedTab);
				((ViewGroup)findViewById(R.id.gameMainContent)).addView(viewPageView);
				viewPageView.setViewPage(tabViews);
				viewPageView.setOnPageChangeFun(this);
			}
		}

	}

	/**
	 * Recomputes the unread list from the message data; onResume calls it too, so the header
	 * updates after returning from the message center.
	 */
	private void updateMsgData(){
		if(mainData!=null&&mainData.getGcMsgDataList()!=null){
			unreadMsgList = GCMsgCenterUtil.filterUnreadMessages(activity,
					mainData.getGcMsgDataList());
			updateNewMsgView();
		}
	}

	/**
	 * The header views are found and sized only on the first call that has unread messages; later
	 * calls refresh the badge, icon and title.
	 */
	private void updateNewMsgView() {
		if (unreadMsgList != null && unreadMsgList.size() > 0) {
			if(newMsgLayout == null || newMsgBadge == null){

				newMsgBadge = headerView
						.findViewById(R.id.gameBannerNewBadge);
				newMsgLayout = headerView.findViewById(
						R.id.gameBannerNewMessage);

				AsyncImageView newMessageIcon = (AsyncImageView) headerView.findViewById(
						R.id.gameMessageIcon);

				RelativeLayout.LayoutParams layoutParams = (LayoutParams) newMessageIcon.getLayoutParams();
				layoutParams.width =ResizeUtil.getScaledSize(activity, 67);
				layoutParams.height = ResizeUtil.getScaledSize(activity,67);
				newMessageIcon.setLayoutParams(layoutParams);

				layoutParams = (LayoutParams) newMsgLayout.getLayoutParams();
				layoutParams.width = ResizeUtil.getScaledSize(activity, 400);
				layoutParams.height = ResizeUtil.getScaledSize(activity, 80);
				newMsgLayout.setLayoutParams(layoutParams);
				newMsgLayout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity,
								GCMessageCenterActivity.class);
						intent.putExtra("data", mainData.getGcMsgDataList());
						startActivity(intent);
						if(mainData.getMoreTongJi()!=null){
							StatisticsAsync.sendAsync(activity,
									mainData.getMoreTongJi().msgUrl);
						}
					}
				});
			}


			newMsgBadge.setVisibility(View.VISIBLE);
			AsyncImageView messageIcon = (AsyncImageView) headerView
					.findViewById(R.id.gameMessageIcon);
			messageIcon.setImageUrl(OthersUtils.createDisplayOptions(
					activity, R.drawable.gc_msg_default),
					unreadMsgList.get(0).icon);

			((TextView) headerView.findViewById(R.id.gameMainMessageTitle))
					.setText(getString("gc_main_msg_new",unreadMsgList.size()));
		} else {
			// With no unread messages only the badge is hidden.
			if (newMsgBadge != null) {
				newMsgBadge.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Keeps the footer attached only while more items remain, then reloads the revealed slice and
	 * hides the footer. It does nothing before the tabs exist, which covers onResume on a fresh
	 * start.
	 */
	final void refreshCurrentTab(){
		if(mainData != null&&mainData.getTabList()!=null&&pageItemCounts!=null){
			// Example with 20 items: a count of 21 removes the footer, while 14 re-adds it if it
			// was removed.
			if(pageItemCounts.get(currentTab)>=mainData.getTabList().get(currentTab).dataList.size()){
				listViews.get(currentTab).removeFooterView(footerViews.get(currentTab));
			}else{
				if(listViews.get(currentTab).getFooterViewsCount()==0){
					listViews.get(currentTab).addFooterView(footerViews.get(currentTab));
				}
			}
			adapters.get(currentTab).setGameList(getListViewDatas(currentTab));
			adapters.get(currentTab).notifyDataSetChanged();
			footerViews.get(currentTab).setVisibility(View.GONE);
		}
	}


	final void showEmptyView(){
		emptyView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
	}

	/**
	 * Hands a non-null update result to VasUpdateUtils along with 10001; a failure is ignored.
	 */
	private void checkAppUpdate(){
		GCAppUpdateTask task = new GCAppUpdateTask(this);

		task.requestAsyncResponse(this,new HttpRequestListener(){

			@Override
			public void onSuccess(Object o) {
				GCAppUpdateData appUpdateData = (GCAppUpdateData) o;
				if(appUpdateData!=null){
					(new VasUpdateUtils(GCMainActivity.this)).handleUpdateCheck(appUpdateData,10001);
				}
			}

			@Override
			public void onFailure(Object o) {

			}
		});
	}

	/**
	 * Deleted tasks cause no redraw.
	 */
	@Override
	public void onDelete(int taskId) {

	}

	@Override
	public void onBackPressed() {
		// Back goes through the base class's exit() instead of the default finish.
		exit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The main screen is built when the app is initialized or this is not the first launch;
		// otherwise logging is enabled, the manual is opened and this activity finishes.
		if( VasConfig.appInitialized ||
				!GCSharePerferenceUtils.isFirstIn(context)){
			setContentView(R.layout.gc_main);
			initViews();
			loadMainData();
			checkAppUpdate();
		}else{
			VasConfig.logEnabled = true;
			startActivity(new Intent(context,GCManualActivity.class));
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// A placeholder item makes the menu key trigger onMenuOpened.
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onFailure(int taskId, int reason) {
		LogUtils.error("--------------------onFailure");
		// Download callbacks all redraw the row of the affected game on the current tab.
		refreshGameItem(taskId);
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// Shows the custom popup and returns false so the system menu panel does not open.
		showMenu();
		return false;
	}

	@Override
	public void onPageChange(int page){
		// Switches the per-tab lists to the new page and reports the tab's appShow statistics URL.
		currentTab = page;
		StatisticsAsync.sendAsync(activity,mainData.getTabList().get(page).appShow);
	}

	@Override
	public void onPause(int taskId) {
		LogUtils.error("--------------------onPause");
		refreshGameItem(taskId);

	}

	@Override
	public void onProgress(int taskId, float write, float total) {
		LogUtils.error("--------------------progress");
		// Called for each progress event, so the row's progress redraws as the download advances.
		refreshGameItem(taskId);
	}

	@Override
	protected void onResume() {
		JPushInterface.onResume(this);
		super.onResume();
		// Redraws the current tab so download states changed elsewhere appear, then refreshes
		// unread messages.
		refreshCurrentTab();
		updateMsgData();
	}

	@Override
	public void onStart(int taskId) {
		LogUtils.error("--------------------onStart");
		refreshGameItem(taskId);
	}
	@Override
	protected void onDestroy() {
		if(mainData!=null&&mainData.getMoreTongJi()!=null){
			// Elapsed whole seconds since startTime, appended as etm; 95,400 ms gives 95.
			int time = (int) ((SystemClock.elapsedRealtime() - startTime)/1000);
			StatisticsAsync.sendAsync(activity,mainData.getMoreTongJi().exitUrl+"&etm="+time);
		}
		// Drops pending banner steps and page reveals so none runs against a destroyed activity.
		bannerHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onSuccess(int taskId) {
		LogUtils.error("--------------------onSuccess");
		refreshGameItem(taskId);
	}

	@Override
	public void onTaskAdd(int taskId) {
		// A new task refreshes the whole current tab rather than one row.
		refreshCurrentTab();
	}

	/**
	 * The first call builds the popup; later calls reuse it and only refresh the download label
	 * with the current count.
	 */
	public void showMenu() {
		if(popupWindow!=null&&menuDownloadText!=null){
			menuTexts.set(1, getDownloadManagerMenuText());
			menuDownloadText.setText(menuTexts.get(1));
			popupWindow.showAsDropDown(topBar.getRightMoreView(), 0, 0);
			
		}else{
			menuTexts.set(1, getDownloadManagerMenuText());
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View popupView = inflater
					.inflate(R.layout.gc_main_menu, null);

			// menu
			TextView settingText = (TextView) popupView
					.findViewById(R.id.gcMainMenuSetting);
			settingText.setText(menuTexts.get(0));
			menuDownloadText = (TextView) popupView
					.findViewById(R.id.gcMainMenuDownload);
			menuDownloadText.setText(menuTexts.get(1));

			settingText.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(popupWindow!=null)
					{
						popupWindow.dismiss();
					}
					Intent intent = new Intent(context,GCSettingActivity.class);
					startActivity(intent);
				}
			});

			menuDownloadText.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(popupWindow!=null)
					{
						popupWindow.dismiss();
					}
					startActivity(new Intent(context,
							GCDownloadActivity.class));
					if(tongJi!=null){
						StatisticsAsync.sendAsync(context,tongJi.downloadUrl);
					}

				}
			});


			// 创建PopupWindow
			popupWindow = new PopupWindow(popupView,
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, true);

			// PopupWindow needs a background drawable for outside touches to dismiss it, which
			// setOutsideTouchable relies on.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setFocusable(true);

			popupWindow.setOutsideTouchable(true);
			popupView.setFocusableInTouchMode(true);

			// With the popup focused, the menu key dismisses it, so that key toggles the menu.
			popupView.setOnKeyListener(new OnKeyListener() {

				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {

					if (keyCode == KeyEvent.KEYCODE_MENU) {
						if(popupWindow!=null)
						{
							popupWindow.dismiss();
						}
						return true;
					}

					return false;
				}
			});

			popupWindow.showAsDropDown(topBar.getRightMoreView(), 0, 0);
		}
	}


}
