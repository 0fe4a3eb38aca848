/*
 * Home-screen widget provider that shows one category of recommended channels from the local
 * cache, one page at a time, and turns button taps into broadcasts back to itself. The current
 * category index, page index and page count live in WidgetPrefs. The navigation branches of
 * onReceive change those values and call updateWidgets, which clamps them to the cached data and
 * rebuilds every view. Item taps carry their ChannelInfo, and buildClickIntent maps it to a
 * browser, category, download, live or detail screen. Refresh taps go to NewsService, which is
 * also started on update and when connectivity returns.
 */
package com.zalnera.androidphone.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.config.unicom.DeviceInfo2;
import com.zalnera.android.data.database.CacheDao;
import com.zalnera.android.data.model.AppDownloadItem;
import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.data.model.ChannelGroup;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.LiveVideo;
import com.zalnera.android.download.task.DownloadTaskManager;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.detail.ChannelDetailActivity;
import com.zalnera.androidphone.ui.download.DownloadListActivity;
import com.zalnera.androidphone.ui.history.HistoryActivity;
import com.zalnera.androidphone.ui.live.LiveDetailActivity;
import com.zalnera.vas.gamecenter.CategoryWebActivity;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class WidgetNew extends AppWidgetProvider {
	
	/**
	 * Incremented for each item, so every item PendingIntent gets its own request code; intents
	 * that differ only in extras would otherwise share one PendingIntent and all open the last
	 * item's info.
	 */
	private static int clickRequestCode = 0xff00ff;//点击事件的intent的 请求码
	
	/**
	 * Redraws at once from cached data, then starts NewsService to fetch fresh content.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		updateWidgets(context);
		context.startService(new Intent(context, NewsService.class));
	}
    /** 刷新控件时先重置控件视图 **/
	public static void refreshWidget(Context context) {
		RemoteViews views = new RemoteViews(context.getPackageName(),R.layout.widget_new);
		ComponentName thisComp = new ComponentName(context.getPackageName(),WidgetNew.class.getCanonicalName());
		// Pushing the bare layout replaces the whole widget, clearing rows, titles and click
		// handlers until the next updateWidgets call.
		AppWidgetManager.getInstance(context).updateAppWidget(thisComp, views);
	}
	/**
	 * Static guard for the whole process; updateWidgets sets it at its start and clears it in its
	 * finally block, so a call made while one is running returns early.
	 */
	private static boolean updating = false;
	/**
	 * Does nothing for a null intent or when DeviceInfo2.canStartActivity returns false; NEW_TASK
	 * is needed because the context here is not an activity.
	 */
	private void launchIntent(Intent intent, Context context) {
		if (intent != null) {
			if (intent != null && DeviceInfo2.canStartActivity(context)) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
			}
		}
	}
	/**
	 * Fills one row: the cached image when there is one (otherwise the layout's default stays),
	 * the title, a divider hidden on the last row, any stored download progress in place of the
	 * subtitle, and an optional mark text.
	 */
	private static void bindItemView(RemoteViews page, ChannelInfo info,
			Context context, boolean islast) {
		// 设置图片
		Uri uri = WidgetImageCache.getCachedImageUri(info.getImgurl(),context);
		if (uri != null) {
			page.setImageViewUri(R.id.image, uri);
		}
		// 设置标题
		page.setTextViewText(R.id.title, info.getTitle());
		// 设置分隔线
		page.setViewVisibility(R.id.div, islast ? View.INVISIBLE : View.VISIBLE);
		// 设置子标题 如果在下载列表中有下载信息将显示下载信息，否则显示子标题
		String progress = WidgetPrefs.getDownloadProgress(context, info.getVid());
		page.setTextViewText(R.id.sub_title, TextUtils.isEmpty(progress) ? info.getSubtitle() : progress);
		String markTxt = WidgetPrefs.getMarkText(context,info.getVid());
		if(!TextUtils.isEmpty(markTxt)){
			page.setTextViewText(R.id.mark,markTxt);
		}
		// 设置每个单项的点击事件
		Intent clickIntent = new Intent(ACTION_ITEM_CLICK);
		clickIntent.setClass(context, WidgetNew.class);
		clickIntent.putExtra("info", info);
		// FLAG_UPDATE_CURRENT replaces the extras of any matching earlier PendingIntent, so it
		// carries this row's info.
		page.setOnClickPendingIntent(R.id.layout, PendingIntent.getBroadcast(context, clickRequestCode++, clickIntent,PendingIntent.FLAG_UPDATE_CURRENT));
		
	}
	// 更新所有的小控件
	public static void updateWidgets(Context context) {
		if (updating) {
			return;// 是否正在刷新
		}
		updating = true;//操作标记一定要第一时间设置为true，防止其它线程进入
		LogUtils.error("-----------widget updating.............");
		try {
			int itemCount_per_page = 0;
			String platform = DataCommon.platform.toString();
			String level = CacheDao.getUserLevel(context);
			CacheDao dao = new CacheDao(context);
			// Reads recommended groups for this platform and user level from the local cache; a
			// null or empty list leaves the widget as it was.
			ArrayList<ChannelGroup> messageList = dao.queryRecommendNavs(platform, level);
			if (messageList != null && !messageList.isEmpty()) {
				// 如果有内容更新缓存
				int page_index = WidgetPrefs.getPageIndex(context);// 当前tab的页数
				int current_type_index = WidgetPrefs.getTypeIndex(context);// 当前分类索引
				int type_count = messageList.size();// 分类总数
				// A stored category index past the end, such as one raised by next_tab, which has
				// no upper bound, is pulled back to the last group and saved.
				if (current_type_index >= messageList.size()) {// 防止出现越界
					WidgetPrefs.setTypeIndex(context, messageList.size() - 1);
					current_type_index = messageList.size() - 1;
				}
				
				ChannelGroup group = messageList.get(current_type_index);
				// Groups with display type 1 show three rows per page and others show two; the
				// same number becomes the container's weight sum, so each row gets an equal share.
				itemCount_per_page = group.getDisplayType() == 1 ? 3 : 2;// 每页显示条目数量
				int item_count = group.channels == null ? 0 : group.channels.size();
				/** 计算总页数 **/
				int page_count = (item_count + itemCount_per_page - 1)/ itemCount_per_page;
				// Example: 7 items at 3 per page gives (7+2)/3 = 3 pages, and page index 2 then
				// shows min(7-6, 3) = 1 row. The count is saved so ACTION_NEXT can clamp without
				// loading data.
				WidgetPrefs.setPageCount(context, page_count);
				if (page_index >= page_count) {// 防止出现越界
					// An out-of-range page falls back to the first page, not the last.
					page_index = 0;
				}
				// 计算每页显示的item数量
				int currentPageItemCount = Math.min(item_count- itemCount_per_page * page_index, itemCount_per_page);
				// 定位widget
				ComponentName thisComp = new ComponentName(context.getPackageName(),WidgetNew.class.getCanonicalName());
				// 获取widget的视图
				int resId = R.layout.widget_new;
				RemoteViews views = new RemoteViews(context.getPackageName(),resId);
				
				views.setFloat(R.id.widget_content, "setWeightSum", itemCount_per_page);// 按每页条目数设置权重
				// 删除所有子视图
				views.removeAllViews(R.id.widget_content);
				for (int i = 0; i < currentPageItemCount; i++) {
					// A row's position in the group is i plus the rows on all earlier pages.
					ChannelInfo info = group.channels.get(i
							+ (page_index * itemCount_per_page));// 加上前面页面的数量
					int resItemId = group.getDisplayType() == 1 ? R.layout.widget_item2
							: R.layout.widget_item1;
					RemoteViews item = new RemoteViews(context.getPackageName(),resItemId);
					views.addView(R.id.widget_content, item);
					bindItemView(item, info, context, i == currentPageItemCount - 1);
				}
				// 设置标题
				views.setTextViewText(R.id.text, group.getTitle());
				// 设置页数
				views.setTextViewText(R.id.page,(page_index + 1) + "/" + page_count);
				// 设置刷新
				views.setBoolean(R.id.refrash, "setEnabled", true);
				Intent intent = new Intent(NewsService.ACTION_REFRESH);
				intent.setClass(context, NewsService.class);
				// The refresh button starts NewsService with ACTION_REFRESH instead of
				// broadcasting to this provider.
				views.setOnClickPendingIntent(R.id.refrash,PendingIntent.getService(context, 0, intent, 0));// 直接打开服务，然后用服务刷新桌面
				// 设置分类左键
				views.setBoolean(R.id.left_btn, "setEnabled",
						current_type_index > 0);
				Intent prev = new Intent(WidgetNew.ACTION_PREV_TAB);
				prev.setClass(context, WidgetNew.class);
				// The category and page buttons each use a different action, so request code 0
				// still gives four separate PendingIntents.
				views.setOnClickPendingIntent(R.id.left_btn,PendingIntent.getBroadcast(context, 0, prev, 0));
				// 设置分类右键
				views.setBoolean(R.id.right_btn, "setEnabled",
						current_type_index < type_count - 1);
				Intent next = new Intent(WidgetNew.ACTION_NEXT_TAB);
				next.setClass(context, WidgetNew.class);
				views.setOnClickPendingIntent(R.id.right_btn,PendingIntent.getBroadcast(context, 0, next, 0));
				// 设置页数左键
				views.setBoolean(R.id.prev_page, "setEnabled", page_index > 0);
				Intent prevPage = new Intent(WidgetNew.ACTION_PREVIOUS);
				prevPage.setClass(context, WidgetNew.class);
				views.setOnClickPendingIntent(R.id.prev_page,PendingIntent.getBroadcast(context, 0, prevPage, 0));
				// 设置页数右键
				views.setBoolean(R.id.next_page, "setEnabled",page_index < page_count - 1);
				Intent nextPage = new Intent(WidgetNew.ACTION_NEXT);
				nextPage.setClass(context, WidgetNew.class);
				views.setOnClickPendingIntent(R.id.next_page,PendingIntent.getBroadcast(context, 0, nextPage, 0));
				// 设置我的视频的转向
				Intent mainIntent = new Intent();
				mainIntent.setAction(Intent.ACTION_MAIN);
				mainIntent.addCategory(Intent.CATEGORY_DEFAULT);
				ComponentName mainName = new ComponentName(
						context.getPackageName(),
						DownloadListActivity.class.getName());
				mainIntent.setComponent(mainName);
				Intent redirectIntent1 = new Intent(WidgetNew.ACTION_REDIRECT);
				redirectIntent1.setClass(context, WidgetNew.class);
				// A copy is stored because mainIntent is changed again below for the history
				// button, and those changes must not reach this extra.
				redirectIntent1.putExtra("target", new Intent(mainIntent));
				// Both redirect intents differ only in their extra, so the distinct request codes
				// 192+49 and 192+50 keep them as separate PendingIntents.
				views.setOnClickPendingIntent(R.id.to_myvideos, PendingIntent
								.getBroadcast(context, 192 + 49,
										redirectIntent1,
										PendingIntent.FLAG_UPDATE_CURRENT));
				// 设置历史记录的转向
				mainIntent.setAction(Intent.ACTION_MAIN);
				// mainIntent is reused here; its action and category are already set, so only the
				// component really changes.
				mainIntent.addCategory(Intent.CATEGORY_DEFAULT);
				ComponentName historyName = new ComponentName(context.getPackageName(),HistoryActivity.class.getName());
				mainIntent.setComponent(historyName);
				Intent redirectIntent2 = new Intent(WidgetNew.ACTION_REDIRECT);
				redirectIntent2.setClass(context, WidgetNew.class);
				redirectIntent2.putExtra("target", new Intent(mainIntent));
				views.setOnClickPendingIntent(R.id.to_history,PendingIntent.getBroadcast(context, 192 + 50, redirectIntent2,PendingIntent.FLAG_UPDATE_CURRENT));
				// 设置logo图标的事件的转向
				
				Intent clickLogoIntent = new Intent();
				clickLogoIntent.setAction(Intent.ACTION_MAIN);
				clickLogoIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				clickLogoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				clickLogoIntent.setComponent(historyName);
				// The logo opens HistoryActivity directly as an activity PendingIntent, not
				// through the redirect broadcast.
				views.setOnClickPendingIntent(R.id.logo, PendingIntent.getActivity(
						context, 192 + 51, clickLogoIntent, 0));
				
				// 更新
				AppWidgetManager.getInstance(context).updateAppWidget(thisComp, views);
				// Returning here still runs the finally block that clears updating.
				return;// 更新成功后直接返回
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			updating = false;
		}
	}

	private static final String ACTION_NEXT = "next";
	private static final String ACTION_PREVIOUS = "previous";
	private static final String ACTION_PREV_TAB = "prev_tab";
	private static final String ACTION_NEXT_TAB = "next_tab";
	private static final String ACTION_ITEM_CLICK = "item_click";
	private static final String ACTION_REDIRECT = "redirect";


	/**
	 * True only when at least one instance of this widget is placed; any error counts as none.
	 */
	private static boolean hasWidgetInstances(Context context) {
		boolean result = false;
		try {
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			ComponentName thisComp = new ComponentName(context.getPackageName(),WidgetNew.class.getCanonicalName());
			int[] appWidgetIds = manager.getAppWidgetIds(thisComp);
			result = appWidgetIds != null && appWidgetIds.length > 0;
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// super.onReceive passes the standard widget broadcasts, such as the update broadcast that
		// reaches onUpdate, to their callbacks; the custom actions are handled below.
		super.onReceive(context, intent);
		if (intent != null) {
			LogUtils.error("action:" + intent.getAction());
			if (ACTION_PREVIOUS.equals(intent.getAction())) {
				// 上一页
				int page_index = WidgetPrefs.getPageIndex(context);
				// Moves back one page, never below 0, and redraws.
				page_index -= 1;
				if (page_index < 0) {
					page_index = 0;
				}
				WidgetPrefs.setPageIndex(context, page_index);
				updateWidgets(context);
			} else if (ACTION_NEXT.equals(intent.getAction())) {
				// 下一页
				int page_index = WidgetPrefs.getPageIndex(context);
				// Uses the page count saved by the last updateWidgets call; for example, with a
				// count of 3 and index 2 the index stays at 2.
				int page_count = WidgetPrefs.getPageCount(context);
				page_index += 1;
				if (page_index >= page_count) {
					page_index = page_count - 1;
				}
				WidgetPrefs.setPageIndex(context, page_index);
				updateWidgets(context);
			} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
				// A connectivity change starts NewsService only when a widget is placed, the
				// network is connected and the update period has passed since the last update
				// time.
				if (hasWidgetInstances(context)) {
					NetworkInfo netInfo = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
					if (netInfo != null && netInfo.isConnected()) {
						long period = WidgetPrefs.getUpdatePeriod(context);
						if ((System.currentTimeMillis() - WidgetPrefs.getLastUpdateTime(context)) >= period) {
							context.startService(new Intent(context,NewsService.class));
						}
					}
				}
			} else if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
				if (hasWidgetInstances(context)) {
					// Only records that boot finished; nothing is redrawn here.
					WidgetPrefs.setBootCompleted(context, true);
				}
			} else if (ACTION_NEXT_TAB.equals(intent.getAction())) {
				int current_type_index = WidgetPrefs.getTypeIndex(context);
				current_type_index += 1;
				// No upper bound here, since updateWidgets pulls an index past the last group
				// back; both category actions also reset to the first page.
				WidgetPrefs.setTypeIndex(context, current_type_index);
				WidgetPrefs.setPageIndex(context, 0);
				updateWidgets(context);
			} else if (ACTION_PREV_TAB.equals(intent.getAction())) {
				int current_type_index = WidgetPrefs.getTypeIndex(context);
				current_type_index -= 1;
				if (current_type_index < 0) {
					current_type_index = 0;
				}
				WidgetPrefs.setTypeIndex(context, current_type_index);
				WidgetPrefs.setPageIndex(context, 0);
				updateWidgets(context);
			} else if (ACTION_ITEM_CLICK.equals(intent.getAction())) {
				// The ChannelInfo that bindItemView put into this row's PendingIntent.
				ChannelInfo info = (ChannelInfo) intent.getSerializableExtra("info");
				if (info != null) {
					Intent clickIntent = buildClickIntent(context,info);
					launchIntent(clickIntent, context);
				}
			} else if (ACTION_REDIRECT.equals(intent.getAction())) {
				// the screen the button names (my downloads, watch history), built in updateWidgets
				Intent target = (Intent) intent.getParcelableExtra("target");
				// Launches only a target whose component is DownloadListActivity or
				// HistoryActivity in this package; a missing or different target is ignored.
				ComponentName targetName = target == null ? null : target.getComponent();
				if (targetName != null
						&& context.getPackageName().equals(targetName.getPackageName())
						&& (DownloadListActivity.class.getName().equals(targetName.getClassName())
								|| HistoryActivity.class.getName().equals(targetName.getClassName()))) {
					launchIntent(target, context);
				}
			}
		}
	}

	/**
	 * Maps the recommendation type to a destination: 1 views the info as a URI, 2 opens a category
	 * page, 3 starts an app download and returns null, 4, 5 and 7 open live or detail screens with
	 * different show_player values, and 6 or any other value returns null.
	 */
	private static Intent buildClickIntent(Context context, ChannelInfo info) {
		Intent intent = null;
		// The type is turned into a string so each branch can compare it with "1" to "7".
		String recType = info.getRecType()+"";
		if ("1".equals(recType)) {// 浏览器
			Uri uri = Uri.parse(info.getRecTypeInfo());
			intent = new Intent(Intent.ACTION_VIEW, uri);
		} else if ("2".equals(recType)) {// 进入分类
			intent = new Intent(context, CategoryWebActivity.class);
			CategoryInfo categoryInfo = new CategoryInfo();
			categoryInfo.type = recType;
			categoryInfo.typeInfo = info.getRecTypeInfo();
			categoryInfo.setTitle(info.getTitle());
			intent.putExtra("_type", categoryInfo);
			intent.putExtra("view_from", 1);
		} else if ("3".equals(recType)) {// 下载apk
			AppDownloadItem downloadItem = new AppDownloadItem();
			downloadItem.setId(info.recid);
			downloadItem.setIconUrl(info.recIcon);
			downloadItem.setName(info.getTitle());
			downloadItem.setDownloadUrl(info.getRecTypeInfo());
			downloadItem.type = "app";
			DownloadTaskManager.startDownload(context, downloadItem);
		} else if ("4".equals(recType)) {// 播放，又分为直播和点播
			if ("live".equals(info.getVtype())) {
				intent = buildLiveIntent(info,0,context);
			} else {
				intent = buildDetailIntent(info,0,context);//进入详情页
			}
			
		} else if ("5".equals(recType)) {// 直播或点播
			if ("live".equals(info.getVtype())) {
				intent = buildLiveIntent(info,1,context);
			} else {
				intent = buildDetailIntent(info,2,context);
			}
		} else if ("6".equals(recType)) {
		} else if ("7".equals(recType)) {
			if ("live".equals(info.getVtype())) {
				intent = buildLiveIntent(info,1,context);
			} else {
				intent = buildDetailIntent(info,1,context);
			}
		}
		if (intent != null) {
			// Overwrites the view_from of 1 set by the builders, so every intent returned here
			// carries 8. Example: type 5 for a non-live video gives ChannelDetailActivity with
			// show_player 2 and view_from 8.
			intent.putExtra("view_from", 8);
		}
		return intent;
	}

	private static Intent buildDetailIntent(ChannelInfo info,int showPlayer, Context context) {
		Intent intent = new Intent(context,ChannelDetailActivity.class);
		// Only the vid is passed, wrapped in a new ChannelInfo.
		intent.putExtra("detail", new ChannelInfo(info.getVid()));//直接传个vid足矣
		intent.putExtra("view_from", 1);
		intent.putExtra("show_player", showPlayer);
		return intent;
	}

	private static Intent buildLiveIntent(ChannelInfo info,int showPlayer, Context context) {
		LiveVideo l = new LiveVideo();
		// The vid is turned into a string and parsed by ParseUtil into the numeric live id.
		l.setId(ParseUtil.parseInt(info.getVid() + ""));
		l.setTitle(info.getTitle());
		
		Intent intent = new Intent(context,LiveDetailActivity.class);
		intent.putExtra("video", l);
		intent.putExtra("view_from", 1);
		intent.putExtra("show_player", showPlayer);
		intent.putExtra("cid", "2");
		return intent;
	}
}
