/*
 * Drives a self-update. handleUpdateCheck picks a dialog from the result code and data.fileSize,
 * and the dialog's confirm button calls downloadApk, whose background thread streams the package
 * into the app's files directory. The thread reports through the handler with codes 99, 100, 101
 * and 102. The handler runs on the looper of the thread that built this object, keeps one
 * notification current and finally offers the saved file for installation. The static
 * downloadState is shared by every instance, and it is what stops a second forced download from
 * starting while one runs.
 */
package com.zalnera.vas.gamecenter.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zalnera.vas.gamecenter.entity.GCAppUpdateData;
import com.zalnera.vas.gamecenter.interfaces.OnCustomDialogListener;
import com.zalnera.vas.gamecenter.widget.GCChangeDialog;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class VasUpdateUtils {
	
	/**
	 * Static, so all instances share it. The handler sets it to 99 on message 99 and back to 101
	 * on 101 or 102.
	 */
	public static int downloadState = 101; //99=下载中，101=未在下载
	/**
	 * The download thread writes it and the handler reads it later, so the percentage shown is the
	 * value held when the message is handled, not when it was sent.
	 */
	static int downloadProgress = 1;
	File downloadDir; //应用私有目录，其他应用无法在安装前替换安装包
	NotificationManager notificationManager;
	Notification notification;
	
	private GCChangeDialog dialog;
	
	Context context;
	public VasUpdateUtils(Context context){
		this.context = context;
		this.downloadDir = context.getFilesDir();
	}

	//99=开始下载，100=进度更新，101=下载完成，102=下载失败
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 99:
				downloadState = 99;
				notificationManager = (NotificationManager) context
						.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
				int icon = 2130837658;
				notification = new Notification(icon, "开始下载", System.currentTimeMillis());
				notification.flags = Notification.FLAG_ONGOING_EVENT;
				PendingIntent contentItent = PendingIntent.getActivity(context, 0, new Intent(),0);
				notification.setLatestEventInfo(context, "游戏大厅更新", "已下载0%...", contentItent);
				notificationManager.notify(1201445, notification);
				break;
			case 100:
				notification.tickerText = "已下载 " + downloadProgress + "%";
				notification.setLatestEventInfo(context, "游戏大厅", "已下载" + downloadProgress + "%",
						PendingIntent.getActivity(context, 0, new Intent(), 0));
				notification.flags = Notification.FLAG_ONGOING_EVENT;
				notificationManager.notify(1201445, notification);
				break;
			case 101:
				downloadState = 101;
				// Same directory and file name that downloadApk writes to.
				Uri uri = Uri.fromFile(new File(downloadDir, "gamecenter.apk"));
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(uri, "application/vnd.android.package-archive");
				PendingIntent contentItent1 = PendingIntent.getActivity(context, 0, intent, 0);
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification.defaults = Notification.DEFAULT_SOUND;
				notification.setLatestEventInfo(context, "游戏大厅", "下载完成,点击安装。", contentItent1);
				notificationManager.notify(1201445, notification);

				ToastUtil.showToast(context, "下载完成，请安装！");
				// Besides the tap-to-install notification, the saved path is also handed to
				// InstallSlientUtils.installSilently.
				InstallSlientUtils.installSilently(context, downloadDir.getAbsolutePath()+"/"+"gamecenter.apk");
				break;
			case 102:
				downloadState = 101;
				ToastUtil.showToast(context, "下载失败，请重新下载");
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification.tickerText = "下载失败";
				notification.setLatestEventInfo(context, "游戏大厅更新", "下载失败，请重新下载",
						PendingIntent.getActivity(context, 0, new Intent(), 0));
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notificationManager.notify(1201445, notification);
				break;
			}
		}
	};

	/**
	 * The confirm button starts the download. With "cancel" false the dialog shows no cancel
	 * button.
	 */
	private void showForceUpdateDialog(final GCAppUpdateData data) {
		warnIfNotWifi();
		
		Bundle args = new Bundle();
		args.putString("content", context.getString(2131165334));
		args.putString("extra_confirm_text", "立即更新");
		args.putBoolean("cancel", false);
		args.putInt("confirm_back_resource", 2131034158);
		dialog = new GCChangeDialog(context, new OnCustomDialogListener() {
			@Override
			public void onConfirm() {
				ToastUtil.showToast(context, "开始下载");
				downloadApk(data.name, handler);
			}
			@Override
			public void onCancel() {
			}
		}, args);
		dialog.show();
		
	}
	
	private void warnIfNotWifi(){
		if(NetworkUtils.isNotWifi(context)){
			ToastUtil.showToast(context, "您当前处于非WiFi网络状态下，点击更新可能会产生相应的流量费用！");
		}
	}
	
	private void showOptionalUpdateDialog(final GCAppUpdateData data) {
		warnIfNotWifi();
		
		Bundle args = new Bundle();
		// The dialog text comes from data.url, while the address passed to downloadApk comes from
		// data.name.
		args.putString("content", data.url);
		args.putString("extra_confirm_text", "马上更新");
		args.putString("extra_cancel_text", "等会再说");
		args.putInt("cancel_back_resource", 2131034157);
		args.putInt("confirm_back_resource", 2131034158);
		
		dialog = new GCChangeDialog(context, new OnCustomDialogListener() {
			@Override
			public void onConfirm() {
				downloadApk(data.name, handler);
			}
			@Override
			public void onCancel() {
			}
		}, args);
		dialog.show();
	}
	
	private void showNoticeDialog(final GCAppUpdateData data) {
		Bundle args = new Bundle();
		args.putString("content", context.getString(2131165333));
		args.putString("extra_confirm_text", "我知道了");
		args.putBoolean("cancel", false);
		args.putInt("confirm_back_resource", 2131034158);
		dialog = new GCChangeDialog(context, new OnCustomDialogListener() {
			@Override
			public void onConfirm() {
			}
			@Override
			public void onCancel() {
				
			}
		}, args);
		dialog.show();
		
	}

	/**
	 * Codes 10001 and 10002 act the same for fileSize 1 and 2. For 1 a forced dialog opens, or a
	 * toast refuses it while downloadState is 99; for 2 an optional dialog opens. Only 10002 shows
	 * the notice dialog for 0, and any other code or value does nothing. Only the forced path
	 * checks downloadState.
	 */
	public void handleUpdateCheck(GCAppUpdateData data, int code) {
		switch (code) {
		case 10001:
			if (data.fileSize == 1) {
				if(downloadState == 101){
					showForceUpdateDialog(data);
				}else{
					ToastUtil.showToast(context, "已经在更新了");
				}
				
			} else if (data.fileSize == 2) {
				showOptionalUpdateDialog(data);
			} 
			break;
		case 10002:
			if (data.fileSize == 1) {
				if(downloadState == 101){
					showForceUpdateDialog(data);
				}else{
					ToastUtil.showToast(context, "已经在更新了");
				}
				
			} else if (data.fileSize == 2) {
				showOptionalUpdateDialog(data);
			} else if (data.fileSize == 0) {
				showNoticeDialog(data);
			}
		}
	}

	/**
	 * Does nothing when url is null or empty. The given handler gets 99 first, then 100 on
	 * progress. It then gets 101 or 102 when the transfer ends or fails with an HTTP or I/O error.
	 */
	public void downloadApk(final String url, final Handler handler) {
		if (!TextUtils.isEmpty(url)) {
			new Thread() {
				@Override
				public void run() {
					int total = 0;
					handler.sendEmptyMessage(99);
					HttpClient client = new DefaultHttpClient();
					HttpGet get = new HttpGet(url);
					InputStream content = null;
					FileOutputStream stream = null;
					try {
						HttpResponse httpResponse = client.execute(get);
						int statusCode = httpResponse.getStatusLine().getStatusCode();
						// Any non-2xx status counts as failure before a file is created.
						if (statusCode < 200 || statusCode >= 300) {
							handler.sendEmptyMessage(102);
							return;
						}
						HttpEntity entity = httpResponse.getEntity();
						// Is -1 when the server sends no length. Progress then stays 0 and no 100
						// messages are sent.
						long contentLength = entity.getContentLength();
						content = entity.getContent();
						if (content != null) {
							// Overwrites any earlier gamecenter.apk.
							File file = new File(downloadDir, "gamecenter.apk");
							stream = new FileOutputStream(file);
							file.setReadable(true, false); //系统安装程序需能读取
							byte[] buffer = new byte[1024];
							while (true) {
								int read = content.read(buffer);
								if (read == -1) {
									// At end of stream the download succeeds when the length was
									// unknown or the byte count matches it. A short body, say 1500
									// of 2000 bytes, reports 102.
									handler.sendEmptyMessage(contentLength <= 0 || total == contentLength ? 101 : 102);
									break;
								}
								stream.write(buffer, 0, read);
								total += read;
								// Example: with contentLength 2000, the first 1024-byte read gives
								// 51 and the second, 976-byte read gives 100.
								downloadProgress = contentLength > 0 ? (int) ((float) total / contentLength * 100.0F) : 0;
								//进度为5的倍数时更新通知
								if (contentLength > 0 && downloadProgress % 5 == 0) {
									handler.sendEmptyMessage(100);
								}
								// Reaching 100% ends the loop with 101 before the stream signals
								// its end. Because 100 is a multiple of 5, a 100 message is posted
								// just before it. A percentage that stays on a multiple of 5
								// across several reads posts 100 once per read.
								if (downloadProgress == 100 || read <= 0) {
									handler.sendEmptyMessage(101);
									break;
								}
							}
						} else {
							handler.sendEmptyMessage(102);
						}
					} catch (ClientProtocolException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(102);
					} catch (IOException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(102);
					} finally {
						// Both streams are closed and the connection manager shut down on every
						// exit, including the early return on a bad status.
						if (stream != null) {
							try {
								stream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						if (content != null) {
							try {
								content.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						client.getConnectionManager().shutdown();
					}
				}
			}.start();
		}
	}

}
