/*
 * Application entry point that sets up shared services once per process in onCreate: user agent,
 * the MeetSDK player, data services, push, release channel, crash handler, log level, image
 * loader, activity listener and download manager. Registering as BaseActivity's activity listener
 * lets onPause store a pause time and onResmue compare against it, recording a statistics event
 * after long absences. onTerminate shuts down both thread pools.
 */
package com.zalnera.vas.gamecenter;

import android.app.Application;
import android.content.Context;
import android.ppmedia.MeetSDK;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.zalnera.android.data.ContentRecordManager;
import com.zalnera.android.data.DataService;
import com.zalnera.android.data.DataService2;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.common.DevicePlatform;
import com.zalnera.android.data.database.SettingsDatabase;
import com.zalnera.android.data.handler.RequestHandler2;
import com.zalnera.android.data.prefs.DisplayPrefs;
import com.zalnera.android.data.stats.StatisticsRecord;
import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.Helpers;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.android.util.BaseActivity.onActivityListener;
import com.zalnera.android.util.DirectoryManager;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.android.util.ThreadPool2;
import com.zalnera.androidphone.common.AppGlobals;
import com.zalnera.androidphone.ui.check.DiagnosticManager;
import com.zalnera.androidphone.ui.download.DownloadConfig;
import com.zalnera.androidphone.ui.download.DownloadListActivity;
import com.zalnera.androidphone.ui.entertainment.columns.ChannelRequestBuilder;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.androidphone.utils.CrashHandler;
import com.zalnera.androidphone.utils.FeatureSwitches;

import java.io.File;

public class PPTVApplication extends Application implements onActivityListener{

	public static String TAG = "PPTVApplication";
	
	public static AppGlobals appHelper;
	
	static {
		// The static initializer creates the shared AppGlobals when the class loads, before
		// onCreate runs.
		appHelper = new AppGlobals();
	}
	
	/**
	 * Milliseconds since the last saved pause time, recomputed on every resume and kept in a
	 * static field.
	 */
	private static Long resumeTimestamp;
	
	/**
	 * 初始化Meet SDK
	 */
	private void initMeetSdk() {
        //libPPBox.so 路径
		MeetSDK.PPBoxLibName="";
		// The app root is the package's private data directory, for example /data/data/<package>/,
		// and the log file and log directory are built under its cache/ subfolder.
		MeetSDK.AppRootDir="/data/data/"+getPackageName()+ "/";
		MeetSDK.initSDK( "" );

    	// A failure to set the log path is logged and ignored, so startup continues.
    	try {
    		MeetSDK.setLogPath(MeetSDK.AppRootDir+"cache/meetplayer.log", MeetSDK.AppRootDir+"cache/" );    		
		} catch (Exception e) {
			LogUtils.error("set log path err " + e);
		}
	}

	
	/**
	 * Starts the P2P engine, as the server's P2P settings ask (DownloadConfigHelper).
	 */
	public static void startP2P(Context context) {
		Helpers.startP2PEngine(context.getApplicationContext());
	}

	public static void initDataService(Context context) {
		DisplayPrefs.loadState(context);
		DataCommon.changePlatform(DevicePlatform.ANDROID3);
	}
	
	public static void initImageLoader(Context context) {
		try {
			BaseImageDownloader downloader = new UnicomHostListener(context);
			// Images load newest-first (LIFO) at lowered thread priority, disk-cache file names
			// are MD5 hashes, and the disk cache in the image directory is unbounded. Any failure
			// is only logged, which leaves ImageLoader uninitialized.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
					context)
					.threadPriority(Thread.NORM_PRIORITY - 2)
					.denyCacheImageMultipleSizesInMemory()
					.diskCacheFileNameGenerator(new Md5FileNameGenerator())
					.memoryCache(new WeakMemoryCache())
					.memoryCacheSizePercentage(80)
					.diskCache(
							new UnlimitedDiskCache(new File(DirectoryManager
									.getImageDir())))
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.imageDownloader(downloader)
					.build();
			ImageLoader.getInstance().init(config);
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
	}

	@Override
	public void onCreate() {
		
		LogUtils.debug("onCreate");
		super.onCreate();
		NetworkUtils.initUserAgent(this);
		initMeetSdk();
		DataService2.getInstance().init(getApplicationContext());
		
		JPushInterface.init(this);
		JPushInterface.setDebugMode(false);
		
		// The release channel is read from the settings database before RequestHandler2.init,
		// which takes it as an argument, so this order must hold.
		DataService.setReleaseChannel(SettingsDatabase.getInstance(this).getValue("@SHIP.TO.31415926PI@"));
		RequestHandler2.init(getApplicationContext(),  DataService.getReleaseChannel());
		initDataService(this);
		CrashHandler.getInstance().init(getApplicationContext());
		
		DiagnosticManager.initLogDir();
		// The log feature switch picks VERBOSE, which logs everything, or ASSERT, which logs only
		// assert-level messages.
		boolean isLogFeatureEnabled = FeatureSwitches.isLogEnabled();
        if (isLogFeatureEnabled) {
            LogUtils.LOG_LEVEL = Log.VERBOSE;
        } else {
            LogUtils.LOG_LEVEL = Log.ASSERT;
        }
        DataCommon.IS_ENABLE_NET_WARNING = FeatureSwitches.isNetWarningEnabled();
		initImageLoader(getApplicationContext());
		
		// Lets BaseActivity deliver onPause and onResmue to this object.
		BaseActivity.setOnActivityListener(this);
		ChannelRequestBuilder.setContext(this);
		
		DownloadManager.setConfig(new DownloadConfig(), R.drawable.icon, DownloadListActivity.class);
	}
	
	@Override
	public void onTerminate() {
	    super.onTerminate();
		ThreadPool.shutdown();
		ThreadPool2.shutDown();
	}

	@Override
	public void onPause() {
		DisplayPrefs.savePauseTime(this);
	}

	@Override
	public void onResmue() {
		/**
		 * resume after more than 10min
		 */
		resumeTimestamp = System.currentTimeMillis() - DisplayPrefs.getPauseTime(this);
        // 600 * 1000 ms is ten minutes. For example, a pause saved 11 minutes ago gives 660000 >
        // 600000 and records a type "5" event whose status is "1" only when DisplayPrefs.loadState
        // returns 1.
        if (resumeTimestamp > 600 * 1000) {
        	StatisticsRecord report = new StatisticsRecord(AppHelper.buildBaseInfo(this));
        	report.type = "5";
        	report.status = (DisplayPrefs.loadState(this) == 1) ? "1" : "0";
        	ContentRecordManager.getInstance(this).record(report);
		}
	}
}
