package com.zalnera.androidphone.ui.download;

import android.content.Context;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.account.AccountManager;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.BoxPlayResult;
import com.zalnera.android.download.extend.IDownloadConfig;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.util.ConfigUtil;

/**
 * The app's settings for the download engine: the storage directory chosen in the settings, the mobile download
 * toggle, and the play service that gives a video episode its download address (a ".download" play type, ".vip"
 * for a VIP user, at the episode's quality ft).
 */
public class DownloadConfig implements IDownloadConfig {

	@Override
	public String getStorageDirectory(Context context) {
		return DownloadConfigHelper.create(context).getStorageDirectory();
	}

	@Override
	public boolean isMobileDownloadEnabled(Context context) {
		return ConfigUtil.isMobileDownloadEnabled(context);
	}

	@Override
	public String getVideoUrl(Context context, DownloadInfo info) {
		String type = BoxPlayResult.buildType("phone.android", true, AccountManager.isVip(context), false);
		BoxPlayResult result = DataService.get(context).getBoxPlay2(String.valueOf(info.videoId), type, null,
				DataCommon.platform.toString(), false, false, null);
		return result == null ? null : result.getPlayUrl(info.ft, false);
	}
}
