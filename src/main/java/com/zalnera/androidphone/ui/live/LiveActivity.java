/*
 * Screen for browsing live programs by category, with a small radio player. onCreate reads the
 * category id and title from the intent, builds the list, date bar and player fragment, and starts
 * a template container. applyCategory turns the category id into a LiveTabSpec and shows or hides
 * the date bar. It then calls resetList, which clears the lists and adapters and calls loadData.
 * loadData cancels any running loadTask and queues a new one on ThreadPool, picked by the spec's
 * type. The loading flag, liveItems, stations and the three adapters are shared between these
 * steps and the helper objects built with this activity. liveItems and stations must exist before
 * resetList runs.
 */
package com.zalnera.androidphone.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.database.LiveProgramStore;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.android.data.model.section.SectionCategory;
import com.zalnera.android.data.model.section.SectionItem;
import com.zalnera.android.network.DateUtils;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.android.util.ViewUtils;
import com.zalnera.androidphone.layout.MediaControllerBase;
import com.zalnera.androidphone.layout.VideoPlayerFragment;
import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;
import com.zalnera.androidphone.layout.template.container.TemplateContainerCallback;
import com.zalnera.androidphone.layout.template.container.TemplateContainerImpl;
import com.zalnera.androidphone.layout.template.views.CategoryFilterTemplate;
import com.zalnera.androidphone.ui.download.DownloadConfigHelper;
import com.zalnera.androidphone.ui.ms.dmc.DMCRenderListPopup;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 直播列表页
 */
public class LiveActivity extends FragmentActivity {

	private View dateDownLine;

	private final int pageSize = 32; // page size
	PullToRefreshListView liveListView;
	public View radioStationPlayer;
	public PullToRefreshListView refreshListView;

	ViewGroup recommendContainer;
	private View otherContainer;
	ViewGroup tabContainer;
	ViewGroup topButtonsView;

	private View tabDownLine;

	View progressBar;
	private TextView titleView;
	Boolean autoRefresh = false;

	LiveTabSpec liveRequest;

	private RadioGroup dateRadioGroup;
	private DateTabsController dateBarController;

	View emptyView;
	View containerEmpty;

	boolean firstLoad = true;

	ArrayList<LiveVideo> liveItems;
	ArrayList<SectionItem> stations;

	String currentDate;

	LiveProgramStore database;

	private Intent intent;

	public String categoryId = null;
	private String title = "";

	/**
	 * While true, resetList keeps the current lists and adapters, and loadData leaves the progress
	 * bar alone. showError sets it back to false.
	 */
	boolean loading = false;
	/**
	 * Holds at most one task reference. Each loadData cancels the previous task before replacing
	 * it, and onDestroy cancels the last one.
	 */
	CancellableTask loadTask;
	private DMCRenderListPopup renderPopup;
	LiveListAdapter liveAdapter;

	LiveCenterAdapter centerAdapter;

	RadioStationAdapter radioStationAdapter;
	LiveListFooter footerHelper;

	VideoPlayerFragment playerFragment;

	private View radioPlayerClose;

	/**
	 * onDestroy removes all its pending callbacks and messages, so none of them run after the
	 * activity is gone.
	 */
	final Handler handler = new LiveResultHandler(this);

	final AbsListView.OnScrollListener scrollListener = new LiveScrollListener(this);

	CategoryFilterTemplate categoryFilter;

	TemplateContainerImpl templateContainer;

	TemplateContainerCallback templateListener = new LiveTemplateCallback(this);

	private final VideoPlayerFragment.Callback playerCallback = new LivePlayerCallback(this);

	public final AdapterView.OnItemClickListener itemClickListener = new LiveItemClickListener(this);

	/**
	 * Keeps only programs whose start and end are not on the same day, then sorts them by
	 * SectionItem's natural order. Returns a new list and leaves the input unchanged; empty
	 * input gives an empty list.
	 */
	public static ArrayList<SectionItem> filterOtherDays(ArrayList<SectionItem> items) {
		ArrayList<SectionItem> filteredItems = new ArrayList<SectionItem>();
		for (SectionItem item : items) {
			Boolean isInSameDay = DateUtils.isInSameDay(item.getStartTime(), item.getEndTime());
			if (!isInSameDay) {
				filteredItems.add(item);
			}
		}
		Collections.sort(filteredItems);
		return filteredItems;
	}

	/**
	 * Ids "100" and "104" reset the date bar to its default and show it with its divider line. Ids
	 * "101" to "103" hide the bar. For example, "101" gives a satellite spec and no date bar. An
	 * unknown id leaves liveRequest as it was, and if that is null, resetList only clears the
	 * screen.
	 */
	final void applyCategory() {
		// The divider is hidden first, so only the branches that show the date bar turn it back
		// on.
		dateDownLine.setVisibility(View.GONE);
		stopPlayer();
		if ("100".equals(categoryId)) { // 体育-
			liveRequest = new LiveTabSpec(LiveTvType.SPORTS_TV_TYPE);
			ViewUtils.resetRadioGroup(dateRadioGroup);
			ViewUtils.showView(dateRadioGroup);
			dateDownLine.setVisibility(View.VISIBLE);
		} else if ("101".equals(categoryId)) {
			ViewUtils.dismissView(dateRadioGroup);
			liveRequest = new LiveTabSpec(LiveTvType.SATELLITE_TV_TYPE);
		} else if ("102".equals(categoryId)) {
			ViewUtils.dismissView(dateRadioGroup);
			liveRequest = new LiveTabSpec(LiveTvType.CITY_TV_TYPE);
		} else if ("103".equals(categoryId)) {
			liveRequest = new LiveTabSpec(LiveTvType.RADIO_STATION);
			ViewUtils.dismissView(dateRadioGroup);
		} else if ("104".equals(categoryId)) {
			liveRequest = new LiveTabSpec(LiveTvType.GAME_TV_TYPE);
			ViewUtils.resetRadioGroup(dateRadioGroup);
			ViewUtils.showView(dateRadioGroup);
			dateDownLine.setVisibility(View.VISIBLE);
		}
		resetList();
	}

	/**
	 * component-control functions
	 */

	/** 重置列表并重新加载 */
	final void resetList() {
		// A load in flight keeps its lists and adapters. The page is still reset and loadData
		// still replaces the task.
		if (!loading) {
			liveItems.clear();
			stations.clear();
			if (liveAdapter != null) {
				liveAdapter = null;
			}
			if (centerAdapter != null) {
				centerAdapter = null;
			}
			if (radioStationAdapter != null) {
				radioStationAdapter = null;
			}
			liveListView.setAdapter(null);
			// The footer is removed only when one was added, so the call is skipped on a list that
			// never had one.
			if (liveListView.getFooterViewsCount() > 0) {
				liveListView.removeFooterView(footerHelper.getFooterView());
			}
		}

		if (liveRequest != null) {
			// Starting again from page 1 makes the new load fetch the first page instead of
			// continuing the old one.
			liveRequest.setPage(1);
			loadData();
		}
	}

	/**
	 * 停止收音机播放界面
	 */
	final void stopPlayer() {
		// The radio player view is hidden only when a player fragment exists, after its playback
		// tracking is stopped.
		if (playerFragment != null) {
			playerFragment.stopPlaybackTracking();
			if (radioStationPlayer != null) {
				radioStationPlayer.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * load data
	 */

	// 全部节目动态加载
	private void loadData() {
		// 打开loading标签
		if (!ViewUtils.isVisible(progressBar) && !loading) {
			ViewUtils.showView(progressBar);
			emptyView.setVisibility(View.GONE);
			liveListView.setVisibility(View.GONE);
		}

		// With no network, error code 6 shows the network toast and no task is started.
		if (!NetworkUtils.isNetworkAvailable(this)) { // 没网提示
			showError(6);
		} else {
			// Satellite, city and radio types load with LiveListLoadTask. Sports and game use
			// LiveSectionLoadTask with their matching section category. Every branch cancels the
			// old task before queuing the new one. An unlisted type does nothing, which leaves the
			// spinner showing.
			switch (liveRequest.getType()) {
			case SATELLITE_TV_TYPE: // 卫视直播
				CancellableTask.cancelTask(loadTask);
				loadTask = new LiveListLoadTask(this);
				ThreadPool.add(loadTask);
				break;
			case CITY_TV_TYPE: // 城市直播
				CancellableTask.cancelTask(loadTask);
				loadTask = new LiveListLoadTask(this);
				ThreadPool.add(loadTask);
				break;
			case SPORTS_TV_TYPE: // 体育直播
				CancellableTask.cancelTask(loadTask);
				loadTask = new LiveSectionLoadTask(this, SectionCategory.sports());
				ThreadPool.add(loadTask);
				break;
			case GAME_TV_TYPE: // 游戏直播
				CancellableTask.cancelTask(loadTask);
				loadTask = new LiveSectionLoadTask(this, SectionCategory.game());
				ThreadPool.add(loadTask);
				break;
			case RADIO_STATION: // FM直播
				CancellableTask.cancelTask(loadTask);
				loadTask = new LiveListLoadTask(this);
				ThreadPool.add(loadTask);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 显示错误信息
	 * 
	 * @param error
	 *            错误编码
	 */
	void showError(int error) {
		// Only an active load has its adapter cleared and its pull-refresh stopped. The empty view
		// and list are shown in every case.
		if (loading) {
			liveListView.setAdapter(null);
			liveListView.stopRefresh();
			loading = false;
		}
		progressBar.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		liveListView.setVisibility(View.VISIBLE);
		// Code 6 gives the network toast and 7 gives the data toast. Any other code shows the
		// empty state with no toast.
		if (6 == error) {
			Toast.makeText(this, R.string.network_err, Toast.LENGTH_SHORT).show();
		} else if (7 == error) {
			Toast.makeText(this, R.string.data_err, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * inner functions
	 */

	<T> void setListAdapter(ArrayAdapter<T> adapter) {
		liveListView.setAdapter(adapter);
		// Notifying right after attaching makes the list draw the adapter's current contents at
		// once.
		adapter.notifyDataSetChanged();
	}

	/** 初始化播放界面 */
	private void initListAndPlayer() {
		liveListView = (PullToRefreshListView) findViewById(R.id.live_list);
		liveListView.setOnItemClickListener(itemClickListener);
		// Pull-to-refresh is on and pull-to-load-more is off.
		liveListView.setPullRefreshEnable(true);
		liveListView.setPullLoadEnable(false);
		liveListView.setOnScrollListener(scrollListener);
		liveListView.setPullAndRefreshListViewListener(new LiveRefreshListener(this));

		// Each empty view is the "empty" child inside its own container, so the list and the
		// template area have separate empty views.
		emptyView = findViewById(R.id.listview_empty).findViewById(R.id.empty);
		containerEmpty = findViewById(R.id.container_empty).findViewById(R.id.empty);

		footerHelper = new LiveListFooter(this);
		footerHelper.inflateFooter();

		dateRadioGroup = (RadioGroup) findViewById(R.id.dates_bar);
		dateRadioGroup.setOnCheckedChangeListener(dateCheckListener);
		dateBarController = new DateTabsController(dateRadioGroup);
		// The date tabs are filled once here. applyCategory later only resets the selection and
		// toggles visibility.
		dateBarController.refreshDates();

		radioStationPlayer = findViewById(R.id.radio_station_player);
		playerFragment = (VideoPlayerFragment) getSupportFragmentManager().findFragmentById(R.id.miniplayer);
		// The fragment manager may already hold the player, for example after the activity is
		// recreated. In that case it is reused instead of adding a second one.
		if (playerFragment == null) {
			playerFragment = new VideoPlayerFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.miniplayer, playerFragment).commit();
		}
		playerFragment.setControllerMode(MediaControllerBase.ControllerMode.RAIDO);
		playerFragment.setCallback(playerCallback);

		radioPlayerClose = findViewById(R.id.radio_player_close);
		radioPlayerClose.setOnClickListener(new LiveCloseClickListener(this));
	}

	private void initTopViews() {
		topButtonsView = (ViewGroup) findViewById(R.id.top_buttons_view);
		recommendContainer = (ViewGroup) findViewById(R.id.recom_container);
		otherContainer = findViewById(R.id.other_container);
		tabContainer = (ViewGroup) findViewById(R.id.tab_container);
		tabDownLine = findViewById(R.id.tab_down_line);
	}

	/**
	 * Each container changes visibility only when its state differs. The empty view, spinner and
	 * tab divider are always hidden.
	 */
	final void showRecommendTab() {
		if (recommendContainer != null && recommendContainer.getVisibility() != View.VISIBLE) {
			recommendContainer.setVisibility(View.VISIBLE);
		}
		if (otherContainer != null && otherContainer.getVisibility() != View.GONE) {
			otherContainer.setVisibility(View.GONE);
		}
		emptyView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);

		tabDownLine.setVisibility(View.GONE);
	}

	final void showOtherTab() {
		if (recommendContainer != null && recommendContainer.getVisibility() != View.GONE) {
			recommendContainer.setVisibility(View.GONE);
		}
		if (otherContainer != null && otherContainer.getVisibility() != View.VISIBLE) {
			otherContainer.setVisibility(View.VISIBLE);
		}
		// showOtherTab does not touch the empty view or the spinner, so the current load state
		// stays as it is.
		tabDownLine.setVisibility(View.VISIBLE);
	}

	protected void initViews() {
		titleView = (TextView) findViewById(R.id.live_title);
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}

		progressBar = findViewById(R.id.live_progress_bar);
		// The spinner is visible from the start, so the first loadData does not show it again or
		// hide the list.
		progressBar.setVisibility(View.VISIBLE);
		dateDownLine = findViewById(R.id.date_radiogroup_down_line);

		initListAndPlayer();
		initTopViews();
	}

	@Override
	public void onBackPressed() {
		// The referring page is recorded before leaving through back.
		BipManager.getInstance(this).setReferPage();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live);

		database = new LiveProgramStore(this);

		intent = getIntent();
		if (intent != null) {
			categoryId = intent.getStringExtra("type");
			title = intent.getStringExtra("title");
		}

		// initViews runs before the lists are created. Anything it triggers that reaches resetList
		// would find liveItems and stations still null.
		initViews();

		liveItems = new ArrayList<LiveVideo>();
		stations = new ArrayList<SectionItem>();

		currentDate = DateUtils.stringFrom(0, "yyyy-MM-dd");
		// The render popup is created only when DMC is active. It receives categoryFilter as it
		// stands at this point.
		if (DownloadConfigHelper.create(this).isDmcActive()) {
			renderPopup = new DMCRenderListPopup(this, categoryFilter);
		}

		// The template container loads the live category path with a size of 32 and reports back
		// through templateListener.
		templateContainer = new TemplateContainerImpl(this, "app://aph.example/v4/cate/live", 32);
		templateContainer.start(templateListener);

		titleView.setOnClickListener(new LiveRetryClickListener(this));
		BaseActivity.onActivityCreate(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the task and clearing the handler keep late results from reaching this
		// destroyed activity.
		CancellableTask.cancelTask(loadTask);
		handler.removeCallbacksAndMessages(null);
		if (renderPopup != null) {
			renderPopup.dismiss();
		}
		if (playerFragment != null) {
			playerFragment.releaseCallbacks();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		BaseActivity.onActivityPause(this);
		if (playerFragment != null) {
			playerFragment.onHostPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		BaseActivity.onActivityResume(this);
		templateContainer.refreshAdapter();
		// The sports category ("100") reloads fully on resume, and only once its adapter exists.
		// Other categories just refresh their existing adapter.
		if (centerAdapter != null) {
			centerAdapter.notifyDataSetChanged();
			if ("100".equals(categoryId)) {
				resetList();
			}
		}
		if (playerFragment != null) {
			playerFragment.onHostResume();
			// The radio player is hidden on every resume, right after the fragment is told the
			// host resumed.
			stopPlayer();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// hide media player
		stopPlayer();
	}

	/**
	 * Field initializers run during construction, before onCreate, so this listener already exists
	 * when initListAndPlayer attaches it, even though it is declared last.
	 */
	private final RadioGroup.OnCheckedChangeListener dateCheckListener = new LiveDateCheckListener(this);
}
