/*
 * Handles a click on an image-text promotion's download button. It looks up any earlier download
 * by app name, tries to resume a finished one, and otherwise starts a new download through the
 * owning view. It also reports analytics events.
 */
package com.zalnera.androidphone.ui.detail.promotion;

import android.content.Context;
import android.view.View;

import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.model.AppDownloadItem;
import com.zalnera.android.download.task.DownloadTaskManager;
import com.zalnera.android.download.provider.DownloadHelper;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.LogUtils;

class DownloadClickListener implements View.OnClickListener {
	private final AppDownloadItem item;
	private final Context context;
	final PromotionImageTextView owner;
	

	DownloadClickListener(PromotionImageTextView promotionImageTextView, Context context, AppDownloadItem app) {
		owner = promotionImageTextView;
		this.context = context;
		this.item = app;
	}

	@Override
	public void onClick(View v) {
		DownloadInfo info = DownloadTaskManager.getDownloadInfo(context, item.getName());
		// A finished download is resumed first. Only if resuming fails is the old record deleted,
		// the view rebound and a new download started.
		if (info != null && info.mControl == DownloadInfo.CONTROL_FINISH) {

			boolean result = DownloadTaskManager.resumeDownload(context, info.mId, com.zalnera.android.network.ParseUtil.parseInt(owner.promotion.position));

			if (!result) {
				DownloadHelper.delete(context, info.mId);
				owner.refreshData(owner.promotion);
				owner.startDownload(context, item);

				// action log
				AccountManager.reportEvent(context, "detail_promotion_apk", item.getId() + "_download");
				LogUtils.debug("umeng_detail_promotion_apk:" + item.getId() + "_download");
			}
		} else {

			// The download event is reported only when no record exists. A download in any other
			// unfinished state is started again without it.
			if (info == null) {
				// action log
				AccountManager.reportEvent(context, "detail_promotion_apk", item.getId() + "_download");
				LogUtils.debug("umeng_detail_promotion_apk:" + item.getId() + "_download");
			}
			owner.startDownload(context, item);
		}

		// action log
		AccountManager.reportEvent(owner.context, "detail_promotion_click", owner.promotion.tid
				+ "_" + owner.promotion.name);
		LogUtils.debug("umeng_detail_promotion_click:" + owner.promotion.tid + "_" + owner.promotion.name);
	}

}
