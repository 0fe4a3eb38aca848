/*
 * Fetches update entries from the server and drives what follows. requestUpdateList parses the
 * entries; hasNewerVersion and checkAndShowUpdate pick the first entry whose version range
 * contains the installed version and apply the channel lists and prompt record; showUpdateDialog
 * offers the update plus an optional bundled app. handleUpdate then downloads directly through
 * ApkDownloader, or installs an existing file, or queues it with DownloadTaskManager. The model is
 * normalised in place, so the same UpdateInfo carries it from the check to the dialog's buttons.
 */
package com.zalnera.androidphone.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.config.unicom.DeviceInfo2;
import com.zalnera.android.data.database.UUIDDatabaseHelper;
import com.zalnera.android.data.model.AppDownloadItem;
import com.zalnera.android.data.model.ChannelModel;
import com.zalnera.android.download.task.DownloadTaskManager;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.PreferencesUtils;
import com.zalnera.androidphone.state.UpdateSnapshot;
import com.zalnera.androidphone.ui.AboutUsActivity;
import com.zalnera.androidphone.ui.MainFragmentActivity;
import com.zalnera.androidphone.ui.download.DownloadConfigHelper;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.PPTVApplication;
import com.zalnera.vas.gamecenter.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查和下载升级包
 */
public class UpdateManager {

	/**
	 * Used by the direct ApkDownloader path and by deleteOldApks; the queued path in handleUpdate
	 * and installPackage looks in DownloadConfigHelper's storage directory instead.
	 */
	public static final File apkDir = new File(Environment.getExternalStorageDirectory(), "pptv/apk/");
	public static String pendingApkName = "";  //保存要下载的apk的名称
	
	/**
	 * 获取当前版本名称
	 */
	public static String getVersionName(Context context) {
		String versionName = ""; 
		try { 
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0); 
			versionName = pi.versionName; 
		} catch (Exception e) { 
			e.printStackTrace();
		}  
		return versionName;
	}
	
	/**
	 * 删除旧的版本
	 */
	public static void deleteOldApks() {
		// Removes each file in apkDir that OldApkFilter accepts, and does nothing when the
		// directory is absent; UpdateCheckTask calls this before every request.
		if(apkDir.exists()) {
			for(File f : apkDir.listFiles(new OldApkFilter())) {
				f.delete();
			}
		}
	}
	
	/**
	 * 手动检查升级开始
	 */
	public static void startManualUpdate(Activity activity) {
		Toast.makeText(activity, R.string.manual_update_start, Toast.LENGTH_SHORT).show();        
		UpdateCallback uc = new UpdateCheckCallback(activity);
		new UpdateCheckTask(uc).execute(new Activity[]{activity}); // 检查更新
	}
	
	/**
	 * 开始下载apk
	 */
	protected static void handleUpdate(Activity activity, UpdateInfo ui) {
	    LogUtils.error("有更新2");
		// 检查SDCARD是否存在
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// Without mounted external storage nothing can be saved, so the user sees the
			// no-SD-card dialog and no download starts.
			AppHelper.getInstance().showNoSdCardDialog(activity);
			LogUtils.error("无sdcard");
			return;
		}
		
		if (!apkDir.exists()) {
			apkDir.mkdirs();
		}
		// 开始更新,更新新版本并下载
		LogUtils.error("有更新3");
		LogUtils.error("updateInfo.url: " + ui.url);
		//主界面且升级模式为3时，退出程序并直接下载安装包
		if(activity instanceof MainFragmentActivity && ui.model == 3) {
		    // Model 3 on the main screen skips the download queue: a new thread exits the app and
		    // runs ApkDownloader, which shows its own progress screen and installs the file when
		    // it is done.
		    new Thread(new ManualUpdateRunnable(activity, ui)).start();
		    
		}else { 
		    //判断文件是否已经下载过，已下载的话就直接装，否则加到下载列表下载  
		    String fileName = ui.url.substring(ui.url.lastIndexOf("/") + 1,ui.url.lastIndexOf("."));  		    
		    // The name is the text between the URL's last slash and last dot, so
		    // ".../game-5.2.apk" gives "game-5.2" and the file looked for is game-5.2.apk in the
		    // download storage directory.
		    String filePath = DownloadConfigHelper.create(activity).getStorageDirectory() + File.separator + fileName + ".apk";		    
		    File apkFile = new File(filePath);
		    // A file already at that path is installed directly; otherwise an app download item
		    // named after the file is queued.
		    if(apkFile.exists()) { //文件已下载			
		        ApkDownloader.installApk(activity, apkFile);
		    }else {  //文件未下载	     
		        AppDownloadItem item = new AppDownloadItem();  		        
		        UpdateManager.pendingApkName = fileName;
		        item.setName(fileName);
		        item.setFileName(fileName);  
		        item.setUrl(ui.url);
		        item.type = "app";
		        DownloadTaskManager.addTask(activity, item);
		    }
		    
		}
	}
	
	/**
	 * 显示更新的对话框
	 */
	public static void showUpdateDialog(final Activity activity, final UpdateInfo updateInfo, ChannelModel... backupChannels) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View updateLayout = inflater.inflate(R.layout.update_dialog, null);
		final Dialog dialog = new Dialog(activity, R.style.dim_back_dialog);
		dialog.setContentView(updateLayout);
		// Sizes are in dp and converted with the screen density, so at a density of 2.0 the dialog
		// is 580 by 640 pixels; hiding the bundle row below lowers the height to 290 dp.
		int width = 290;
		int height = 320;
		Resources resources = activity.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		dialog.getWindow().getAttributes().width = (int) (width * metrics.density);
		dialog.getWindow().getAttributes().height = (int) (height * metrics.density);

		TextView updateInfoContent = (TextView) updateLayout.findViewById(R.id.update_info_content);
		updateInfoContent.setText(activity.getString(R.string.update_content, updateInfo.description));
		TextView updateText = (TextView) updateLayout.findViewById(R.id.update_info);
		updateText.setText(activity.getString(R.string.update_msg_91, AppHelper.getVersionName(activity), updateInfo.versionName));
		
		// On the main screen a model 1 entry is recorded as prompted as soon as the dialog
		// appears, so hasNewerVersion suppresses it on later checks; a model 3 dialog cannot be
		// cancelled, which leaves only the two buttons to close it.
		if(activity instanceof MainFragmentActivity){ 
            if(updateInfo.model == 1){
                UpdatePromptRecord.markPrompted(activity, updateInfo.versionName, true); 
            }else if(updateInfo.model == 3){
    		    dialog.setCancelable(false);
    		}
		}
		
		View appBundleView = updateLayout.findViewById(R.id.app_bundle_view);
		ToggleButton checkBox = (ToggleButton) updateLayout.findViewById(R.id.app_bundle_check);
		TextView appBundleTextView = (TextView) updateLayout.findViewById(R.id.app_bundle_text);
		// 没有捆绑应用，或移动网络下DeviceInfo2.isBundleSupported()为true时，隐藏捆绑选项
		if(backupChannels == null || backupChannels.length <= 0 
				|| backupChannels[0] == null || (NetworkUtils.isMobileNetwork(activity) && DeviceInfo2.isBundleSupported(activity))) {
			appBundleView.setVisibility(View.GONE);
			dialog.getWindow().getAttributes().height = (int) (290 * metrics.density);
		}else {
		    // The bundle row appears, pre-checked and showing the channel's description, only when
		    // the first channel's list contains this build's release channel.
		    ChannelModel channelModel = backupChannels[0];
		    List<String> channels = channelModel.channels;
		    if(channels.contains(DataService.getReleaseChannel())) {
		        appBundleView.setOnClickListener(new CheckBoxToggleListener(checkBox));
		        appBundleView.setVisibility(View.VISIBLE);
	            checkBox.setChecked(true);
	            appBundleTextView.setText(channelModel.description);    
		    } else {
                appBundleView.setVisibility(View.GONE);
                dialog.getWindow().getAttributes().height = (int) (290 * metrics.density);
		    }			
		}
		
		View update = updateLayout.findViewById(R.id.update_btn);
		View cancel = updateLayout.findViewById(R.id.update_cancel);
		update.setOnClickListener(new UpdateButtonListener(activity, updateInfo, checkBox, backupChannels, dialog));
		cancel.setOnClickListener(new UpdateCancelListener(activity, updateInfo, dialog));
        dialog.show();
	}
	
	/**
	 * Decides from the first entry whose minVersionCode to maxVersionCode range contains the
	 * installed version code, so version 40 matches a range of 30 to 45; later entries are never
	 * consulted, and a null list or no match gives false.
	 */
	public static boolean hasNewerVersion(ArrayList<UpdateInfo> updateInfos, Activity activity){
		if(updateInfos != null) {
			int versionCode = AppHelper.getVersionCode(activity);
			for(UpdateInfo updateInfo: updateInfos) {
				if(updateInfo.minVersionCode <= versionCode && versionCode <= updateInfo.maxVersionCode) {
					// Any model other than 2 or 3 becomes 1, and the entry itself is changed, so
					// the dialog and its listeners see the normalised value.
					if(updateInfo.model != 3 && updateInfo.model != 2) {
						updateInfo.model = 1;
					}
					
					// The white list is checked first, so a channel on both lists still gets true.
					String channel = DataService.getReleaseChannel();
					//判断是否在白名单或者黑名单里，不处理提示升级
					if ((updateInfo.whiteChannels != null && updateInfo.whiteChannels.contains(channel))) {  //处于白名单
						return true;
					} else if ((updateInfo.blackChannels != null && updateInfo.blackChannels.contains(channel))) {  //处于黑名单							
						return false; 
					}					
					//该版本已在主界面提示过，不再提示
					if(activity instanceof MainFragmentActivity 
					        && updateInfo.model == 1
					        && UpdatePromptRecord.wasPrompted(activity, updateInfo.versionName, false)) {
			            // Only main-screen checks of model 1 entries consult the prompt record, so
			            // checks from other activities still report the update.
			            return false; 					        
					}else {
    					return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Unlike hasNewerVersion it skips out-of-range entries and ignores the prompt record: it shows
	 * the dialog for the first in-range entry and returns true, or shows a toast and returns
	 * false.
	 */
	public static boolean checkAndShowUpdate(ArrayList<UpdateInfo> updateInfos, Activity activity, ChannelModel... backupChannels) {
		if(updateInfos != null) {
			LogUtils.error("###########333");
			int versionCode = AppHelper.getVersionCode(activity);
			String message = activity.getString(R.string.the_latest_update, AppHelper.getVersionName(activity));
			for(UpdateInfo updateInfo: updateInfos) {
				if(versionCode < updateInfo.minVersionCode || versionCode > updateInfo.maxVersionCode) {
					LogUtils.error("无更新");
					continue;
				}
				
				if(updateInfo.model != 3 && updateInfo.model != 2) {
					updateInfo.model = 1;
				}
				
				LogUtils.error("###########444");
				// The white-list branch is empty so that a white-listed channel falls through to
				// the dialog even when it is also black-listed; a black-listed one gets the
				// latest-version toast.
				String channel = DataService.getReleaseChannel();
				//判断是否在白名单或者黑名单里，不处理提示升级
				if ((updateInfo.whiteChannels != null && updateInfo.whiteChannels.contains(channel))) {  //处于白名单
				} else if ((updateInfo.blackChannels != null && updateInfo.blackChannels.contains(channel))) {  //处于黑名单							
					Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
					return false;
				}

				// No dialog is shown for an activity that is already finishing.
				if(activity.isFinishing()) {
					return false;
				}
				// The chosen entry's URL, description and version code are saved to preferences
				// and to the application's shared UpdateSnapshot before the dialog opens.
				SharedPreferences.Editor editor = PreferencesUtils.getEditor(activity);
	        	editor.putString("update_url", updateInfo.url);
	        	editor.putString("update_description", updateInfo.description);
	        	editor.putLong("update_version", updateInfo.versionCode);
	        	editor.commit();
	        	
	        	UpdateSnapshot snapshot = PPTVApplication.appHelper;
	        	snapshot.description = updateInfo.description;
	        	snapshot.url = updateInfo.url;
	        	snapshot.versionCode = updateInfo.versionCode;
	        	LogUtils.error(updateInfo.url);
	        	LogUtils.error(updateInfo.description);
	        	showUpdateDialog(activity, updateInfo, backupChannels);
	        	return true;	        	
			}
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		} else {
			// A null list, which requestUpdateList returns on any error, gets a separate
			// no-information toast.
			Toast.makeText(activity, R.string.no_update_information, Toast.LENGTH_SHORT).show();
		}
		return false;
	}
	
	/**
	 * via向服务器请求升级信息
	 */
	public static ArrayList<UpdateInfo> requestUpdateList(Context context) {
		try {
			Bundle params = new Bundle();
			params.putString("deviceid", UUIDDatabaseHelper.getInstance(context).getUUID());
			params.putString("devicetype", Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.DEVICE);
			params.putString("osv", android.os.Build.VERSION.RELEASE);
			params.putString("sv", AppHelper.getVersionName(context));
			params.putString("platform", "android_phone");
			params.putString("appplt", "aph");
			params.putString("appver", getVersionName(context));
            params.putString("appid", context.getPackageName());
			params.putString("channel", DataService.getReleaseChannel());
			String url;
			// An AboutUsActivity context uses the manual-update endpoint; every other context uses
			// the regular check endpoint.
			if(context instanceof AboutUsActivity) {
				url = "https://android.config.example/manual_update";
			} else {
			    url = "https://android.config.example/check_update";
			}
			long upStart = SystemClock.elapsedRealtime();
			// ConfigUtil's timeout is multiplied by 1000, so it is read as seconds and passed on
			// in milliseconds.
			String data = HttpUtils.httpGet(url, HttpUtils.generateQuery(params), ConfigUtil.getHttpTimeout(context) * 1000).getData();
			LogUtils.error("downloadupdate用时："+(SystemClock.elapsedRealtime()-upStart));
			if(!TextUtils.isEmpty(data)) {
				JSONObject json = new JSONObject(data);
				
				ArrayList<UpdateInfo> result = new ArrayList<UpdateInfo>();
				
				// The response is a JSON object whose values are the entries; keys serve only for
				// lookup, and entries are added in the order keys() returns them.
				Iterator<String> keys = json.keys();
				while(keys.hasNext()) {
					String key = keys.next();
					UpdateInfo updateInfo = new UpdateInfo();
					JSONObject entry = json.getJSONObject(key);
					
					// A missing or mistyped required field throws JSONException, which escapes to
					// the outer catch, so one bad entry makes the whole method return null.
					updateInfo.maxVersionCode = entry.getInt("maxVersionCode");
					updateInfo.minVersionCode = entry.getInt("minVersionCode");
					updateInfo.versionCode = entry.getInt("distVersionCode");
					updateInfo.versionName = entry.getString("distVersionName");
					updateInfo.url = entry.getString("url");
					updateInfo.description = entry.getString("description");
					updateInfo.model = entry.getInt("model");
					// The channel lists are optional: a missing field is logged and an empty one
					// is skipped, both leaving the list null, and a value such as "a|b" is split
					// on the pipe into [a, b].
					try {
					    String whiteChannel = entry.getString("whiteChannels");
					    if(!TextUtils.isEmpty(whiteChannel)) {
					    	updateInfo.whiteChannels = new ArrayList<String>(Arrays.asList(whiteChannel.split("\\|")));
					    }
					} catch(JSONException e) {
                        LogUtils.error(e.toString(), e);
					}
                    try {
                        String blackChannel = entry.getString("blackChannels");
                        if(!TextUtils.isEmpty(blackChannel)){
                        	updateInfo.blackChannels = new ArrayList<String>(Arrays.asList(blackChannel.split("\\|")));
                        }
                    } catch(JSONException e) {
                        LogUtils.error(e.toString(), e);
                    }
					LogUtils.error(updateInfo.toString());
					result.add(updateInfo);
				}
				
				return result;
			}
		} catch (Exception e) {
		    LogUtils.error("e.toString:"+e.toString());
		}
		return null;
	}

    /**
     * Uses the same lookup as handleUpdate for the bundled app chosen in the dialog: an existing
     * file is installed, otherwise a download titled with the channel's title is queued.
     */
    static void installPackage(Activity activity, ChannelModel model) {
        String fileName = model.url.substring(model.url.lastIndexOf("/") + 1,model.url.lastIndexOf("."));            
        String filePath = DownloadConfigHelper.create(activity).getStorageDirectory() + File.separator + fileName + ".apk";
        File apkFile = new File(filePath);
        if(apkFile.exists()) { //文件已下载         
            ApkDownloader.installApk(activity, apkFile);
        }else {  //文件未下载    
            AppDownloadItem item = new AppDownloadItem();        
            item.setName(model.title);
            item.setFileName(fileName);  
            item.setUrl(model.url);
            item.type = "app";
            DownloadTaskManager.addTask(activity, item);
        }
    }

}
