package com.zalnera.android.data.model.bip;

import android.content.Context;
import android.content.Intent;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.BaseModel;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.page.ActionParams;
import com.zalnera.android.data.model.page.OverlapItem;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.recommend.RecommendType;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Records the app's statistics events (tab changes, clicks on page items, screen views, links
 * opened) as TrackingEvents and sends each one to the statistics (bip) server in the background.
 */
public class BipManager {

	/** Kind of an event: mv a screen or module viewed, tk a click (tap). */
	public enum EventType {
		mv, tk
	}

	/** Extra of an Intent opened from a link: the page the user came from. */
	public static final String EXTRA_REFER = "bip_refer";

	static final String BIP_URL = "http://bip.data.example/aph/event";

	private static BipManager instance;
	private static final ExecutorService sender = Executors.newSingleThreadExecutor();

	private final Context appContext;
	private final long initStartTime = System.currentTimeMillis();
	private long pageStartTime;
	/** The screen that asked for the manager last, the screen shown now, and the one before it. */
	private String lastPage;
	private String currentPage;
	private String referPage;

	private BipManager(Context context) {
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized BipManager getInstance(Context context) {
		if (instance == null) {
			instance = new BipManager(context);
		}
		instance.lastPage = context.getClass().getSimpleName();
		return instance;
	}

	/** A screen comes to the front: the screen shown until now becomes the refer page. */
	public synchronized void setReferPage() {
		if (lastPage != null && !lastPage.equals(currentPage)) {
			referPage = currentPage;
			currentPage = lastPage;
		}
		pageStartTime = System.currentTimeMillis();
	}

	/** The user switched to the main tab with this tag. */
	public static void onEvent(Context context, String tag) {
		TrackingEvent event = new TrackingEvent();
		event.event = "tab";
		event.key = tag;
		getInstance(context).send(event);
	}

	/** A named event (screen view or click) with its value. */
	public static void onEvent(Context context, String key, EventType type, String value) {
		TrackingEvent event = new TrackingEvent();
		event.event = type.name();
		event.key = key;
		event.content = value;
		getInstance(context).send(event);
	}

	/** A click on an item of a page module; referrer is the module the item belongs to. */
	public static void onEvent(Context context, BaseModel item, String referrer) {
		onEvent(context, item, referrer, (String) null);
	}

	public static void onEvent(Context context, BaseModel item, String referrer, RecommendType type) {
		onEvent(context, item, referrer, type == null ? null : type.name());
	}

	public static void onEvent(Context context, BaseModel item, String referrer, String pageTag) {
		TrackingEvent event = new TrackingEvent();
		event.event = EventType.tk.name();
		event.key = referrer;
		event.pageTag = pageTag;
		if (item instanceof ActionParams) {
			ActionParams params = (ActionParams) item;
			event.contentId = params.itemId;
			event.content = params.title;
			event.pageUrl = params.link;
		} else if (item instanceof OverlapItem) {
			OverlapItem module = (OverlapItem) item;
			event.contentId = module.id;
			event.content = module.title;
			event.pageUrl = module.link;
		} else if (item instanceof ChannelInfo) {
			ChannelInfo channel = (ChannelInfo) item;
			event.contentId = String.valueOf(channel.getVid());
			event.content = channel.getTitle();
		}
		getInstance(context).send(event);
	}

	/** A link is opened: the Intent that opens it learns the page it comes from, and the opening is recorded. */
	public static void sendInfo(Intent intent, Context context, String link) {
		BipManager manager = getInstance(context);
		if (intent != null && manager.currentPage != null) {
			intent.putExtra(EXTRA_REFER, manager.currentPage);
		}
		TrackingEvent event = new TrackingEvent();
		event.event = "open";
		event.pageUrl = link;
		manager.send(event);
	}

	/** The app exits: an exit event is sent and the pages are forgotten. */
	public static synchronized void exit() {
		if (instance != null) {
			TrackingEvent event = new TrackingEvent();
			event.event = "exit";
			instance.send(event);
			instance = null;
		}
	}

	private void send(TrackingEvent event) {
		if (event.pageName == null) {
			event.pageName = currentPage;
		}
		if (event.location == null) {
			event.location = referPage;
		}
		final String query;
		try {
			query = "data=" + URLEncoder.encode(event.buildQuery(initStartTime, pageStartTime).toString(), "UTF-8")
					+ DataCommon.addBipParam(appContext);
		} catch (Exception e) {
			LogUtils.error("bip: " + e);
			return;
		}
		sender.execute(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(BIP_URL + "?" + query).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					int code = conn.getResponseCode();
					if (code != HttpURLConnection.HTTP_OK) {
						LogUtils.error("bip: server answered " + code);
					}
				} catch (Exception e) {
					LogUtils.error("bip: " + e);
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
	}
}
