/*
 * Queues downloads for a batch of episodes. startDownload copies the list and checkPurchase makes
 * sure every paid item is bought. confirmAndDownload then stops on a mobile network when mobile
 * downloads are off, and runs DownloadHelper.check, whose confirm listener can repeat the add
 * later. Both paths end in addDownloadTasks, which builds one DownloadInfo per item not yet in the
 * download table, each with its own AddTaskListener. The toast field is shared with those
 * listeners so each new popup can cancel the previous one.
 */
package com.zalnera.androidphone.ui.detail.layout.select;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.database.DatabaseHelper2;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.android.data.model.player.PlayerState;
import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动下载控制器 .
 *
 */
public class VideoDownloader {

    /**
     * Used for dialogs, resources and download lookups, and cast to Activity for the login prompt,
     * so it must be an Activity whenever a login may be needed.
     */
    Context context;
    /**
     * Last popup shown from an add result; AddTaskListener cancels it before showing the next one.
     */
    Toast toast;

    public VideoDownloader(Context context) {
        this.context = context;
    }

    private void confirmAndDownload(final ChannelInfo2 channelInfo, final List<DownloadItem> videos, BaseAdapter adapter, final int fileType) {

        // On a mobile network with mobile downloading disabled, only an information dialog is
        // shown and nothing is queued.
        if(NetworkUtils.isMobileNetwork(context) && !ConfigUtil.isMobileDownloadEnabled(context)){
            new AlertDialog.Builder(context).setNegativeButton(R.string.unicom_i_know, null).setTitle(R.string.prompt)
                    .setMessage(R.string.prompt_setting_mobile_download_text).create().show();
            return;
        }

        // fileType is passed as the listener's index argument.
        DownloadConfirmListener downloadConfirmListener = new DownloadConfirmListener(this, channelInfo, videos, adapter, fileType);

        // When check returns true the tasks are added here at once; the listener passed in lets a
        // dialog click run the same add later.
        if(DownloadHelper.check(context, true, true, downloadConfirmListener, null, channelInfo.isVirtualChannel())){
            addDownloadTasks(channelInfo, videos, adapter, fileType);
        }

    }

    /**
     * 检测付费视频是否已购买
     */
    private boolean checkPurchase(ChannelInfo2 channelInfo, List<DownloadItem> items, List<PlayerState> states) {
        DownloadItem firstUnpaidItem = null;
        boolean isAllPaid = true;
        for (DownloadItem unpaidItem : items) {
            // Only items whose pay field equals "1" are checked; all others pass.
            if (!"1".equals(unpaidItem.pay)) continue;// 过滤免费视频

            // Missing buy states abort the whole batch with an error popup, but only once a paid
            // item is met.
            if(states == null) {
                DetailUtils.showPopupToast(context.getResources().getString(R.string.get_buy_state_err), context);
                return false;
            }

            boolean isBought = false;
            if (states != null && states.size() > 0) {
                for (PlayerState state : states) {
                    // A state counts as bought when it is paid and not expired, or when its price
                    // is 0.0 and the user is a VIP; later states can set isBought but never clear
                    // it.
                    if (state.getVideoInfo() != null && state.getVideoInfo().getVideoId() == unpaidItem.vid) {
                        if (state.isPaid() && !state.isExpired()) {
                            isBought = true;
                        } else if (state.getVideoInfo().getPrice() == 0.0 && AccountManager.isVip(context)) {
                            isBought = true;
                        }
                    }
                }
            }

            if (!isBought) {
                firstUnpaidItem = unpaidItem;
                isAllPaid = false;
                break;
            }
        }

        boolean needShowToast = false;
        if (isAllPaid) {
            needShowToast = true;
        } else {
            if (firstUnpaidItem != null) {
                if (AccountPreferences.getLogin(context)) {
                    DetailUtils.showPopupToast(context.getResources().getString(R.string.notbuyed, firstUnpaidItem.title), context);
                } else {
                    DetailUtils.requireLogin((Activity)context, context.getString(R.string.dialog_title), null, 10010);
                }
            }
        }

        // Also true when the batch has no paid items at all.
        return needShowToast;
    }

    final void addDownloadTasks(ChannelInfo2 channelInfo, List<DownloadItem> items, BaseAdapter adapter, int fileType) {
        // Any null argument makes this a no-op.
        if (channelInfo == null || items == null || adapter == null) return;

        DownloadManager downloadManager = DownloadManager.getInstance(context);

        for (DownloadItem item : items) {
            boolean isExist = item.isVirtual() ? DownloadHelper.isVirtualExist(context, item.getVid()) :
                    DownloadHelper.isExist(context, item.getPlayCode(), item.getVid());
            // Items are looked up the same way as in VideosDownAdapter.isDownloaded; when the
            // batch's last item is skipped here, no listener shows the success popup.
            if(isExist){ //下载表中已经有了就不加了
                continue;
            }
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.mPackage = context.getPackageName();
            downloadInfo.channelVid = (int) channelInfo.getVid();
            downloadInfo.channelName = channelInfo.getTitle();
            downloadInfo.videoId = item.getVid();
            downloadInfo.ft = fileType;
            downloadInfo.mTitle = DatabaseHelper2.buildDownloadTitle(channelInfo, item);
            downloadInfo.channelImgurl = channelInfo.getImgurl();
            downloadInfo.channelAct = channelInfo.getAct();
            downloadInfo.channelMark = channelInfo.getMark();
            downloadInfo.channelDuration = (int) item.duration;
            downloadInfo.videoTitle = item.getTitle();
            downloadInfo.videoSolturl = item.sloturl;
            downloadInfo.channelVt = channelInfo.vt;

            // Virtual channels store the web URL, ext id and site id with mime type
            // "video/virtual"; all others use "video/mp4".
            if (channelInfo.isVirtualChannel()) {
                downloadInfo.mMimeType = "video/virtual";
                downloadInfo.virtualWeburl = item.url;
                downloadInfo.virtualExtid = item.extid;
                downloadInfo.virtualSiteid = item.siteId+"";
                downloadInfo.channelType = channelInfo.getType();
            } else {
                downloadInfo.mMimeType = "video/mp4";
                downloadInfo.channelType = channelInfo.getType();
            }

            // Each listener keeps the whole items list so it can tell whether its item is the last
            // one.
            downloadManager.addTask(downloadInfo, new AddTaskListener(this, downloadManager, adapter, items, item));
        }
    }

    /**
     * 下载
     */
    public void startDownload(final ChannelInfo2 channelInfo, final List<DownloadItem> items, final BaseAdapter adapter, final int fileType, final List<PlayerState> states) {
        if (channelInfo == null || items == null || adapter == null) return;

        // The copy is what reaches the confirm listener and the AddTaskListeners, so later edits
        // to the caller's list do not change the queued batch.
        List<DownloadItem> tempItems = new ArrayList<>();
        tempItems.addAll(items);
        if (checkPurchase(channelInfo, tempItems, states)) {
            confirmAndDownload(channelInfo, tempItems, adapter, fileType);
        }

    }
}
