/*
 * Exposes download operations to web pages as @WebMethod entries and reports results through
 * ComponentCallback. Each entry takes a JSON string whose "data" member carries the payload. Each
 * entry returns silently when the parameter is empty or the context is not an Activity, and
 * otherwise turns any thrown error into onError with code 100. Payloads become DownloadInfo
 * objects, and task operations go through JSDownloadManager. getExStatus compares the archive
 * under DirectoryManager.DOWNLOAD_DIR with the installed package to pick a control state of 0xf0,
 * 0xf1 or 0xf2. setStatus relies on that state to decide whether to launch, pause, resume or
 * install.
 */
package com.zalnera.androidphone.web.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.DirectoryManager;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.web.ComponentCallback;
import com.zalnera.androidphone.web.WebComponentContext;
import com.zalnera.androidphone.web.WebMethod;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载相关接口
 * 
 */
public class DownloadComponent extends BaseWebComponent {

	@Override
	public String getUrlPattern() {
		return "";
	}

	/**
	 * Returns true for any URL without reading it or calling the callback.
	 */
	@Override
	public boolean handleUrl(WebComponentContext context, String url, ComponentCallback callback) {

		return true;
	}

	/**
	 * Returns the "data" member of the JSON parameter. For example {"data":"{\"app_sid\":\"a\"}"}
	 * yields {"app_sid":"a"}. A missing or empty member throws with the whole input in the
	 * message, and malformed JSON throws from the constructor.
	 */
	private String getData(String data) throws Throwable {
		JSONObject object = new JSONObject(data);
		String jsonData = object.optString("data");
		if (TextUtils.isEmpty(jsonData)) {
			throw new Exception("数据解析出错" + data);
		}
		return jsonData;
	}

	/**
	 * Looks up a stored task by app_sid first. Only when none is found is a DownloadInfo parsed
	 * from the JSON itself, with mControl set from getExStatus. Returns null when context or jo is
	 * null, or when getExStatus reports -1, for example when there is no archive for that appSid.
	 */
	private DownloadInfo getDownloadInfo(WebComponentContext context, JSONObject jo) throws JSONException {
		DownloadInfo info = null;
		if (context != null && jo != null) {
			if (jo.has("app_sid")) {
				info = JSDownloadManager.getTask(context.context, jo.getString("app_sid"));
			}
			if (info == null) {
				info = DownloadInfo.parseDownloadInfo(jo.toString());
				int[] status = getExStatus(context.context, info.appPackage, info.appSid);
				if (status[0] < 0) {
					return null;
				}
				info.mControl = status[0];
			}
		}
		return info;
	}

	// 返回 {状态, 版本号}，安装包不存在时为 {-1, -1}
	private int[] getExStatus(Context context, String appPage, String appSid) {
		// Stays {-1, -1} when the file is missing or an exception escapes the inner blocks, so
		// callers test status[0] < 0.
		int[] status = {-1, -1};
		try {
			// The path is DOWNLOAD_DIR joined directly to appSid and ".apk", the same path
			// installApk and the file name set in addDownload use.
			File file = new File(DirectoryManager.DOWNLOAD_DIR + appSid + ".apk");
			if (file.exists()) {
				int newVersionCode = 0;
				int versionCode = 0;// 0未安装过
				// An empty package name skips the lookup, so versionCode stays 0 and the result is
				// treated as not installed.
				if (!TextUtils.isEmpty(appPage)) {
					try {
						PackageInfo packageInfo = context.getPackageManager().getPackageInfo(appPage,
								PackageManager.GET_ACTIVITIES);
						if (packageInfo != null) {
							versionCode = packageInfo.versionCode;
						}
					} catch (Exception e) {
						LogUtils.info("未安装该应用：" + appPage);
					}
				}

				// Reads the version code from the archive file without installing it; if it can't
				// be read, newVersionCode stays 0.
				try {
					PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(
							file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
					if (packageInfo != null) {
						newVersionCode = packageInfo.versionCode;
					}
				} catch (Exception e) {
					LogUtils.error("" + e, e);
				}

				// Installed 5 with archive 5 gives {0xf0, 5}, and installed 4 with archive 5 gives
				// {0xf1, 5}. Not installed gives 0xf2 with the archive's version. An installed app
				// whose archive can't be read (newVersionCode 0) also lands on 0xf0.
				if (versionCode > 0 && versionCode >= newVersionCode) {
					status[0] = 0xf0;
					status[1] = versionCode;
				} else {
					if (versionCode == 0) { // 未安装过apk
						status[0] = 0xf2;
					} else { // 新版本
						status[0] = 0xf1;
					}
					status[1] = newVersionCode;
				}
			}
		} catch (Exception e) {
			LogUtils.error("" + e, e);
		}
		return status;
	}

	/**
	 * Opens the system installer on the downloaded archive with ACTION_VIEW and the APK MIME type.
	 * A missing file or a failing startActivity is logged and rethrown as RuntimeException, which
	 * setStatus turns into onError 100. A null context does nothing.
	 */
	private void installApk(Context context, String appSid, String tjInstall) {
		if (context != null) {
			try {
				File file = new File(DirectoryManager.DOWNLOAD_DIR + appSid + ".apk");

				if (file.exists()) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
					intent.putExtra("android.intent.extra.INSTALLER_PACKAGE_NAME", context.getPackageName());
					context.startActivity(intent);
				} else {
					throw new IllegalStateException("安装包不存在：" + file.getAbsolutePath());
				}
			} catch (Exception e) {
				LogUtils.error("" + e, e);
				throw new RuntimeException("安装失败：" + e, e);
			}
		}
	}

	/**
	 * 发起一个下载任务
	 */
	@WebMethod(name = "addDownload")
	public void addDownload(String url, final WebComponentContext context, final ComponentCallback callback) {
		// These early returns never call the callback, so the page gets no reply at all.
		if (TextUtils.isEmpty(url) || context == null || !(context.context instanceof Activity)) {
			return;
		}

		try {
			String data = getData(url);
			final DownloadInfo info = DownloadInfo.parseDownloadInfo(data);
			// appSid names the stored file and appLink becomes the download URI, so both are
			// required.
			if (info == null || TextUtils.isEmpty(info.appSid) || TextUtils.isEmpty(info.appLink)) {
				throw new Exception("数据解析失败");
			}
			// Fixes the file name to <appSid>.apk so that getExStatus and installApk find the
			// archive later.
			info.mMimeType = "application/vnd.android.package-archive";
			info.mHint = info.appSid + ".apk";
			info.mFileName = info.appSid + ".apk";
			info.mUri = info.appLink;
			info.channelType = "game";

			JSDownloadManager.addTask(context.context, info, new JSDownloadManager.IAddDownloadListener() {
				@Override
				public void onAddDownload(boolean success, long id) {
					// Success is judged by id >= 0 rather than by the success flag.
					if (id >= 0) {
						callback.onSuccess("{\"result\":1}");
					} else {
						callback.onError(-1, "添加下载任务失败");
					}
				}
			});
		} catch (Throwable e) {
			LogUtils.error("" + e, e);
			// Parse errors, including the one from getData, reach the page as code 100 with the
			// exception message.
			callback.onError(100, e.getMessage());
		}
	}

	@WebMethod(name = "deleteDownload")
	public void deleteDownload(String param, final WebComponentContext componentContext,
			final ComponentCallback callback) {
		if (TextUtils.isEmpty(param) || componentContext == null || !(componentContext.context instanceof Activity)) {
			return;
		}

		try {
			String data = getData(param);
			DownloadInfo info = DownloadInfo.parseDownloadInfo(data);
			if (info == null || TextUtils.isEmpty(info.appSid) || TextUtils.isEmpty(info.appLink)) {
				throw new Exception("数据解析失败");
			}
			// The check uses mControl as sent in the page's payload, not a stored task state.
			// Values 0 to 6 or 0xf2 allow the delete, while 0xf0 or 0xf1, for example, answer -1.
			int status = info.mControl;
			if ((status >= 0 && status <= 6) || status == 0xf2) {
				JSDownloadManager.deleteTask(componentContext.context, info.appSid);
				callback.onSuccess("{\"result\":1}");
			} else {
				callback.onError(-1, "不支持的操作");
			}
		} catch (Throwable e) {
			LogUtils.error("" + e, e);
			callback.onError(100, e.getMessage());
		}

	}

	@WebMethod(name = "getDownloadList")
	public void getDownloadList(String param, final WebComponentContext componentContext,
			final ComponentCallback callback) {
		if (TextUtils.isEmpty(param) || componentContext == null || !(componentContext.context instanceof Activity)) {
			return;
		}
		try {

			// param is only checked for emptiness. Every stored task is returned through
			// toInfoJsonObject, and a null or empty list still answers with [].
			ArrayList<DownloadInfo> downloadInfos = JSDownloadManager.getAllTasks(componentContext.context);
			JSONArray ja = new JSONArray();
			if (downloadInfos != null && !downloadInfos.isEmpty()) {
				for (DownloadInfo info : downloadInfos) {
					JSONObject jo = info.toInfoJsonObject();
					ja.put(jo);
				}
				callback.onSuccess(ja.toString());
			} else {
				callback.onSuccess(ja.toString());
			}
		} catch (Throwable e) {
			LogUtils.error("" + e, e);
			callback.onError(100, e.getMessage());
		}
	}

	@WebMethod(name = "getDownloadedList")
	public void getDownloadedList(String param, final WebComponentContext componentContext,
			final ComponentCallback callback) {
		if (TextUtils.isEmpty(param) || componentContext == null || !(componentContext.context instanceof Activity)) {
			return;
		}
		try {

			// Each finished task is checked against its archive. A task whose file is gone (status
			// -1) is deleted from the manager and dropped from the reply. The others get mControl
			// and version_code from getExStatus.
			ArrayList<DownloadInfo> downloadInfos = JSDownloadManager.getFinishedTasks(componentContext.context);
			JSONArray ja = new JSONArray();
			if (downloadInfos != null && !downloadInfos.isEmpty()) {
				for (Iterator<DownloadInfo> it = downloadInfos.iterator(); it.hasNext();) {
					DownloadInfo info = it.next();
					int[] status = getExStatus(componentContext.context, info.appPackage, info.appSid);
					if (status[0] < 0) {
						try {
							// A failed delete is only logged so one task can't abort the whole
							// listing, and it.remove() still drops that task.
							JSDownloadManager.deleteTask(componentContext.context, info.appSid);
						} catch (Throwable e1) {
							LogUtils.error("" + e1, e1);
						}
						it.remove();
					} else {
						info.mControl = status[0];
						JSONObject jo = info.toInfoJsonObject();
						jo.put("version_code", status[1]);
						ja.put(jo);
					}
				}
				callback.onSuccess(ja.toString());
			} else {
				callback.onSuccess(ja.toString());
			}
		} catch (Throwable e) {
			LogUtils.error("" + e, e);
			callback.onError(100, e.getMessage());
		}
	}

	@WebMethod(name = "setDownloadStatus")
	public void setStatus(String param, final WebComponentContext componentContext, final ComponentCallback callback) {

		if (TextUtils.isEmpty(param) || componentContext == null || !(componentContext.context instanceof Activity)) {
			return;
		}
		try {
			String data = getData(param);
			JSONObject jo = new JSONObject(data);
			// Comes from the stored task when app_sid matches, otherwise from the payload with a
			// fresh getExStatus state.
			DownloadInfo info = getDownloadInfo(componentContext, jo);
			if (info == null) {
				throw new Exception("没有所要的数据");
			}

			// op is read from the outer parameter, not from the data member; -1 is passed as the
			// fallback, which lands in the default branch.
			int op = ParseUtil.parseInt(new JSONObject(param).optString("op"), -1);
			int control = info.mControl;
			// 1: 成功, 0: 当前状态不支持该操作, -1: 未知操作
			int result = 0;
			// Each op is allowed only from certain control values: op 0 launches from 0xf0, op 1
			// pauses from 1, op 2 resumes from 0, 2 or 4, and op 3 installs from 242. A known op
			// in any other state leaves result 0.
			switch (op) {
				case 0: {
					if (control == 0xf0) { // 启动应用
						try {
							// Any launch failure is rethrown with the package name and ends as
							// onError 100.
							Intent intent = componentContext.context.getPackageManager().getLaunchIntentForPackage(
									info.appPackage);
							componentContext.context.startActivity(intent);
						} catch (Throwable e) {
							LogUtils.error(e.getMessage(), e);
							throw new Exception("启动应用失败：" + info.appPackage, e);
						}
						result = 1;
					}
					break;
				}
				// 正在执行下载操作
				case 1: {
					if (control == 1) {
						JSDownloadManager.pauseTask(componentContext.context, info.mId);
						result = 1;
					}
					break;
				}
				case 2: {
					if (control == 0 || control == 4 || control == 2) {
						JSDownloadManager.resumeTask(componentContext.context, info.mId);
						result = 1;
					}
					break;
				}
				case 3: { // 安装
					// 242 equals 0xf2, the state getExStatus gives when the package is not
					// installed.
					if (control == 242) {
						installApk(componentContext.context, info.appSid, info.tjInstall);
						result = 1;
					}
					break;
				}
				default: {
					result = -1;
					break;
				}
			}

			if (result == 1) {
				callback.onSuccess("{\"result\":1}");
			} else if (result == 0) {
				// The current mControl is included so the page can see why its op was refused.
				callback.onError(-1, "不支持你设定的操作，当前状态为：" + info.mControl);
			} else {
				callback.onError(-2, "不支持的操作:" + op);
			}
		} catch (Throwable e) {
			LogUtils.error(e.getMessage(), e);
			callback.onError(100, e.getMessage());
		}
	}

	@WebMethod(name = "getDownloadStatus")
	public void getStatus(String param, final WebComponentContext componentContext, final ComponentCallback callback) {

		if (TextUtils.isEmpty(param) || componentContext == null || !(componentContext.context instanceof Activity)) {
			return;
		}
		try {
			String data = getData(param);

			// No op is read here, and a null info is answered as error -1 rather than thrown.
			DownloadInfo info = getDownloadInfo(componentContext, new JSONObject(data));

			if (info == null) {
				callback.onError(-1, "没有该游戏的下载状态");
			} else {
				JSONObject jo = info.toInfoJsonObject();
				callback.onSuccess(jo.toString());
			}

		} catch (Throwable e) {
			LogUtils.error("" + e, e);
			callback.onError(100, e.getMessage());
		}
	}
}
