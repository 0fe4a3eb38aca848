package com.zalnera.android.download.task;

import android.text.TextUtils;

import com.zalnera.android.data.model.AppDownloadItem;
import com.zalnera.android.download.extend.IDownloadListener;
import com.zalnera.android.download.provider.DownloadInfo;

/**
 * Makes the download task of an app (an apk) from its AppDownloadItem.
 */
public class DownloadRequestBuilder {
	static final String APK = "application/vnd.android.package-archive";

	private AppDownloadItem item;
	IDownloadListener listener;

	public DownloadRequestBuilder setItem(AppDownloadItem item) {
		this.item = item;
		return this;
	}

	public DownloadRequestBuilder setListener(IDownloadListener listener) {
		this.listener = listener;
		return this;
	}

	public DownloadInfo build(AppDownloadItem item) {
		return setItem(item).build();
	}

	public DownloadInfo build() {
		DownloadInfo info = new DownloadInfo();
		info.mTitle = item.getName();
		info.mMimeType = APK;
		info.mUri = TextUtils.isEmpty(item.getDownloadUrl()) ? item.getUrl() : item.getDownloadUrl();
		info.appSid = item.getId();
		info.appIcon = item.iconUrl;
		info.appPackage = item.getPackageName();
		info.channelType = item.type;
		info.mHint = TextUtils.isEmpty(item.getFileName()) ? (TextUtils.isEmpty(item.getId()) ? null : item.getId() + ".apk")
				: item.getFileName();
		return info;
	}
}
