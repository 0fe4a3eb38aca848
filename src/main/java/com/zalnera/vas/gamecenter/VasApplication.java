/*
 * Sets up process-wide services when the application starts: push messaging, the shared values in
 * CfgUtil, the download manager, the image loader and saved user info. All of it runs
 * synchronously in onCreate, which Android calls before any activity is created. Later code can
 * therefore read CfgUtil and use these services without setting them up itself.
 */
package com.zalnera.vas.gamecenter;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zalnera.android.data.database.UUIDDatabaseHelper;
import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.util.DeviceInfo;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.vas.gamecenter.utils.AppUtils;
import com.zalnera.vas.gamecenter.utils.GCSharedPreferences;
import com.zalnera.vas.gamecenter.utils.Logs;

public class VasApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		
		initSdk();
		
	}
	
	private void initSdk() {
		
		Log.d("JPush", "[VasApplication] onCreate");
		JPushInterface.setDebugMode(false);
		JPushInterface.a(this);
		
		VasConfig.logEnabled = false;
		
		// readCid already stores the manifest value when cid is empty, and setCid then writes the
		// returned value again. Both of these calls must come before the log line and
		// saveUserInfo, which read the stored values.
		CfgUtil.setCid(CfgUtil.readCid(VasApplication.this));
		CfgUtil.setCCid(CfgUtil.readCcid(VasApplication.this));
		// puid joins the stored UUID and the device id with a pipe, so a UUID u1 and a device id
		// d1 give "u1|d1".
		String puid = UUIDDatabaseHelper.getInstance(VasApplication.this).getUUID() + "|" + NetworkUtils.getDeviceId(VasApplication.this);
		CfgUtil.setPuid(puid);
		CfgUtil.setVer(DeviceInfo.getVersionName(VasApplication.this));
		// Appending "" turns the integer version code into its decimal string, so 12 becomes "12".
		CfgUtil.setVcode(AppUtils.getVersionCode(VasApplication.this) + "");
		CfgUtil.setAid(AppUtils.getAid(VasApplication.this));
		CfgUtil.setTa(Build.MODEL);
		
		Logs.logDebug("cid="+CfgUtil.getCid() + " ccid=" + CfgUtil.getCCid() + " puid="+ CfgUtil.getPuid() + " ver=" + CfgUtil.getVer());
		
		DownloadManager.getInstance(VasApplication.this).init(this);
		
		// RGB_565 stores two bytes per pixel instead of the four of ARGB_8888. IN_SAMPLE_INT
		// decodes images at an integer downsampling factor.
		DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
		 .a()
		 .bitmapConfig(Bitmap.Config.RGB_565)
		 .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		 .b();
		
		// LIFO processing loads the most recently requested images first, ahead of older queued
		// requests.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this)
		.b(4)
		.a()
		.a(3)
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.c(1024 * 1024 * 10)
		.memoryCache(new WeakMemoryCache())
		.defaultDisplayImageOptions(imageOptions)
		.memoryCache(new LRULimitedMemoryCache(500))
		.b();
		// The global loader must be initialized before any display call. The saveUserInfo call
		// that follows rebuilds the same pipe-joined id as puid. It passes cid with +"", so a null
		// cid is saved as the text "null".
		ImageLoader.getInstance().init(configuration);

		//初始化游戏中心用户数据
		GCSharedPreferences.saveUserInfo(getApplicationContext(), 
				DeviceInfo.getVersionName(VasApplication.this), 
				CfgUtil.getCid()+"", 
				UUIDDatabaseHelper.getInstance(VasApplication.this).getUUID() + "|"
				+ NetworkUtils.getDeviceId(VasApplication.this));
		
		
	}
		
}
