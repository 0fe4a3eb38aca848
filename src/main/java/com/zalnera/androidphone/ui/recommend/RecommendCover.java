/*
 * Header carousel: a Gallery of cover items with a name label and page dots. It advances by itself
 * every three seconds while its window is visible. setData drops items outside their time window,
 * installs or updates RecommendCoverAdapter, and moves the selection to the middle of the
 * adapter's huge virtual range so the user can scroll either way. CoverHandler message 8 drives
 * the timer; startAutoPlay and stopAutoPlay schedule and cancel it and keep the paused flag in
 * step. The helper listeners share this object's fields. The static handleClick carries out a
 * cover tap according to the item's type string.
 */
package com.zalnera.androidphone.ui.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.common.TimeHelper;
import com.zalnera.android.data.model.AppDetail;
import com.zalnera.android.data.model.AppDownloadItem;
import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.data.model.VipCoverItem;
import com.zalnera.android.data.model.bip.BipManager;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.download.task.DownloadRequestBuilder;
import com.zalnera.android.download.task.DownloadTaskManager;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.androidphone.layout.SwitchPoint;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.live.LiveDetailActivity;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.CategoryWebActivity;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class RecommendCover extends RelativeLayout {
	String channelId;
	/**
	 * The ratio reaches the adapter only when the adapter is first created, so it must be set
	 * before the first setData.
	 */
	private float ratio;
	Gallery gallery;
	private TextView nameView;
	private SwitchPoint switchPoint;
	private RecommendCoverAdapter adapter;
	private View container;
	/**
	 * After setData this is the filtered copy, not the caller's list.
	 */
	ArrayList<? extends BaseModel> items;
	final Context context;
	private View introView;

	private final Handler handler = new CoverHandler(this);
	/**
	 * Set false only by startAutoPlay when a message is scheduled, and set true again by
	 * stopAutoPlay.
	 */
	volatile boolean paused = true;
	/**
	 * Stays RECOMMEND unless the three-argument constructor is used.
	 */
	RecommendType coverType = RecommendType.RECOMMEND;

	public RecommendCover(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public RecommendCover(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public RecommendCover(Context context, RecommendType coverType) {
		super(context);
		this.context = context;
		this.coverType = coverType;
		initView();
	}

	/**
	 * p is a position in the adapter's virtual range; the modulo maps it to a real index. For
	 * example, 5 items and p = 12 give 2. A negative p leaves a negative remainder and is ignored.
	 */
	void showItem(final int p) {

		if (items == null || items.isEmpty()) {
			return;
		}

		final int i = items.size();
		final int position = p % i;
		LogUtils.debug("position:" + position);
		if (position < 0 || position >= i) {
			return;
		}
		final BaseModel item = items.get(position);
		String name = "";
		// Only these two model types carry a name; any other type clears the label.
		if (item instanceof VipCoverItem) {
			name = ((VipCoverItem) item).getTitle();
		} else if (item instanceof ActionParams) {
			name = ((ActionParams) item).title;
		}
		nameView.setText(name);
		if (switchPoint != null) {
			switchPoint.selectPoint(position);
		}
	}

	/**
	 * Dispatches on the type string. "1" opens a browser, "2" a web page screen, "3" a direct
	 * download, "4", "5" and "7" detail screens, and "8" an app download; "6" does nothing.
	 * position is used only for the "8" event name.
	 */
	public static void handleClick(final Context context, final int position, final VipCoverItem item, String channelId) {
		if ("1".equals(item.getType())) { // 浏览器
			try {
				// On a mobile network the link is not opened here; it is handed to UrlOpenListener
				// through a dialog. Parse or launch failures are only logged.
				if (NetworkUtils.isMobileNetwork(context)) {
					AppHelper.showVirtualNetworkDialog(context, new UrlOpenListener(item, context));
				} else {
					Uri uri = Uri.parse(item.getLink());
					context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
				}
			} catch (Exception e) {
				LogUtils.error(e.toString(), e);
			}
		} else if ("2".equals(item.getType())) {
			Intent intent = new Intent(context, CategoryWebActivity.class);
			CategoryInfo info = new CategoryInfo();
			info.type = item.getType();
			info.url = item.getLink();
			info.setTitle(item.getTitle());
			intent.putExtra("_type", info);
			intent.putExtra("view_from", 0);
			context.startActivity(intent);
		} else if ("3".equals(item.getType())) { // 下载
			AppDownloadItem info = new AppDownloadItem();
			info.setId(item.appId);
			info.setPackageName(item.packageName);
			info.setName(item.getTitle());
			info.setDownloadUrl(item.getLink());
			info.type = "app";
			DownloadTaskManager.addDownload(context, info);
		} else if ("4".equals(item.getType())) { // 点播详情
			// Live items open the live screen and others the channel screen; the show_player value
			// is 0/0 for type 4, 1/2 for type 5 and 1/1 for type 7 (live/channel).
			if ("live".equals(item.getVideoType())) {
				RecommendCover.startLiveDetail(context, item, 0, channelId);
			} else {
				RecommendCover.startChannelDetail(context, item, 0);
			}
		} else if ("5".equals(item.getType())) { // 点播详情
			if ("live".equals(item.getVideoType())) {
				RecommendCover.startLiveDetail(context, item, 1, channelId);
			} else {
				RecommendCover.startChannelDetail(context, item, 2);
			}
		} else if ("6".equals(item.getType())) {
		} else if ("7".equals(item.getType())) { // 点播详情
			if ("live".equals(item.getVideoType())) {
				RecommendCover.startLiveDetail(context, item, 1, channelId);
			} else {
				RecommendCover.startChannelDetail(context, item, 1);
			}
		} else if ("8".equals(item.getType())) {
			Object app = item.getData();
			if (app == null) {
				return;
			}
			// The data must be an AppDetail; a wrong type throws here and is not caught.
			final AppDetail info = (AppDetail) app;
			AppDownloadItem download = new AppDownloadItem();
			download.setName(info.getName());
			download.setId(info.getId() + "");
			download.setPackageName(info.getPackageName());
			download.setDownloadUrl(info.getDownloadUrl());
			download.type = "app";
			final DownloadInfo d = DownloadTaskManager.getDownloadInfo(context, download.getName());
			// Only a finished download is reused with control "2"; in every other case, including
			// a download still in progress, a new request is enqueued and both click statistics
			// are sent.
			if (d != null && d.mControl == DownloadInfo.CONTROL_FINISH) {
				DownloadTaskManager.setControl(context, d.mId, "2");
			} else {
				DownloadTaskManager.enqueue(context, new DownloadRequestBuilder().build(download));
				DownloadTaskManager.sendStat(context, "click", info.getChannelType(), download.getName());
				DataService.appRecomDataSendBip(DataService.getAppClickCountUrl(context, DataService.getReleaseChannel(),
						"aphone", info.getChannelType(), download.getName()));
			}
			// The event name uses a 1-based position, so position 0 gives "aps_hot_horizontal1".
			String e = Integer.toString(position + 1);
			BipManager.onEvent(context, "aps_hot_horizontal" + e, BipManager.EventType.tk, null);
		}

	}

	private static void startChannelDetail(final Context context, final VipCoverItem item, final int modifier) {
		final Intent intent2 = new Intent(context, ChannelDetailActivity.class);
		ChannelInfo channel = new ChannelInfo(item.getId());
		intent2.putExtra("detail", channel);
		intent2.putExtra("view_from", 0);
		intent2.putExtra("show_player", modifier);
		context.startActivity(intent2);
	}

	private static void startLiveDetail(final Context context, final VipCoverItem item, final int modifier, String channelId) {
		LiveVideo video = new LiveVideo();
		video.setId(item.getId());
		video.setTitle(item.getTitle());
		final Intent intent2 = new Intent(context, LiveDetailActivity.class);
		intent2.putExtra("video", video);
		intent2.putExtra("view_from", 0);
		intent2.putExtra("cid", channelId);
		intent2.putExtra("show_player", modifier);
		context.startActivity(intent2);
	}

	/**
	 * Moves one item forward and restarts the timer; does nothing while the gallery is empty.
	 */
	final void resumeScroll() {
		if (gallery.getCount() > 0) {
			AppHelper.moveGalleryNext(gallery);
			startAutoPlay();
		}
	}

	private void initView() {
		// The header starts hidden until setData shows it.
		addView(inflate(getContext(), R.layout.recommend_listview_header, null));

		container = findViewById(R.id.layout);
		setHeaderVisible(false);

		gallery = (Gallery) findViewById(R.id.myGallery);
		switchPoint = (SwitchPoint) findViewById(R.id.switcherbtn_container);
		nameView = (TextView) findViewById(R.id.recomm_name);
		introView = findViewById(R.id.recomm_intr);
		// INVISIBLE keeps the intro's space in the layout until setData reveals it.
		introView.setVisibility(View.INVISIBLE);

		gallery.setOnTouchListener(new CoverTouchListener(this));
		gallery.setOnItemSelectedListener(new CoverSelectionListener(this));
		gallery.setOnItemClickListener(new CoverItemClickListener(this));
	}

	/**
	 * Sizes the dots to the item count and syncs the label with the current selection; it does
	 * nothing for an empty list.
	 */
	private void refresh() {

		if (items == null || items.isEmpty()) {
			return;
		}

		if (switchPoint != null) {
			switchPoint.setCoverPointCount(items.size());
		}

		if (gallery != null) {
			// Falls back to 0 when the gallery has no selection.
			final int position = gallery.getSelectedItemPosition() == Gallery.INVALID_POSITION ? 0 : gallery.getSelectedItemPosition();
			showItem(position);
		}

	}

	public void setRatio(final float ratio) {
		this.ratio = ratio;
	}

	public void setChannelId(final String channelId) {
		this.channelId = channelId;
	}

	/**
	 * Always shows the header, even when every item is filtered out.
	 */
	public void setData(ArrayList<? extends BaseModel> items2) {
		setHeaderVisible(true);

		final ArrayList<BaseModel> list = new ArrayList<BaseModel>();
		if (items2 != null) {
			for (int i = 0; i < items2.size(); i++) {
				final BaseModel item = items2.get(i);
				if (item == null) {
					continue;
				}
				// skip items outside their display period
				if (item instanceof ActionParams) {
					// A zero start or end time means no bound on that side. Since && binds tighter
					// than ||, an item is skipped if it has not started yet or has already ended.
					// For example, end 1000 at current time 2000 is skipped.
					long startDate = ((ActionParams) item).startTime;
					long endDate = ((ActionParams) item).endTime;
					if (startDate != 0 && TimeHelper.currentTime() < startDate
							|| endDate != 0 && endDate < TimeHelper.currentTime()) {
						continue;
					}
				}

				list.add(item);
			}
		}
		items = list;

		// This runs before the adapter sees the new list, so the label follows the gallery's
		// previous selection.
		refresh();

		if (adapter == null) {
			// The adapter is created once; that is also when it fixes the gallery's size from
			// ratio.
			adapter = new RecommendCoverAdapter(getContext(), items, gallery, ratio);
			gallery.setAdapter(adapter);
		} else {
			adapter.setItems(items);
		}
		if (!items.isEmpty()) {
			// The selection is a multiple of the size, so it maps to item 0 near the middle of the
			// range. For 3 items: Integer.MAX_VALUE / 6 = 357913941, and times 3 gives 1073741823.
			gallery.setSelection(items.size() * (Integer.MAX_VALUE / (items.size() * 2)));
		}

		if (introView != null) {
			introView.setVisibility(View.VISIBLE);
		}

		startAutoPlay();
	}

	public void setHeaderVisible(boolean visible) {
		if (container != null) {
			container.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public boolean isPaused() {
		return paused;
	}

	/**
	 * Cancels any pending message first so only one is ever queued. The context must be an
	 * Activity. Nothing is scheduled while the window is hidden or the activity is finishing.
	 */
	public void startAutoPlay() {
		stopAutoPlay();
		if (!((Activity) context).isFinishing() && getWindowVisibility() == View.VISIBLE) {
			paused = false;
			// Message 8 fires after 3000 ms and is handled by CoverHandler.
			handler.sendEmptyMessageDelayed(8, 3000);
		}
	}

	public void stopAutoPlay() {
		paused = true;
		handler.removeMessages(8);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Hiding the window stops the timer and showing it restarts it, so the carousel never
		// advances off screen.
		if (visibility == View.VISIBLE) {
			startAutoPlay();
		} else {
			stopAutoPlay();
		}
	}
}
