/*
 * Holds the user actions on a game entry: download, launch, open, uninstall and install. Downloads
 * go through GCDownloadManager after unwrapping a plugin activity. Installs unwrap a plugin
 * context and run InstallSlientUtils.runRootInstall. Download, install and stats calls also fire a
 * StatisticsAsync request with the game's statsUrl.
 */
package com.zalnera.vas.gamecenter.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.extend.IDownloadListener;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.plugin.sdk.PluginActivity;
import com.zalnera.android.plugin.sdk.ProxyActivity;
import com.zalnera.android.util.LogUtils;
import com.zalnera.vas.gamecenter.GCDownloadManager;
import com.zalnera.vas.gamecenter.async.StatisticsAsync;
import com.zalnera.vas.gamecenter.entity.GCGameData;

import java.lang.reflect.Field;

/**
 * 游戏操作集合类
 *
 */
public class GCGameOperateUtil {
	
	/**
	 * Copies apkName into apk on the same object, which is mutated and returned.
	 */
	public static GCGameData copyNameField(GCGameData info){
		info.apk = info.apkName;
		return info;
	}

	public static void startDownload(Activity activity,GCGameData info,IDownloadListener listener){
				// Inside a plugin, the hosting ProxyActivity is read from PluginActivity's private
				// mActivity field. If that fails, the error is logged and the plugin activity
				// itself is used.
				if(activity instanceof PluginActivity){
					try{
				        Field field =PluginActivity.class.getDeclaredField("mActivity");
				        field.setAccessible(true);
				        ProxyActivity plugin_action = (ProxyActivity) field.get(activity);
				        activity = plugin_action;
					}catch(Exception e){
						LogUtils.error("myth: activity is not ProxyActivity");
					}
				}
				GCDownloadManager.addGameTask(activity, info, listener);
				StatisticsAsync.sendAsync(activity, info.statsUrl);
		}

	public static void launchGame(Context mCx,String packageName){
		try {
			// Runs only if check accepts this listener for a dialog. It repeats check with
			// different flags and starts the game if that check passes.
			DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(DownloadManager.getInstance(mCx).check(mCx,false,false,null,null,true))
					mCx.startActivity(mCx.getPackageManager().getLaunchIntentForPackage(packageName));
				}
			};

			// If this first check passes, the game starts at once. Any exception on either path is
			// caught and logged.
			if(DownloadManager.getInstance(mCx).check(mCx,true,true,l,null,true))
			mCx.startActivity(mCx.getPackageManager().getLaunchIntentForPackage(packageName));


		}
		catch(Exception e)
		{
			Logs.logError(e.toString());
		}
	}
	
	/** 打开下载并安装过的游戏 (sid: the game's download); launchInfo, when given, names the game's screen to start. */
	public static void openGame(Context mCx, String sid, String launchInfo) {
		// Looks up the installed package for this sid. If none is found, nothing happens.
		PackageInfo game = UpdateUtils.installedGame(mCx, sid);
		if (game == null) {
			return;
		}
		if (android.text.TextUtils.isEmpty(launchInfo)) {
			launchGame(mCx, game.packageName);
		} else {
			// launchInfo is used as an activity class name inside the game's package.
			mCx.startActivity(new Intent().setClassName(game.packageName, launchInfo));
		}
	}

	/** Hands the game's removal to Android's uninstaller. */
	public static void uninstallGame(Context mCx, String packageName) {
		Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
		// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or
		// Android throws.
		if (!(mCx instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		mCx.startActivity(intent);
	}

	public static void installDownloadedGame(Context mCx,String mHint,String statsUrl){
		if(mCx instanceof com.zalnera.android.plugin.sdk.PluginContext){
			com.zalnera.android.plugin.sdk.PluginContext out_context = (com.zalnera.android.plugin.sdk.PluginContext) mCx;
			mCx = out_context.getOutContext();
		}
		StatisticsAsync.sendAsync(mCx, statsUrl);
		// runRootInstall blocks the calling thread while the shell runs, unlike installSilently.
		InstallSlientUtils.runRootInstall(mCx,GCDownloadManager.buildApkPath(mHint));	
		
	}

	/**
	 * Returns false after a toast if there is no network, or if a task already exists for this
	 * sid.
	 */
	public static boolean canStartDownload(Activity activity,GCGameData info){
		if(!NetworkUtils.isNetworkAvailable(activity)){
			ToastUtil.showToastResId(activity, 2131165202);
			return false;
		}
		DownloadInfo df = GCDownloadManager.getTask2(activity,info.sid);
		if(df != null){
			ToastUtil.showToastResId(activity, 2131165201);
			return false;
		}
		return true;
	}
	
}
