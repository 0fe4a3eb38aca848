/*
 * Uploads a log file to the crash log endpoint, tagged with the download mode, MAC address, app
 * version, the error code and a shortened user name, and passes the reply to onUploaded; a missing
 * file ends the run without a callback.
 */
package com.zalnera.androidphone.ui.check;

import com.zalnera.android.download.wifi.settings.WifiDownloadSettings;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.PackageUtils;

import java.io.File;
import java.net.URLEncoder;

class UploadLogTask implements Runnable {

    private final String filePath;
    private final DiagnoseCallback callback;
    private final String errorCode;
    final DiagnosticManager owner;

    UploadLogTask(DiagnosticManager owner, String filePath, String errorCode, DiagnoseCallback callback) {
        this.owner = owner;
        this.filePath = filePath;
        this.errorCode = errorCode;
        this.callback = callback;
    }

    public void run() {
        // gid is a when WiFi download is enabled, otherwise main.
        final String gid = WifiDownloadSettings.isEnabled(owner.context) ? "a" : "main";
        final String mac = NetworkUtils.getMacAddress(owner.context);
        File log = new File(filePath);
        if (log.exists()) {
            FeedbackUploader up = new FeedbackUploader(owner);
            String userName = "";
            try {
            	String rawName = AccountPreferences.getUsername(owner.context);
            	userName = URLEncoder.encode(rawName, "UTF-8");
            	// Drops one code point from the end until the encoded name fits in 30 characters;
            	// for example, twelve CJK characters encode to 108 characters and are cut to
            	// three, which encode to 27. If reading or encoding fails, userName keeps its last
            	// value.
            	while(userName.length() > 30){
            		rawName = rawName.substring(0, rawName.offsetByCodePoints(rawName.length(), -1));
            		userName = URLEncoder.encode(rawName, "UTF-8");
            	}
            } catch (Exception e) {

			}
            String feedback = up.uploadCrashLog("aphone_diagnose",
                    gid,
                    userName, PackageUtils.getVersionName(owner.context),
                    mac, errorCode, log);
            if (callback != null) callback.onUploaded(feedback);
        }
    }
}
