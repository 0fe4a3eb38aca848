package com.zalnera.android.download.provider;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import com.zalnera.android.data.dac.DacBaseInfo;
import com.zalnera.android.data.handler.BaseXmlHandler;
import com.zalnera.android.download.extend.DownloadManager;
import com.zalnera.android.util.DirectoryManager;
import com.zalnera.p2p.P2pSdkManager;
import com.zalnera.p2p.P2pSdkType;
import com.zalnera.sdk.MediaSDK;

import java.io.File;

/**
 * Storage, P2P engine and statistics helpers of the download engine.
 */
public class Helpers {

	/** Where downloads go: the directory the app's download config names (the app's download folder without one). */
	public static String getDownloadDirectory(Context context) {
		return DownloadManager.getConfig() == null ? DirectoryManager.DOWNLOAD_DIR
				: DownloadManager.getConfig().getStorageDirectory(context);
	}

	/** Whether dir exists (or can be made) and can be written. */
	public static boolean isDirectoryAvailable(String dir) {
		if (TextUtils.isEmpty(dir)) {
			return false;
		}
		File f = new File(dir);
		return (f.isDirectory() || f.mkdirs()) && f.canWrite();
	}

	public static long getTotalSize(Context context, String dir) {
		try {
			StatFs fs = new StatFs(dir);
			return fs.getBlockCountLong() * fs.getBlockSizeLong();
		} catch (IllegalArgumentException e) {
			return 0;
		}
	}

	public static long getAvailableSize(Context context, String dir) {
		try {
			StatFs fs = new StatFs(dir);
			return fs.getAvailableBlocksLong() * fs.getBlockSizeLong();
		} catch (IllegalArgumentException e) {
			return 0;
		}
	}

	/** Starts the P2P engine that serves play and download streams; true once it runs. */
	public static boolean startP2PEngine(Context context) {
		P2pSdkManager manager = P2pSdkManager.getInstance(context);
		manager.start(P2pSdkType.P2PSDK, null);
		return manager.isStarted(P2pSdkType.P2PSDK);
	}

	public static String getPPBpxVersion(Context context) {
		return MediaSDK.getPPBoxVersion();
	}

	/** The statistics base (device, client, login state) that app download reports carry. */
	public static DacBaseInfo getDacBaseInfo(Context context) {
		return BaseXmlHandler.buildBaseInfo(context);
	}
}
