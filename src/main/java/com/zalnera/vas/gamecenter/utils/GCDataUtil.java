/*
 * Joins download tasks, installed packages and game entries for the game center screens.
 * getDownloadInfoList checks each finished download against PackageManager and labels it installed
 * or not installed. getInstalledGames collects the non-system packages, and checkGameUpdates
 * narrows a game list down to the entries whose installed version is older. The lookups go through
 * GCDownloadManager by game sid or task id.
 */
package com.zalnera.vas.gamecenter.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.vas.gamecenter.GCDownloadManager;
import com.zalnera.vas.gamecenter.entity.GCGameData;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏数据集合类
 */
public class GCDataUtil {

	/**
	 * Linear search that calls getTask2 once per entry. It returns the first index whose task id
	 * equals id, or -1 when nothing matches or the list is null or empty.
	 */
	public static int indexOfDownload(Activity activity,ArrayList<GCGameData> alist,int id){
		if(alist != null && alist.size() > 0){
			for(int i = 0;i < alist.size();i++){
				DownloadInfo df = GCDownloadManager.getTask2(activity,alist.get(i).sid);
				if(df != null){
					if(df.mId == id){
						return i;
					}
				}
			}
		}
		return -1;
	}
	
	public static ArrayList<DownloadInfo> getDownloadInfoList(Activity mCx){
		
		ArrayList<DownloadInfo> lists = GCDownloadManager.getFinishedGameTasks(mCx);
		ArrayList<DownloadInfo> sort_downloads = null;
		PackageManager manager = null;
		if(lists != null){
			// The result is a copy because entries are removed while iterating lists. Removing
			// from lists itself would break the for-each loop, while the DownloadInfo objects are
			// shared and edited in place.
			sort_downloads = new ArrayList<DownloadInfo>(lists);
			manager = mCx.getPackageManager();
			for(DownloadInfo df : lists){
				PackageInfo package_info = null;
				try{
					package_info = manager.getPackageInfo(df.appPackage, PackageManager.GET_ACTIVITIES);
				}catch(PackageManager.NameNotFoundException e){
					
				}
				DownloadInfo info = df;
				if(package_info == null){
					// Not installed: the APK archive at downloadDir/mHint is parsed instead, and
					// if that fails the task is deleted and dropped from the result.
					PackageInfo info2 = manager.getPackageArchiveInfo(GCDownloadManager.downloadDir +"/"+df.mHint, PackageManager.GET_ACTIVITIES);
					if(info2 == null){
						// 未安装且apk文件已不存在，删除此下载任务
						GCDownloadManager.deleteTask2(mCx, info.mId);
						sort_downloads.remove(info);
						continue;
					}
					String version2 = info2.versionName != null ? info2.versionName : "";
					// The label is the size, " | ", the "gc_version" string resource and the
					// version name, for example "12.5M | <label>1.2".
					info.channelName = Strings.formatSize(info.mTotalBytes) + " | " + RUtil.getStringResource(mCx, "gc_version")  + version2;
					info.mEtag = "noninstall";
					continue;
				}
				String version1 = package_info.versionName != null ? package_info.versionName : "";
				info.channelName = Strings.formatSize(info.mTotalBytes) + " | " + RUtil.getStringResource(mCx, "gc_version")  + version1;
				info.mEtag = "installed";
			}
		}
		else
			sort_downloads = new ArrayList<DownloadInfo>();


		return sort_downloads;
	}
	
	public static ArrayList<GCGameData> getInstalledGames(Context mCx){
		ArrayList<GCGameData> installedList = new ArrayList<GCGameData>();
		PackageManager pm = mCx.getPackageManager();
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		for (PackageInfo packageInfo : packages) { 
			// 排除系统应用
			if((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0){
				GCGameData gameData = new GCGameData();
				// The installed versionCode is stored in rank, the same field checkGameUpdates
				// compares against.
				gameData.rank =  packageInfo.versionCode;
				gameData.apkVersion = packageInfo.versionName;
				gameData.apkPackage = packageInfo.packageName;
				installedList.add(gameData);
			}
		}
		return installedList;
	}
	
	
	
	public static void checkGameUpdates(Activity mCx,ArrayList<GCGameData> installGameList){
		PackageInfo package_info = null;
		PackageManager manager = mCx.getPackageManager();
		// Entries are removed during the loop, so i is stepped back after each removal to avoid
		// skipping the next element. An entry stays only if its package is installed with a
		// versionCode below its rank, so uninstalled games are removed too.
		for(int i = 0;i < installGameList.size();i++){
			try{
				package_info = manager.getPackageInfo(installGameList.get(i).apkPackage, PackageManager.GET_ACTIVITIES);
			}catch(PackageManager.NameNotFoundException e){
				 package_info = null;
			}
			if(package_info != null && package_info.versionCode < installGameList.get(i).rank){
		        if(UpdateUtils.hasNewerVersion(mCx,installGameList.get(i).sid,installGameList.get(i).rank)){//如果已经下载过该游戏，而且下载的版本又刚好是新的版本
		        	installGameList.get(i).mark = "install";
		        }
		        // apkUpdate receives the currently installed versionName, not the newer one.
		        installGameList.get(i).apkUpdate = package_info.versionName;
			}else{
				installGameList.remove(i);
				i--;
			}
	    }
	}
	
	public static int getDownloadCount(Activity mCx){
		// getAllGameTasks is called twice, once for the null check and once for the size.
		return GCDownloadManager.getAllGameTasks(mCx) != null ? GCDownloadManager.getAllGameTasks(mCx).size()  : 0;
	}

}
