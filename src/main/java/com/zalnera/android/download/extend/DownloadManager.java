package com.zalnera.android.download.extend;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalnera.android.data.database.DownloadDatabaseHelper;
import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.download.provider.Helpers;
import com.zalnera.android.download.wifi.settings.WifiDownloadSettings;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The download engine: tasks are rows of the "downloads" table; one worker thread fetches the waiting ones in turn
 * over HTTP (java.net), resuming a partial file with a Range request. Events go to the task's listener on the main
 * thread, to its notification, and out as broadcasts (DOWNLOAD_NOTIFY_PPTV on every change, download.complete at the
 * end). On a mobile network a task waits for Wi-Fi (control 6) unless mobile downloads are allowed.
 */
public class DownloadManager implements IDownloadInterface {
	public static final String ACTION_NOTIFY = "android.intent.action.DOWNLOAD_NOTIFY_PPTV";
	public static final String ACTION_FULL = "android.intent.action.DOWNLOAD_FULL_PPTV";
	public static final String ACTION_NOT_EXIST = "android.intent.action.DOWNLOAD_NOTEXSIT_PPTV";
	public static final String ACTION_COMPLETE = "com.zalnera.androidphone.download.complete";
	public static final int ERROR_NETWORK = 1;
	public static final int ERROR_NO_URL = 2;
	public static final int ERROR_STORAGE = 3;
	public static final int ERROR_FULL = 4;
	private static final String APK = "application/vnd.android.package-archive";
	private static final long PROGRESS_INTERVAL_MS = 500;

	private static IDownloadConfig config;
	private static int notificationIcon = android.R.drawable.stat_sys_download;
	private static Class<?> notificationActivity;
	private static DownloadManager instance;

	private final Context context;
	private final Handler main = new Handler(Looper.getMainLooper());
	private ExecutorService worker = Executors.newSingleThreadExecutor();
	private final Map<Integer, IDownloadListener> listeners = new ConcurrentHashMap<Integer, IDownloadListener>();
	private final Map<Integer, BaseNotificationHandler> handlers = new ConcurrentHashMap<Integer, BaseNotificationHandler>();
	/** Tasks the worker must stop, with the control they stop in (2 paused, -1 deleted). */
	private final Map<Integer, Integer> stops = new ConcurrentHashMap<Integer, Integer>();
	private final Map<Integer, Boolean> queued = new ConcurrentHashMap<Integer, Boolean>();

	private DownloadManager(Context context) {
		this.context = context;
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				if (NetworkUtils.isWifiNetwork(c) && WifiDownloadSettings.isListenWifiEnabled(c)) {
					resumeWhere("control=6");
				}
			}
		}, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
		init(context);
	}

	/** The config, the notification icon and the screen the notification opens (the download list). */
	public static void setConfig(IDownloadConfig downloadConfig, int icon, Class<?> activity) {
		config = downloadConfig;
		notificationIcon = icon;
		notificationActivity = activity;
	}

	public static IDownloadConfig getConfig() {
		return config;
	}

	/** One manager per application (a new application, as in a new process, gets a new one). */
	public static synchronized DownloadManager getInstance(Context context) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (instance == null || instance.context != app) {
			instance = new DownloadManager(app);
		}
		return instance;
	}

	/** Takes up the tasks a previous run left waiting or running (done when the manager is made). */
	public void init(Context c) {
		update("control=1", null, values(DownloadInfo.CONTROL_WAIT));
		resumeWhere("control=0");
	}

	public boolean check(Context c, boolean checkNetwork, boolean showDialog,
			android.content.DialogInterface.OnClickListener confirm,
			android.content.DialogInterface.OnClickListener pause, boolean isOutside) {
		return DownloadHelper.check(c, checkNetwork, showDialog, confirm, pause, isOutside);
	}

	private static ContentValues values(int control) {
		ContentValues v = new ContentValues();
		v.put("control", control);
		return v;
	}

	private DownloadDatabaseHelper db() {
		return DownloadDatabaseHelper.getInstance(context);
	}

	private int update(String where, String[] args, ContentValues v) {
		return db().update(v, where, args);
	}

	private ArrayList<DownloadInfo> query(String where, String... args) {
		ArrayList<DownloadInfo> list = new ArrayList<DownloadInfo>();
		Cursor c = db().query(null, where, args.length == 0 ? null : args, "_id");
		if (c != null) {
			try {
				while (c.moveToNext()) {
					list.add(DownloadInfo.fromCursor(c));
				}
			} finally {
				c.close();
			}
		}
		return list;
	}

	private static String typeWhere(String type) {
		if ("video".equals(type)) {
			return "(mimetype LIKE 'video/%')";
		}
		if ("game".equals(type) || "app".equals(type)) {
			return "mimetype='" + APK + "' AND channel_type='" + type + "'";
		}
		return "1=1";
	}

	@Override
	public void setNotificationHandler(int taskId, BaseNotificationHandler notificationHandler) {
		handlers.put(taskId, notificationHandler);
	}

	/** Stores the task (waiting, unless it comes with control 2: added paused) and queues it; answers its id. */
	@Override
	public long addTask(DownloadInfo info, IDownloadListener listener) {
		if (info == null) {
			return -1;
		}
		if (info.mControl != DownloadInfo.CONTROL_PAUSE) {
			info.mControl = DownloadInfo.CONTROL_WAIT;
		}
		info.mCurrentBytes = 0;
		info.mLastMod = System.currentTimeMillis();
		final int id = (int) db().insert(info.toContentValues());
		if (id < 0) {
			return -1;
		}
		info.mId = id;
		if (listener != null) {
			listeners.put(id, listener);
		}
		post(id, new Event() {
			@Override
			public void send(IDownloadListener l) {
				l.onTaskAdd(id);
			}
		});
		if (info.mControl == DownloadInfo.CONTROL_WAIT) {
			schedule(id);
		}
		return id;
	}

	@Override
	public long addTask(String title, String url, IDownloadListener listener) {
		if (TextUtils.isEmpty(url)) {
			return -1;
		}
		DownloadInfo info = new DownloadInfo();
		info.mUri = url;
		info.mTitle = title;
		return addTask(info, listener);
	}

	/** Stops and removes the task; its file goes too unless ifSaveFile. */
	@Override
	public long deleteTask(final int taskId, boolean ifSaveFile) {
		DownloadInfo info = getTask(taskId);
		if (info == null) {
			return -1;
		}
		stops.put(taskId, -1);
		db().delete("_id=?", new String[] {String.valueOf(taskId)});
		if (!ifSaveFile && info.mFileName != null) {
			new File(info.mFileName).delete();
		}
		post(taskId, new Event() {
			@Override
			public void send(IDownloadListener l) {
				l.onDelete(taskId);
			}
		});
		listeners.remove(taskId);
		handlers.remove(taskId);
		broadcast(ACTION_NOTIFY, info);
		return taskId;
	}

	/** Removes the records where (stopping their transfers) and keeps the files; answers how many went. */
	public int removeRecords(String where, String... args) {
		for (DownloadInfo info : query(where, args)) {
			stops.put(info.mId, -1);
		}
		int n = db().delete(where, args.length == 0 ? null : args);
		broadcast(ACTION_NOTIFY, null);
		return n;
	}

	@Override
	public void deleteAllTasks(int[] taskIds) {
		for (int id : taskIds) {
			deleteTask(id, false);
		}
	}

	@Override
	public void deleteAllTasks(String type, boolean ifSaveFile) {
		for (DownloadInfo info : getAllTasks(type)) {
			deleteTask(info.mId, ifSaveFile);
		}
		for (DownloadInfo info : getFinishedTasks(type)) {
			deleteTask(info.mId, ifSaveFile);
		}
	}

	@Override
	public void pauseTask(int taskId, boolean ifShowNotification) {
		pauseWhere("_id=? AND control IN (0,1,6)", String.valueOf(taskId));
	}

	@Override
	public void pauseAllTasks(boolean ifPauseNow, final IDownloadListener.IAllPausedListener listener) {
		pauseWhere("control IN (0,1,6)");
		if (listener != null) {
			// the worker takes the stops in turn: the answer comes once it has passed them all
			worker.execute(new Runnable() {
				@Override
				public void run() {
					main.post(new Runnable() {
						@Override
						public void run() {
							listener.onAllPaused();
						}
					});
				}
			});
		}
	}

	@Override
	public void pauseAllTasks(String type, boolean ifShowNotification) {
		pauseWhere(typeWhere(type) + " AND control IN (0,1,6)");
	}

	private void pauseWhere(String where, String... args) {
		for (DownloadInfo info : query(where, args)) {
			stops.put(info.mId, DownloadInfo.CONTROL_PAUSE);
			update("_id=?", new String[] {String.valueOf(info.mId)}, values(DownloadInfo.CONTROL_PAUSE));
			final int id = info.mId;
			// told at once: a running task's worker notices its stop only when a read returns
			post(id, new Event() {
				@Override
				public void send(IDownloadListener l) {
					l.onPause(id);
				}
			});
		}
		broadcast(ACTION_NOTIFY, null);
	}

	@Override
	public void resumeTask(int taskId) {
		resumeWhere("_id=? AND control IN (0,2,4,6)", String.valueOf(taskId));
	}

	@Override
	public void resumeAllTask(boolean isPCDN) {
		resumeWhere("control IN (0,2,4,6)");
	}

	@Override
	public void resumeAllTask(String type) {
		resumeWhere(typeWhere(type) + " AND control IN (0,2,4,6)");
	}

	private void resumeWhere(String where, String... args) {
		for (DownloadInfo info : query(where, args)) {
			stops.remove(info.mId);
			update("_id=?", new String[] {String.valueOf(info.mId)}, values(DownloadInfo.CONTROL_WAIT));
			schedule(info.mId);
			// told at once too: the worker may still be busy with a stopped run's first read
			final int id = info.mId;
			post(id, new Event() {
				@Override
				public void send(IDownloadListener l) {
					l.onStart(id);
				}
			});
		}
		broadcast(ACTION_NOTIFY, null);
	}

	/** Stops the worker (the app exits): running tasks go back to waiting, for the next start. */
	public void stopDownload(Context c) {
		for (DownloadInfo info : query("control=1")) {
			stops.put(info.mId, DownloadInfo.CONTROL_WAIT);
		}
		worker.shutdownNow();
		worker = Executors.newSingleThreadExecutor();
		queued.clear();
	}

	@Override
	public void setDownloadListener(int taskId, IDownloadListener listener) {
		if (listener == null) {
			listeners.remove(taskId);
		} else {
			listeners.put(taskId, listener);
		}
	}

	/** The unfinished tasks of this type. */
	@Override
	public ArrayList<DownloadInfo> getAllTasks(String type) {
		return query(typeWhere(type) + " AND control!=3");
	}

	@Override
	public int getDownloadCount(String type) {
		return getAllTasks(type).size();
	}

	@Override
	public ArrayList<DownloadInfo> getFinishedTasks(String type) {
		return query(typeWhere(type) + " AND control=3");
	}

	@Override
	public DownloadInfo getTask(int taskId) {
		ArrayList<DownloadInfo> list = query("_id=?", String.valueOf(taskId));
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public DownloadInfo getTask(String appSid) {
		ArrayList<DownloadInfo> list = query("app_sid=?", String.valueOf(appSid));
		return list.isEmpty() ? null : list.get(0);
	}

	/** Finished tasks whose file has gone are marked failed, so that they can be fetched again. */
	@Override
	public void scanLocal() {
		for (DownloadInfo info : getFinishedTasks(null)) {
			if (info.mFileName == null || !new File(info.mFileName).exists()) {
				update("_id=?", new String[] {String.valueOf(info.mId)}, values(DownloadInfo.CONTROL_ERROR));
			}
		}
	}

	private interface Event {
		void send(IDownloadListener l);
	}

	/** Tells the task's listener (the one set now: a task deleted meanwhile still reports its deletion). */
	private void post(final int id, final Event event) {
		final IDownloadListener l = listeners.get(id);
		if (l == null) {
			return;
		}
		main.post(new Runnable() {
			@Override
			public void run() {
				event.send(l);
			}
		});
	}

	private void broadcast(String action, DownloadInfo info) {
		Intent intent = new Intent(action);
		if (info != null) {
			intent.putExtra("id", info.mId);
			intent.putExtra("control", info.mControl);
		}
		context.sendBroadcast(intent);
	}

	private void notifyState(DownloadInfo info) {
		if (config == null) {
			return;
		}
		BaseNotificationHandler handler = handlers.get(info.mId);
		if (handler == null) {
			handler = new BaseNotificationHandler.Default(info.mId);
		}
		handler.notify(context, info, notificationIcon, notificationActivity);
	}

	private void schedule(final int id) {
		if (queued.put(id, Boolean.TRUE) != null) {
			return;
		}
		worker.execute(new Runnable() {
			@Override
			public void run() {
				queued.remove(id);
				try {
					runTask(id);
				} catch (RuntimeException e) {
					LogUtils.error("download " + id + " failed: " + e, e);
				}
			}
		});
	}

	/** The worker's job for one task. */
	private void runTask(final int id) {
		DownloadInfo info = getTask(id);
		Integer stop = stops.remove(id);
		if (info == null || info.mControl != DownloadInfo.CONTROL_WAIT || (stop != null && stop == -1)) {
			return;
		}
		String[] where = {String.valueOf(id)};
		if (NetworkUtils.isMobileNetwork(context) && info.allow3g == 0
				&& (config == null || !config.isMobileDownloadEnabled(context))) {
			info.mControl = DownloadInfo.CONTROL_WAIT_WIFI;
			update("_id=?", where, values(info.mControl));
			finish(info, null);
			return;
		}
		String dir = Helpers.getDownloadDirectory(context);
		if (!Helpers.isDirectoryAvailable(dir)) {
			broadcast(ACTION_NOT_EXIST, info);
			fail(info, ERROR_STORAGE);
			return;
		}
		String url = info.mUri;
		if (TextUtils.isEmpty(url)) {
			url = info.appLink;
		}
		if (TextUtils.isEmpty(url) && info.mMimeType != null && info.mMimeType.startsWith("video/") && config != null) {
			url = config.getVideoUrl(context, info);
		}
		if (TextUtils.isEmpty(url)) {
			fail(info, ERROR_NO_URL);
			return;
		}
		if (TextUtils.isEmpty(info.mFileName)) {
			info.mFileName = new File(dir, fileName(info, url)).getAbsolutePath();
		}
		info.mUri = url;
		info.mControl = DownloadInfo.CONTROL_RUN;
		ContentValues v = values(DownloadInfo.CONTROL_RUN);
		v.put("uri", url);
		v.put("_data", info.mFileName);
		update("_id=?", where, v);
		post(id, new Event() {
			@Override
			public void send(IDownloadListener l) {
				l.onStart(id);
			}
		});
		notifyState(info);
		broadcast(ACTION_NOTIFY, info);
		boolean done;
		try {
			done = transfer(info);
		} catch (IOException e) {
			LogUtils.error("download " + id + ": " + e);
			boolean full = e.getMessage() != null && e.getMessage().contains("ENOSPC");
			if (full) {
				broadcast(ACTION_FULL, info);
			}
			fail(info, full ? ERROR_FULL : ERROR_NETWORK);
			return;
		}
		stop = stops.remove(id);
		if (stop == null && !done) {
			// paused, then resumed before this run saw its stop: the resumed run goes on from the file
			return;
		}
		if (stop != null) {
			info.mControl = stop;
			if (stop >= 0) {
				// not over a resume that came since the stop was taken (control 0 again)
				update("_id=? AND control!=0", where, progressValues(info, stop));
			}
			finish(info, new Event() {
				@Override
				public void send(IDownloadListener l) {
					l.onPause(id);
				}
			});
			return;
		}
		info.mControl = DownloadInfo.CONTROL_FINISH;
		update("_id=?", where, progressValues(info, DownloadInfo.CONTROL_FINISH));
		finish(info, new Event() {
			@Override
			public void send(IDownloadListener l) {
				l.onSuccess(id);
			}
		});
		broadcast(ACTION_COMPLETE, info);
	}

	private static String fileName(DownloadInfo info, String url) {
		if (!TextUtils.isEmpty(info.mHint)) {
			return info.mHint;
		}
		if (APK.equals(info.mMimeType) && !TextUtils.isEmpty(info.appSid)) {
			return info.appSid + ".apk";
		}
		if (info.mMimeType != null && info.mMimeType.startsWith("video/")) {
			return (info.videoId > 0 ? info.videoId : info.mId) + "_" + info.ft + ".mp4";
		}
		String last = android.net.Uri.parse(url).getLastPathSegment();
		return info.mId + "_" + (TextUtils.isEmpty(last) ? "file" : last);
	}

	private static ContentValues progressValues(DownloadInfo info, int control) {
		ContentValues v = values(control);
		v.put("current_bytes", info.mCurrentBytes);
		v.put("total_bytes", info.mTotalBytes);
		v.put("download_speed", info.mSpeedBytes);
		v.put("lastmod", System.currentTimeMillis());
		return v;
	}

	/** Fetches the file, going on from the bytes already on disk; returns false early when the task is stopped. */
	private boolean transfer(final DownloadInfo info) throws IOException {
		File file = new File(info.mFileName);
		long have = file.exists() ? file.length() : 0;
		HttpURLConnection conn = (HttpURLConnection) new URL(info.mUri).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		if (have > 0) {
			conn.setRequestProperty("Range", "bytes=" + have + "-");
		}
		if (!TextUtils.isEmpty(info.mReferer)) {
			conn.setRequestProperty("Referer", info.mReferer);
		}
		int code = conn.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
			conn.disconnect();
			throw new IOException("HTTP " + code + " for " + info.mUri);
		}
		if (code == HttpURLConnection.HTTP_OK) {
			have = 0;
		}
		long length = conn.getContentLengthLong();
		info.mTotalBytes = length < 0 ? -1 : have + length;
		info.mCurrentBytes = have;
		info.mEtag = conn.getHeaderField("ETag");
		String[] where = {String.valueOf(info.mId)};
		InputStream in = conn.getInputStream();
		RandomAccessFile out;
		try {
			out = new RandomAccessFile(file, "rw");
		} catch (IOException e) {
			in.close();
			conn.disconnect();
			throw e;
		}
		try {
			out.setLength(have);
			out.seek(have);
			byte[] buf = new byte[16384];
			long lastReport = System.currentTimeMillis();
			long lastBytes = have;
			int n;
			while ((n = in.read(buf)) > 0) {
				if (stops.containsKey(info.mId)) {
					return false;
				}
				out.write(buf, 0, n);
				info.mCurrentBytes += n;
				long now = System.currentTimeMillis();
				if (now - lastReport >= PROGRESS_INTERVAL_MS) {
					info.mSpeedBytes = (info.mCurrentBytes - lastBytes) * 1000 / (now - lastReport);
					lastReport = now;
					lastBytes = info.mCurrentBytes;
					progress(info, where);
				}
			}
			if (info.mTotalBytes < 0) {
				info.mTotalBytes = info.mCurrentBytes;
			}
			progress(info, where);
			return true;
		} finally {
			out.close();
			in.close();
			conn.disconnect();
		}
	}

	private void progress(final DownloadInfo info, String[] where) {
		update("_id=?", where, progressValues(info, DownloadInfo.CONTROL_RUN));
		final int id = info.mId;
		final float current = info.mCurrentBytes;
		final float total = info.mTotalBytes;
		post(id, new Event() {
			@Override
			public void send(IDownloadListener l) {
				l.onProgress(id, current, total);
			}
		});
		notifyState(info);
		broadcast(ACTION_NOTIFY, info);
	}

	private void fail(final DownloadInfo info, final int error) {
		info.mControl = DownloadInfo.CONTROL_ERROR;
		ContentValues v = values(DownloadInfo.CONTROL_ERROR);
		v.put("numfailed", info.mNumFailed + 1);
		update("_id=?", new String[] {String.valueOf(info.mId)}, v);
		finish(info, new Event() {
			@Override
			public void send(IDownloadListener l) {
				l.onFailure(info.mId, error);
			}
		});
	}

	private void finish(DownloadInfo info, Event event) {
		if (event != null) {
			post(info.mId, event);
		}
		notifyState(info);
		broadcast(ACTION_NOTIFY, info);
	}
}
