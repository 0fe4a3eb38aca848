/*
 * Inspects a downloaded APK, located by GCDownloadManager.buildApkPath from a package name or sid,
 * through PackageManager.getPackageArchiveInfo. A null archive info means the file could not be
 * read as a package, and each method then answers false or null. Version checks compare the
 * archive's versionCode with a code supplied by the caller. installedGame maps the archive's
 * package name to the installed package.
 */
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
		String path = GCDownloadManager.buildApkPath(packageName);
		// Only whether the info is null is used, so the activities requested by GET_ACTIVITIES are
		// ignored.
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
		String path = GCDownloadManager.buildApkPath(packageName);
		PackageInfo pinfo = mContext.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
		// For example, an archive at versionCode 5 against a current 4 gives true, while an equal
		// code gives false.
		return pinfo != null && pinfo.versionCode > curVersionCode;
	}

	/** The installed package of the game whose archive was downloaded under sid, or null. */
	static PackageInfo installedGame(Context mContext, String sid) {
		PackageManager pm = mContext.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(GCDownloadManager.buildApkPath(sid), 0);
		try {
			// NameNotFoundException means the archive's package is not installed, which is
			// reported as null.
			return archive == null ? null : pm.getPackageInfo(archive.packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** 下载的游戏是否已安装 */
	public static boolean isGameInstalled(Context mContext, String sid) {
		return installedGame(mContext, sid) != null;
	}

	/** 已安装的游戏版本是否与下载的版本相同 */
	public static boolean isSameVersion(Context mContext, String sid, int installedVersionCode) {
		PackageInfo archive = mContext.getPackageManager().getPackageArchiveInfo(GCDownloadManager.buildApkPath(sid), 0);
		// Compares against the code the caller passes in and does not query the installed package
		// itself.
		return archive != null && archive.versionCode == installedVersionCode;
	}

}
