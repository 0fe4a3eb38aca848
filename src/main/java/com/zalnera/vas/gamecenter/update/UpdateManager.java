/*
 * Coordinates an app update. handleUpdateResult may show a confirm dialog, and its update button
 * starts a DownloadThread that reports to this manager's DownloadHandler. The handler fills in
 * notification and notificationManager, so both stay null until a download starts. downloadState
 * and downloadProgress are static, so all instances share them.
 */
package com.zalnera.vas.gamecenter.update;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.ToastUtil;

import java.io.File;

public class UpdateManager {
	
	Context context;
	
	Notification notification;
	
	/**
	 * Built on the constructing thread, which must have a Looper, as Handler's no-argument
	 * constructor requires.
	 */
	Handler handler = new DownloadHandler(this);
	
	public static int downloadState = 101;
	
	NotificationManager notificationManager;
	
	static int downloadProgress = 1;
	
	File downloadDir; //应用私有目录，其他应用无法在安装前替换安装包

	public UpdateManager(Context context) {
		this.context = context;
		this.downloadDir = context.getFilesDir();
	}

	/**
	 * 显示下载提示框
	 */
	private void showUpdateDialog(final UpdateInfo info) {
		warnIfMobileNetwork();
		new AlertDialog.Builder(context)
				.setMessage("发现新版本，是否更新?")
				.setNegativeButton("取消", new CancelClickListener(this)).setPositiveButton(
						"更新", new ConfirmClickListener(this, info)).show();
	}

	/**
	 * 若是移动网络，弹出流量提示
	 */
	private void warnIfMobileNetwork() {
		if (NetworkUtils.isMobileNetwork(context)) {
			ToastUtil.showShortMsg(context, "您当前处于非WiFi网络状态下，点击更新可能会产生相应的流量费用！");
		}
	}

	/**
	 * 检测结果处理
	 */
	public void handleUpdateResult(UpdateInfo info, int ver) {
		// The dialog appears only when ver is 10001 and info.status is nonzero; every other value
		// does nothing.
		switch(ver){
		case 10001:
		if (info.status != 0) {
			showUpdateDialog(info);
		}
		break;
		default:
			break;
		}
	}

	/**
	 * 开始下载客户端文件
	 */
	public void startDownload(String url, Handler handler) {
		// A null or empty URL is ignored without any message or state change.
		if (!TextUtils.isEmpty(url)) {
			new DownloadThread(this, handler, url).start();
		}
	}

}
