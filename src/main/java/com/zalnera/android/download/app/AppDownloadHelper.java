/*
 * Static entry points for downloading, installing and launching recommended app and game APKs.
 * insertDownload checks the local download table by sid, stops on mobile networks when mobile
 * download is off, and runs DownloadHelper.check. insert then builds a DownloadInfo, fires reports
 * and callbacks, and enqueues it with DownloadManager. The dialog listener classes re-enter insert
 * or insertTask on click and write the static lastTaskId, which the no-insert paths return. On the
 * install side, records are read by task id; a root shell install is tried first, falling back to
 * the system installer intent; installed packages are launched and event logs are sent.
 */
package com.zalnera.android.download.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalnera.android.data.DACService;
import com.zalnera.android.data.DataService;
import com.zalnera.android.data.account.AccountUtils;
import com.zalnera.android.data.apprecommend.AppRecommendDacService;
import com.zalnera.android.data.dac.DacAppRecommendInfo;
import com.zalnera.android.data.dac.DacMobAppInfo;
import com.zalnera.android.data.database.DownloadDatabaseHelper;
import com.zalnera.android.data.model.AppStoreUpdate;
import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.download.provider.Helpers;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.vas.abtest.cfg.Cfg;
import com.zalnera.dac.logclient.DataLogSource;
import com.zalnera.vascommon.util.LogUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.List;

public class AppDownloadHelper {

	/**
	 * 首页推荐位
	 */
	public static final String INDEX_RECOMMEND = "1";

	/**
	 * 详情页推荐位
	 */
	public static final String DETAIL_RECOMMEND = "2";

	/**
	 * 应用必备推荐位
	 */
	public static final String APP_MUST = "3";

	/**
	 * 退出推荐位
	 */
	public static final String EXIT = "4";

	/**
	 * Starts at -1. Listeners overwrite it with insert's result, which is always 0, and every path
	 * that does not insert returns whatever value it currently holds.
	 */
	static long lastTaskId = -1;

	/**
	 * Packs its arguments into a new params object with an explicit null IDownloadListener;
	 * InsertDownload and its listeners call this.
	 */
	static long insertTask(Context context, AppStoreUpdate compactAppInfo,
			String locationCode, AppDownloadHelper$DownloadListener listener) {
		return insert(context,
				new AppDownloadHelper$InsertedTaskParams().setAppStoreUpdate(compactAppInfo)
						.setLocationCode(locationCode)
						.setDownloadListener(listener)
						.setIDownloadListener(null));
	}

	/**
	 * 开始下载
	 * 
	 * @param compactAppInfo
	 * @return long taskId
	 */
	public static long insertDownload(Context context,
			AppStoreUpdate compactAppInfo) {
		return insertDownload(context, compactAppInfo, null, null);
	}

	/**
	 * 开始下载
	 * 
	 * @param compactAppInfo
	 * @return long taskId
	 */
	public static long insertDownload(Context context,
			AppStoreUpdate compactAppInfo, AppDownloadHelper$DownloadListener listener) {
		return insertDownload(context, compactAppInfo, null, listener);
	}

	/**
	 * 开始下载，在推荐列表调用
	 * 
	 * @param compactAppInfo
	 * @param locationCode
	 * @return long taskId
	 */
	public static long insertDownload(Context context,
			AppStoreUpdate compactAppInfo, String locationCode) {
		return insertDownload(context, compactAppInfo, locationCode, null);
	}

	/**
	 * 开始下载，在推荐列表调用
	 * 
	 * @param compactAppInfo
	 * @param locationCode
	 * @param listener
	 *            下载回调
	 * @return long taskId
	 */
	public static long insertDownload(Context context,
			AppStoreUpdate compactAppInfo, String locationCode,
			AppDownloadHelper$DownloadListener listener) {
		// Every insertDownload overload ends here; no setter is called for iDownloadListener, so
		// it stays null.
		return insertDownload(context,
				new AppDownloadHelper$InsertedTaskParams().setAppStoreUpdate(compactAppInfo)
						.setLocationCode(locationCode)
						.setDownloadListener(listener));
	}

	/**
	 * 开始下载
	 * 
	 * @param params
	 * @return long taskId
	 */
	public static long insertDownload(Context context,
			AppDownloadHelper$InsertedTaskParams params) {
		// An empty sid only logs and returns lastTaskId, with no dialog or toast.
		if (TextUtils.isEmpty(params.appStoreUpdate.getSid())) {
			LogUtils.error("sid 为空");
			return lastTaskId;
		}

		DownloadInfo downloadInfo = getApkDownloadInfoBySid(context,
				params.appStoreUpdate.getSid());
		// A record with this sid already exists, so no new task is created; its _id is returned
		// whether the record is finished or not.
		if (downloadInfo != null) {
			// 已经下载
			if (downloadInfo.mControl == DownloadInfo.CONTROL_FINISH) {
				if ("game".equals(params.appStoreUpdate.appTitle)) {
					Toast.makeText(context, "游戏下载已完成", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(context, "已完成", Toast.LENGTH_SHORT).show();
				}
				return downloadInfo.mId;
			} else {
				LogUtils.error("已经在下载列表：" + params.appStoreUpdate.getName());
				if ("game".equals(params.appStoreUpdate.appTitle)) {
					Toast.makeText(context, "游戏正在下载中...", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(context, "正在下载中", Toast.LENGTH_SHORT).show();
				}
				return downloadInfo.mId;
			}
		}

		// Both listeners capture the same params, so a later click inserts exactly this request.
		DialogInterface.OnClickListener confirmInsertListener = new AppDownloadHelper$ConfirmInsertListener(
				context, params);

		DialogInterface.OnClickListener gameControlListener = new AppDownloadHelper$GameControlListener(context,
				params);

		// 判断是否为移动网络，并进行提示

		if (NetworkUtils.isMobileNetwork(context)
				&& (ConfigUtil.isMobileDownloadAllowed(context) == false)) {
			// On mobile data with the setting off, only an informational dialog with a dismiss
			// button is shown and nothing is queued.
			new AlertDialog.Builder(context)
					.setNegativeButton("知道了", null)
					.setTitle("提示")
					.setMessage(
							"您当前正处于蜂窝移动网络，下载可能会产生额外的流量费用，若需要下载请在个人中心-设置，勾选允许蜂窝移动网络下载视频")
					.create().show();
			// 0 marks the blocked case; lastTaskId is left unchanged.
			return 0;
		} else if (Cfg.isEnabled(context)
				&& params.appStoreUpdate.appTitle.equals("game")) {

			// For Cfg-enabled games, check also receives the listener that defers the game with
			// control 2.
			if (DownloadHelper.check(context, true, true,
					confirmInsertListener, gameControlListener, true)) {
				// When check returns true, the insert happens at once; otherwise insertion is left
				// to the listeners.
				return insert(context, params);
			}
		} else {
			// Outside that case, only the confirm listener is supplied.
			if (DownloadHelper.check(context, true, true,
					confirmInsertListener, null, true)) {
				return insert(context, params);
			}
		}

		// Reached only when check returns false.
		return lastTaskId;
	}

	/**
	 * Builds a DownloadInfo from params, sends reports, and enqueues it. Every exception is logged
	 * and swallowed, and the return value is always 0.
	 */
	public static long insert(Context context, AppDownloadHelper$InsertedTaskParams params) {
		try {
			DownloadInfo fileinfo = new DownloadInfo();
			// The hint file name is the sid plus ".apk"; for example, sid "123" gives "123.apk".
			fileinfo.mHint = params.appStoreUpdate.getSid() + ".apk";
			fileinfo.mTitle = params.appStoreUpdate.getName();
			fileinfo.mMimeType = "application/vnd.android.package-archive";
			fileinfo.appSid = params.appStoreUpdate.getSid();
			fileinfo.appIcon = params.appStoreUpdate.getIcon();//图标地址
			fileinfo.tjInstall = params.appStoreUpdate.getTjInstall();
			fileinfo.tjInstallsuc = params.appStoreUpdate.getTjInstallsuc();
			if (Cfg.isEnabled(context)) {
				// A control of -1 leaves the record's mControl and lastControl untouched.
				// Otherwise, with Cfg enabled, the deferred game pair 2/0 reaches the record here.
				if (params.appStoreUpdate.getControl() != -1) {
					int orignalcontrol = params.appStoreUpdate.getControl();
					int lastcontrol = params.appStoreUpdate.getLastControl();
					fileinfo.mControl = orignalcontrol;
					fileinfo.lastControl = lastcontrol;
				}
			}
			String link = params.appStoreUpdate.getLink();

			// 广告点击链接(dac)
			if (!TextUtils.isEmpty(link) && link.endsWith("&dac=")) {
				DacAppRecommendInfo dacInfo = new DacAppRecommendInfo(
						Helpers.getDacBaseInfo(context));
				dacInfo.recommendKey = params.appStoreUpdate.getSid();
				link = AppRecommendDacService.getInstance(context)
						.buildRecommendUrl(link, dacInfo);
			}

			fileinfo.appLink = link;
			fileinfo.appFinishReport = params.appStoreUpdate
					.getInstalledReport();// 安装任务结束上传内容
			fileinfo.channelType = params.appStoreUpdate.appTitle;

			// Every appTitle other than "app", including null, fires the game download event.
			if (!"app".equals(params.appStoreUpdate.appTitle)) {
				// 游戏下载
				AccountUtils.reportEventWithValue(context,
						"app_recommand_game_download",
						params.appStoreUpdate.getName());
			}

			// onStartDownload is skipped only when Cfg is enabled with control 2 and last control
			// 0, as set by the game listeners; non-game titles get a short toast instead.
			if ("game".equals(params.appStoreUpdate.appTitle)) {
				if (!(Cfg.isEnabled(context) == true
						&& params.appStoreUpdate.getControl() == 2 && params.appStoreUpdate
						.getLastControl() == 0)) {
					if (params.downloadListener != null) {
						params.downloadListener.onStartDownload();
					}
				}

			} else {
				Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
			}

			// A non-empty appId is reported as a URL through DataService.
			if (!TextUtils.isEmpty(params.appStoreUpdate.appId)) {
				DataService.reportUrl(params.appStoreUpdate.appId);
			}

			// Listener paths call insert directly, so this is the only network test they pass
			// through; when it blocks, the DownloadInfo is discarded.
			if (NetworkUtils.isMobileNetwork(context)
					&& (!ConfigUtil.isMobileDownloadAllowed(context))) {
				new AlertDialog.Builder(context)
						.setNegativeButton("知道了", null)
						.setTitle("提示")
						.setMessage(
								"您当前正处于蜂窝移动网络，下载可能会产生额外的流量费用，若需要下载请在个人中心-设置，勾选允许蜂窝移动网络下载视频")
						.create().show();

			} else {
				// Here check receives AddTaskListener, which enqueues this same fileinfo on click,
				// with false as the last argument rather than the true used before insert.
				if (DownloadHelper.check(context, true, true,
						new AppDownloadHelper$AddTaskListener(context, fileinfo, params), null,
						false)) {
					DownloadManager.getInstance(context).addTask(fileinfo, params.iDownloadListener);
				}
			}

		} catch (Exception e) {
			LogUtils.error(e.toString());
		}

		// The result is 0 on every path, including success and caught exceptions.
		return 0;
	}

	/**
	 * 按 sid 查询下载记录
	 * 
	 * @param sid
	 *            应用 sid
	 * @return 下载记录，不存在时返回 null
	 */
	public static DownloadInfo getApkDownloadInfoBySid(Context context,
			String sid) {
		// An empty sid returns null without querying.
		if (TextUtils.isEmpty(sid)) {
			return null;
		}
		Cursor c = null;
		DownloadInfo fileInfo = null;
		try {
			// Queries with a null projection and the selection app_sid == ?, binding the sid as an
			// argument; only the first matching row is read.
			c = DownloadDatabaseHelper.getInstance(context).query(null,
					"app_sid == ?", new String[] { sid }, null);

			if (c.moveToFirst()) {
				fileInfo = new DownloadInfo();
				// Only these columns are filled from the row; fields such as mTitle or appLink are
				// not set here.
				fileInfo.mId = c.getInt(c
						.getColumnIndex("_id"));
				fileInfo.appSid = sid;
				fileInfo.appPackage = c.getString(c
						.getColumnIndex("app_package"));
				fileInfo.mFileName = c.getString(c
						.getColumnIndex("_data"));
				fileInfo.channelType = c.getString(c
						.getColumnIndex("channel_type"));

				fileInfo.mControl = c.getInt(c
						.getColumnIndex("control"));

				fileInfo.tjInstall = c.getString(c
						.getColumnIndex("app_install"));

				fileInfo.tjInstallsuc = c.getString(c
						.getColumnIndex("app_installsuc"));
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		} finally {
			// The cursor is closed in finally, and a failure while closing is only logged.
			if (c != null) {
				try {
					c.close();
				} catch (Exception e) {
					LogUtils.error(e.toString(), e);
				}
			}
		}

		// Returns null when the sid is empty, no row matches, or the query throws.
		return fileInfo;
	}

	public static DownloadInfo getApkDownloadInfoById(Context context, int mId) {
		Cursor c = null;
		DownloadInfo fileInfo = null;
		try {
			c = DownloadDatabaseHelper.getInstance(context).query(null,
					"_id=?",
					new String[] { mId + "" }, null);

			if (c.moveToFirst()) {
				fileInfo = new DownloadInfo();
				// mId comes from the argument, and appSid is read from the row, the reverse of the
				// sid lookup.
				fileInfo.mId = mId;
				fileInfo.appSid = c.getString(c
						.getColumnIndex("app_sid"));
				fileInfo.appPackage = c.getString(c
						.getColumnIndex("app_package"));
				fileInfo.mFileName = c.getString(c
						.getColumnIndex("_data"));
				fileInfo.channelType = c.getString(c
						.getColumnIndex("channel_type"));

				fileInfo.mControl = c.getInt(c
						.getColumnIndex("control"));

				fileInfo.tjInstall = c.getString(c
						.getColumnIndex("app_install"));

				fileInfo.tjInstallsuc = c.getString(c
						.getColumnIndex("app_installsuc"));

			}
			c.close();

		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}

		// Returns null when no row matches or any exception is caught.
		return fileInfo;
	}

	/**
	 * 获取程序启动Intent
	 * 
	 * @param packageName
	 * @return
	 */
	public static Intent getApkLauncher(Context context, String packageName) {
		Intent result = null;

		// A main/launcher intent limited to packageName; FLAG_ACTIVITY_NEW_TASK allows starting it
		// from a non-activity context.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setPackage(packageName);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		PackageManager mPm = context.getPackageManager();

		List<ResolveInfo> list = mPm.queryIntentActivities(intent, 0);

		if (list != null && !list.isEmpty()) {
			result = intent;
			// When several launcher activities resolve, the first is chosen, and the same intent
			// is returned with an explicit component.
			result.setClassName(packageName, list.get(0).activityInfo.name);
		} else {
			LogUtils.error(packageName + ":无入口activity");
		}

		// Returns null when no launcher activity resolves.
		return result;
	}

	/**
	 * 获取apk包名
	 * 
	 * @param apkFullPath
	 * @return
	 */
	public static String getApkPackageName(Context context, String apkFullPath) {
		String packageName = null;
		PackageManager mPm = context.getPackageManager();
		PackageInfo mPkgInfo = null;

		try {
			// Reads the archive file without installing it; an exception is logged and handled
			// like an unparsable APK.
			mPkgInfo = mPm.getPackageArchiveInfo(apkFullPath,
					PackageManager.GET_ACTIVITIES);
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}

		if (mPkgInfo != null && !TextUtils.isEmpty(mPkgInfo.packageName)) {
			packageName = mPkgInfo.packageName;
			LogUtils.error(apkFullPath + ":packageName:" + packageName);
		} else {
			LogUtils.error(apkFullPath + ":解析apk出错");
		}

		// Returns null when parsing fails or the package name is empty.
		return packageName;
	}

	/**
	 * apk是否安装
	 * 
	 * @param packageName
	 * @return
	 */
	public static boolean isApkInstall(Context context, String packageName) {
		PackageManager mPm = context.getPackageManager();
		PackageInfo mPkgInfo = null;

		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed,
			// which the catch turns into false.
			mPkgInfo = mPm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}

		return mPkgInfo == null ? false : true;
	}

	/**
	 * 判断apk是否安装
	 * 
	 * @param taskId
	 * @return
	 */
	public static boolean isApkInstall(Context context, int taskId) {
		// A missing record counts as not installed; otherwise the check uses the stored package
		// name.
		DownloadInfo fileInfo = getApkDownloadInfoById(context, taskId);
		if (fileInfo == null) {
			return false;
		}
		return isApkInstall(context, fileInfo.appPackage);
	}

	/**
	 * 通过 root 权限安装 apk，失败时改用普通安装
	 * 
	 * @param taskId
	 * @param appMustEventFlag
	 */
	public static void rootInstall(Context context, int taskId,
			String appMustEventFlag) {
		// A missing record returns with no install and no report.
		DownloadInfo fileInfo = getApkDownloadInfoById(context, taskId);
		if (null == fileInfo) {
			return;
		}

		// 改用普通安装时不上报
		boolean reportInstall = true;
		try {
			// Only the last path segment is used as the target name; for example,
			// "/sdcard/dl/123.apk" gives "123.apk". A path that yields no segments falls back to
			// install.
			String[] farr = fileInfo.mFileName.split("/");
			if (farr.length == 0) {
				reportInstall = false;
				install(context, taskId, appMustEventFlag);
				return;
			}

			String filename = farr[farr.length - 1];

			// Quoted because the path is embedded in the shell command text.
			String targetPath = shellQuote("/data/app/" + filename);

			// Written in order to one sh process: switch to root, change directory permissions,
			// copy the file, set its mode, run pm install -r to replace, then exit.
			String[] commands = { "su root",
					"chmod 771 /data/app",
					String.format("cat %s > %s",
							shellQuote(fileInfo.mFileName), targetPath),
					String.format("chmod 644 %s",
							targetPath),
					String.format("pm install -r %s",
							targetPath), "exit" };

			ProcessBuilder builder = new ProcessBuilder("/system/bin/sh");
			builder.directory(new File("/"));
			final Process process = builder.start();

			// Auto-flush is on, so each println reaches the shell immediately.
			PrintWriter outPrintWriter = new PrintWriter(new BufferedWriter(
					new OutputStreamWriter(process.getOutputStream())), true);

			for (int i = 0; i < commands.length; i++) {
				LogUtil.logInfo(commands[i]);
				outPrintWriter.println(commands[i]);
			}

			outPrintWriter.flush();
			// Closing the writer ends the shell's stdin, so the output reads below can reach end
			// of stream.
			outPrintWriter.close();

			String msg = "";
			InputStream errIs = process.getErrorStream();
			InputStream is = process.getInputStream();

			String line;

			BufferedReader in = new BufferedReader(new InputStreamReader(is));
			BufferedReader errin = new BufferedReader(
					new InputStreamReader(errIs));

			// stdout is read to completion first, then stderr; stdout lines are joined without
			// separators.
			while ((line = in.readLine()) != null) {
				msg += line;
				LogUtil.logInfo(line);
			}
			while ((line = errin.readLine()) != null) {
				LogUtil.logInfo(line);
			}

			// Success means the joined stdout ends in "Success"; any other output, including empty
			// output, takes the fallback.
			if (msg.endsWith("Success")) {
				LogUtil.logInfo("install success");
				try {
					if (errIs != null)
						errIs.close();
					if (is != null)
						is.close();
					if (process != null)
						process.destroy();
				} catch (IOException e) {
					LogUtil.logException(e);
				}
			} else {
				LogUtil.logInfo("install failed");
				// Clearing the flag before the fallback stops the finally block from reporting;
				// install sends its own tjInstall report for games.
				reportInstall = false;
				try {
					errIs.close();
					is.close();
				} catch (IOException e) {
					LogUtil.logException(e);
				}
				process.destroy();
				install(context, taskId, appMustEventFlag);
				return;
			}
		} catch (Exception e) {
			// An exception skips both the fallback install and the report.
			reportInstall = false;
			LogUtil.logException(e);
		} finally {
			// Runs on every exit, including the early returns; only a successful root install on
			// the game channel reports both tjInstall and tjInstallsuc.
			if (reportInstall && "game".equals(fileInfo.channelType)) {
				// 上报安装统计
				DataService.reportUrl(fileInfo.tjInstall);
				DataService.reportUrl(fileInfo.tjInstallsuc);
			}
		}

		return;
	}

	private static String shellQuote(String value) {
		// Wraps the value in single quotes and rewrites each embedded quote as '\'' so the shell
		// reads it literally; for example, a'b.apk becomes 'a'\''b.apk'.
		return "'" + value.replace("'", "'\\''") + "'";
	}

	/**
	 * 安装apk
	 * 
	 * @param taskId
	 */
	public static void install(Context context, int taskId,
			String appMustEventFlag) {
		DownloadInfo fileInfo = getApkDownloadInfoById(context, taskId);

		if (null == fileInfo) {
			return;
		}

		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// A file Uri typed as an APK hands the stored file to whatever handles ACTION_VIEW for
			// that type.
			intent.setDataAndType(Uri.fromFile(new File(fileInfo.mFileName)),
					"application/vnd.android.package-archive");

			// The installer extra is this app's package name, then "#", then the flag; for
			// example, flag "3" gives "<package>#3".
			intent.putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME, context
					.getPackageName() + "#" + appMustEventFlag);
			context.startActivity(intent);

			// Only tjInstall is reported here, not tjInstallsuc.
			if ("game".equals(fileInfo.channelType)) {
				DataService.reportUrl(fileInfo.tjInstall);
			}

		} catch (Exception e) {
			// A startActivity failure is logged and swallowed, skipping the report.
			LogUtils.error(e.toString());
		}
	}

	public static boolean openApk(Context context, int taskId,
			String appMustEventFlag) {
		DownloadInfo fileInfo = getApkDownloadInfoById(context, taskId);

		if (null == fileInfo) {
			return false;
		}

		String packageName = fileInfo.appPackage;
		String apkFullPath = fileInfo.mFileName;

		// A record without a stored package name is parsed from its file; a missing or unparsable
		// file returns false with a toast.
		if (TextUtils.isEmpty(packageName)) {
			if (!new File(apkFullPath).exists()) {
				Toast.makeText(context, "本地文件已经不存在！", Toast.LENGTH_SHORT).show();
				return false;
			}

			packageName = getApkPackageName(context, apkFullPath);

			if (TextUtils.isEmpty(packageName)) {
				LogUtils.error("解析apk出错");
				Toast.makeText(context, "文件损坏了，只能重新下载了…", Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		LogUtils.error("packageName:" + packageName);

		// If not installed, the file is installed when it still exists; if installed, the app is
		// launched instead.
		if (!isApkInstall(context, packageName)) {
			LogUtils.error(apkFullPath + ":未安装");

			if (!new File(apkFullPath).exists()) {
				Toast.makeText(context, "本地文件已经不存在！", Toast.LENGTH_SHORT).show();
				return false;
			}

			install(context, taskId, appMustEventFlag);
		} else {
			openApkLauncher(context, taskId, appMustEventFlag);
		}

		// true means an install or launch was attempted, not that it succeeded.
		return true;
	}

	/**
	 * 启动apk程序
	 * 
	 * @param taskId
	 * @param appMustEventFlag
	 */
	public static void openApkLauncher(Context context, int taskId,
			String appMustEventFlag) {
		DownloadInfo fileInfo = getApkDownloadInfoById(context, taskId);
		if (null == fileInfo) {
			return;
		}

		String packageName = fileInfo.appPackage;

		try {
			// A null launch intent is only logged, and nothing starts.
			Intent mLaunchIntent = getApkLauncher(context, packageName);

			if (mLaunchIntent == null) {
				LogUtils.error(packageName + ":无入口activity");
			} else {
				context.startActivity(mLaunchIntent);

				// Only the "app" channel sends the run event, with the flag as position and the
				// sid as name.
				if ("app".equals(fileInfo.channelType)) {
					sendAppMustDAC(context, "run", appMustEventFlag,
							fileInfo.appSid);
				}
			}
		} catch (Exception e) {
			LogUtils.error(e.toString());
			LogUtils.error(packageName + ":无入口activity");
		}
	}

	/**
	 * 应用必备 上报日志
	 * 
	 * @param context
	 * @param action
	 *            事件名称
	 * @param position
	 *            推荐位
	 * @param name
	 *            应用 sid
	 */
	public static void sendAppMustDAC(Context context, String action,
			String position, String name) {
		DacMobAppInfo mobAppInfo = new DacMobAppInfo(
				Helpers.getDacBaseInfo(context));

		mobAppInfo.platform = "aph";
		mobAppInfo.eventName = action;
		mobAppInfo.eventFlag = position;
		mobAppInfo.adsInfo = name;

		// 上报点击来源
		if ("click".equals(action)) {
			String clickfrom = null;

			if ("1".equals(position)) {
				clickfrom = "首页推荐位";
			} else if ("2".equals(position)) {
				clickfrom = "详情页推荐位";
			} else if ("3".equals(position)) {
				clickfrom = "应用中心";
			} else if ("4".equals(position)) {
				clickfrom = "退出";
			}
			if (!TextUtils.isEmpty(clickfrom)) {
				AccountUtils.reportEventWithValue(context,
						"recom_app_download_source", clickfrom);
			}
		}

		// Handed to DACService.sendAsync for every action, whether or not the click mapping
		// matched.
		DACService.create(context).sendAsync(mobAppInfo,
				DataLogSource.ZalneraVAS, "jk");
	}

}
