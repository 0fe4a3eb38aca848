package com.zalnera.android.download.extend;

import android.content.Context;

/**
 * What the app tells the download engine (DownloadManager.setConfig).
 */
public interface IDownloadConfig {
	/** The directory downloads are written to. */
	String getStorageDirectory(Context context);

	/** Whether a download may run on a mobile network. */
	boolean isMobileDownloadEnabled(Context context);

	/** The play address of a video task that carries no address of its own (null when none can be had). */
	String getVideoUrl(Context context, com.zalnera.android.download.provider.DownloadInfo info);
}
