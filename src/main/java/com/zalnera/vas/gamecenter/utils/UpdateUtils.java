package com.zalnera.vas.gamecenter.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zalnera.vas.gamecenter.GCDownloadManager;

public class UpdateUtils {

	/**
	 * 是否是有效的可以安装的Apk文件
	 * 
	 * @param packageName
	 * @return
	 */
	public static boolean isValidApkArchive(Context mContext, String packageName) {
		// Checks the downloaded archive at buildApkPath, not an installed package. A missing or
		// unparsable file gives null.
		String path = GCDownloadManager.buildApkPath(packageName);
		PackageInfo pinfo = mContext.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
		return pinfo != null;
	}

	/**
	 * 是否有必要升级
	 * 
	 * @param packageName
	 * @param curVersionCode
	 * @return
	 */
	public static boolean hasNewerVersion(Context mContext, String packageName, int curVersionCode) {
		// False when the archive is missing or unparsable. An equal version code does not count as
		// newer.
		String path = GCDownloadManager.buildApkPath(packageName);
		PackageInfo pinfo = mContext.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
		return pinfo != null && pinfo.versionCode > curVersionCode;
	}

}
