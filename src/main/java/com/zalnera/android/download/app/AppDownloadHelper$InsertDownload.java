/*
 * Instance-based variant of AppDownloadHelper.insertDownload that lets a caller replace the
 * finished-game toast with its own callback. It looks up an existing record by sid and reports a
 * finished or in-progress download. Otherwise it stops on mobile networks when mobile download is
 * disallowed. If not stopped, it either inserts at once or leaves insertion to the dialog
 * listeners it hands to DownloadHelper.check. Those listeners read this object's context through
 * their owner field.
 */
package com.zalnera.android.download.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalnera.android.data.model.AppStoreUpdate;
import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.vas.abtest.cfg.Cfg;

public class AppDownloadHelper$InsertDownload {

    /**
     * Optional; when it is null, a finished game shows the default long toast instead.
     */
    private AppDownloadHelper$InsertDownload$OnDownloadedListener onDownloadedListener;

    final Context context;

    public AppDownloadHelper$InsertDownload(Context context) {
        this.context = context;
    }

    /**
     * Returns one of: the existing record id, 0 after the mobile-network dialog, insertTask's
     * result, or the current lastTaskId when the sid is empty or the check returns false.
     */
    public long insertDownload(AppStoreUpdate compactAppInfo, String locationCode, AppDownloadHelper$DownloadListener listener) {

        if (TextUtils.isEmpty(compactAppInfo.getSid())) {
            LogUtils.error("sid 为空");
            return AppDownloadHelper.lastTaskId;
        }

        // Only the first row matching the sid is used.
        DownloadInfo downloadInfo = AppDownloadHelper.getApkDownloadInfoBySid(context, compactAppInfo.getSid());
        if (downloadInfo != null) {
            // 已经下载
            if (downloadInfo.mControl == DownloadInfo.CONTROL_FINISH) {
                // Every mControl value other than CONTROL_FINISH is treated as still downloading.
                if ("game".equals(compactAppInfo.appTitle)) {
                    if (onDownloadedListener != null) {
                        onDownloadedListener.onAlreadyDownload();
                    } else {
                        Toast.makeText(context, "游戏下载已完成", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, "已完成", Toast.LENGTH_SHORT).show();
                }
                return downloadInfo.mId;
            } else {
                LogUtils.error("已经在下载列表：" + compactAppInfo.getName());
                if ("game".equals(compactAppInfo.appTitle)) {
                    Toast.makeText(context, "游戏正在下载中...", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "正在下载中", Toast.LENGTH_SHORT).show();
                }
                return downloadInfo.mId;
            }
        }

        // Both listeners are built before the network test, even on paths that never use them.
        DialogInterface.OnClickListener confirmInsertListener = new AppDownloadHelper$InsertDownload$ConfirmInsertListener(this, compactAppInfo, locationCode, listener);
        DialogInterface.OnClickListener gameControlListener = new AppDownloadHelper$InsertDownload$GameControlListener(this, compactAppInfo, locationCode, listener);

        // 判断是否为移动网络，并进行提示
        if (NetworkUtils.isMobileNetwork(context) && !ConfigUtil.isMobileDownloadAllowed(context)) {
            new AlertDialog.Builder(context).setNegativeButton("知道了", null)
                    .setTitle("提示").setMessage("您当前正处于蜂窝移动网络，下载可能会产生额外的流量费用，若需要下载请在个人中心-设置，勾选允许蜂窝移动网络下载视频").create().show();
            // Returns 0 rather than lastTaskId; nothing is queued and lastTaskId is left
            // unchanged.
            return 0;
        } else if (Cfg.isEnabled(context) && compactAppInfo.appTitle.equals("game")) {
            // In the Cfg game case, check receives the game listener as well as the confirm
            // listener; a true result inserts immediately.
            if (DownloadHelper.check(context, true, true, confirmInsertListener, gameControlListener, true)) {
                return AppDownloadHelper.insertTask(context, compactAppInfo, locationCode, listener);
            }
        } else {
            // Outside the Cfg game case, check receives null as the second listener.
            if (DownloadHelper.check(context, true, true, confirmInsertListener, null, true)) {
                return AppDownloadHelper.insertTask(context, compactAppInfo, locationCode, listener);
            }
        }
        // Reached when check returns false, so any insertion depends on a later listener click.
        return AppDownloadHelper.lastTaskId;
    }

    /**
     * Returns this for chaining, for example new
     * AppDownloadHelper$InsertDownload(ctx).setOnDownloadedListener(l).insertDownload(app, code,
     * cb).
     */
    public AppDownloadHelper$InsertDownload setOnDownloadedListener(AppDownloadHelper$InsertDownload$OnDownloadedListener onDownloadedListener) {
        this.onDownloadedListener = onDownloadedListener;
        return this;
    }
}
