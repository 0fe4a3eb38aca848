/*
 * Turns download status messages from DownloadThread into a status-bar notification and, when the
 * download finishes, into an install prompt. Message 99 creates the notification and stores it,
 * along with the NotificationManager, on the UpdateManager. Message 100 refreshes the percentage,
 * 101 points the notification at the saved file and calls ApkInstaller, and 102 reports failure.
 * Message 99 must arrive before any other, because the later cases reuse the notification it
 * creates. The handler also writes the static UpdateManager.downloadState.
 */
package com.zalnera.vas.gamecenter.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.zalnera.android.util.ToastUtil;
import com.zalnera.vas.gamecenter.R;

import java.io.File;

class DownloadHandler extends Handler {
    final UpdateManager manager;

    DownloadHandler(UpdateManager manager) {
        this.manager = manager;
    }

    /**
     * Runs on the looper of the thread that built this handler; because UpdateManager builds it in
     * a field initializer, that is the thread that constructs the UpdateManager.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 99:
            UpdateManager.downloadState = 99;
            this.manager.notificationManager = ((NotificationManager) this.manager.context.getSystemService(Context.NOTIFICATION_SERVICE));
            this.manager.notification = new Notification(R.drawable.icon, "开始下载", System.currentTimeMillis());
            // FLAG_NO_CLEAR stops the user from clearing the notification while the download runs.
            this.manager.notification.flags = Notification.FLAG_NO_CLEAR;
            PendingIntent ni = PendingIntent.getActivity(this.manager.context, 0, new Intent(), 0);
            this.manager.notification.setLatestEventInfo(this.manager.context, "游戏大厅更新", "已下载0%...", ni);
            // Every case uses the same id, so each notify replaces the earlier notification
            // instead of adding a new one.
            this.manager.notificationManager.notify(1201445, this.manager.notification);
            break;
        case 100:
            this.manager.notification.tickerText = ("已下载 " + UpdateManager.downloadProgress + "%");
            // The percentage comes from the static field that DownloadThread writes, not from the
            // message.
            this.manager.notification.setLatestEventInfo(this.manager.context, "游戏大厅", "已下载" + UpdateManager.downloadProgress + "%", PendingIntent.getActivity(this.manager.context, 0, new Intent(), 0));
            this.manager.notification.flags = Notification.FLAG_NO_CLEAR;
            this.manager.notificationManager.notify(1201445, this.manager.notification);
            break;
        case 101:
            UpdateManager.downloadState = 101;
            // Same directory and file name that DownloadThread writes to.
            File file = new File(this.manager.downloadDir, "gamecenter.apk");
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            PendingIntent contentIntent = PendingIntent.getActivity(this.manager.context, 0, intent, 0);
            // AUTO_CANCEL replaces NO_CLEAR, so the finished notification goes away when tapped.
            this.manager.notification.flags = Notification.FLAG_AUTO_CANCEL;
            this.manager.notification.defaults = Notification.DEFAULT_SOUND;
            this.manager.notification.setLatestEventInfo(this.manager.context, "游戏大厅", "下载完成,点击安装。", contentIntent);
            this.manager.notificationManager.notify(1201445, this.manager.notification);
            ToastUtil.showShortMsg(this.manager.context, "下载完成，请安装！");
            // Installation is started here directly, as well as being offered through a tap on the
            // notification.
            ApkInstaller.install(file, this.manager.context);
            break;
        case 102:
            UpdateManager.downloadState = 101;
            ToastUtil.showShortMsg(this.manager.context, "下载失败，请重新下载");
            this.manager.notification.flags = Notification.FLAG_AUTO_CANCEL;
            this.manager.notification.tickerText = "下载失败";
            this.manager.notification.setLatestEventInfo(this.manager.context, "游戏大厅更新", "下载失败，请重新下载", PendingIntent.getActivity(this.manager.context, 0, new Intent(), 0));
            this.manager.notification.flags = Notification.FLAG_AUTO_CANCEL;
            this.manager.notificationManager.notify(1201445, this.manager.notification);
        }
    }
}
