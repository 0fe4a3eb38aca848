/*
 * Service that reacts to widget intents by starting one background update thread, and that through
 * cacheImages stores channel images on external storage for the widget to show. handleIntent runs
 * on every start command. It does nothing while offline, and it lets through at most one refresh
 * tap every two seconds. Under a static lock it creates an UpdateThread only if none is running. A
 * refresh also resets the widget to its first category and page, and blanks the widget before the
 * thread starts.
 */
package com.zalnera.androidphone.ui.widget;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelGroup;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class NewsService extends Service {
	public static final String ACTION_UPDATE_ALL = "com.zalnera.UPDATE_ALL";
	public static final String ACTION_CHANGE_TYPE = "com.zalnera.ACTION_CHANGE_TYPE";
	public static final String ACTION_REFRESH = "com.zalnera.ACTION_REFRESH";
	/**
	 * Message code 0 on this handler is the only one scheduleUpdate posts or removes.
	 */
	private Handler handler = new NewsHandler(this);
	private static Object lock = new Object();
	private UpdateThread updateThread;
	@Override
	public IBinder onBind(Intent intent) {
		return null;	
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
	}

	/**
	 * Runs for each startService call; if handleIntent left no update thread set (offline,
	 * throttled or null intent), the service stops itself straight away.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtils.error("onStartCommand");
		handleIntent(intent);
		if(updateThread == null){
			this.stopSelf();
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * An immediate request drops any pending message 0 and posts a new one now; a delayed request
	 * posts after 1000 ms only when none is pending, so repeated delayed calls collapse into one
	 * message.
	 */
	protected void scheduleUpdate(boolean immediate) {
		if (immediate) {
			if (handler.hasMessages(0)) {
				handler.removeMessages(0);
			}
			handler.sendEmptyMessage(0);
		} else {
			if (!handler.hasMessages(0)) {
				handler.sendEmptyMessageDelayed(0, 1000);
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		updateThread = null;
		LogUtils.error("---widget service destoryed---");
	}
	private void handleIntent(Intent intent) {
		if (intent != null) {
			if (!NetworkUtils.isNetworkAvailable(this)) {
				LogUtils.error("network error");
				Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
			} else{
				if(ACTION_REFRESH.equals(intent.getAction())){
					// 防止连续快速点击刷新
					if ((SystemClock.elapsedRealtime() - lastRefreshTime) < 2000L) {
						// Example: a second refresh tap 1500 ms after the first returns here
						// without touching prefs or starting a thread.
						return;
					}
					WidgetPrefs.setPageIndex(getApplicationContext(), 0);
					WidgetPrefs.setTypeIndex(getApplicationContext(), 0);
					lastRefreshTime = SystemClock.elapsedRealtime();
				}
				// The lock is static, so checking and creating updateThread happen as one step
				// across every instance of this service.
				synchronized (lock) {
					if (updateThread == null) {// 是否正在更新中
						if (ACTION_REFRESH.equals(intent.getAction())) {
							WidgetNew.refreshWidget(getApplicationContext());
						}
						updateThread = new UpdateThread(this,this);
						updateThread.start();
					}
				}}
		}

	}
	/**
	 * Static, so the two-second refresh window is measured across service instances in the same
	 * process.
	 */
	private static long lastRefreshTime;
	/**
	 * 缓存列表中的图片，直接放到文件系统里面，文件名用url编码
	 */
	
	void cacheImages(ArrayList<ChannelGroup> navs) {
		// Skips all caching when there is no list, no network, no mounted external storage, or a
		// mobile network while the config asks for no images.
		if (navs != null) {
			if(!NetworkUtils.isNetworkAvailable(this)
					|| !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) 
					|| (NetworkUtils.isMobileNetwork(this) && ConfigUtil.is3GNoImage(this))){
				return;
			}
		} else {
			return;
		}
		WidgetImageCache.trimCache();// 保持cache在合理的范围
		for (ChannelGroup dsnavinfo : navs) {
			if (dsnavinfo.channels != null) {
				for (ChannelInfo info : dsnavinfo.channels) {
					if (info != null && !TextUtils.isEmpty(info.getImgurl())) {
						if (NetworkUtils.isNetworkAvailable(this)) {
							byte[] data;
							// Only URLs with no cached file are fetched; a failed download or save
							// is swallowed, so one bad image does not stop the rest.
							if(WidgetImageCache.getCachedImageUri(info.getImgurl(), getApplicationContext()) == null){
								try {
									data = WidgetImageCache.downloadImage(info.getImgurl(), getApplicationContext());
									WidgetImageCache.saveImage(info.getImgurl(), data, getApplicationContext());
								} catch (Throwable e) {
								}
							}
							
						} else {
							return;// 断网的时候不再做缓存
						}
					}
				}
			}
		}
	}
	
}
