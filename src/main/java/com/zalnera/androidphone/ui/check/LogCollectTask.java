/*
 * Runs the selected check units in order on a pool thread, writing basic info into a timestamped
 * temp file and gathering other log files, then zips them and reports the zip path through
 * onFileReady. Each unit's outcome goes to onResult and any exception to onException.
 * onFileReady(null) signals that no file was built, which UploadAnnexTask treats as nothing to
 * send.
 */
package com.zalnera.androidphone.ui.check;

import android.os.Environment;

import com.zalnera.android.util.DirectoryManager;
import com.zalnera.android.util.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

class LogCollectTask implements Runnable {

    private final CheckUnit[] units;
    private final DiagnoseCallback callback;
    private final CancelFlag cancelFlag;
    final DiagnosticManager owner;

    LogCollectTask(DiagnosticManager owner, CheckUnit[] units, DiagnoseCallback callback, CancelFlag cancelFlag) {
        this.owner = owner;
        this.units = units;
        this.callback = callback;
        this.cancelFlag = cancelFlag;
    }

    public void run() {
        // An empty unit list ends the run with no callback at all.
        if (units == null || units.length == 0) return;

        // Without mounted external storage or a network, no file is built and the callback gets a
        // null path.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                || !NetworkUtils.isNetworkAvailable(owner.context)) {
            if (callback != null) callback.onFileReady(null);
            return;
        }
        long timestamp = System.currentTimeMillis();
        File tmp = null;
        FileOutputStream fs = null;
        try {
            ArrayList<File> files = new ArrayList<File>();
            // Example: timestamp 1700 gives CHECK_LOG_DIR plus app_templog1700.log, which is the
            // first zip entry even when UNIT_COMMON is absent, leaving it empty.
            tmp = new File(owner.tempLogPath + timestamp + ".log");
            if (tmp.exists()) tmp.delete();
            tmp.createNewFile();
            files.add(tmp);
            fs = new FileOutputStream(tmp);
            CheckResult r = null;
            for (CheckUnit unit : units) {
                // Cancellation is checked only between units; the finally block still deletes the
                // temp file.
                if ((cancelFlag != null) && cancelFlag.cancelled) {
                    if (callback != null) callback.onFileReady(null);
                    return;
                }
                // Units without a case here, such as the two server units, add nothing.
                switch (unit) {
                    case UNIT_COMMON : {
                        r = owner.writeBasicInfo(fs);
                        if (callback != null) callback.onResult(r);
                        break;
                    }
                    case UNIT_PLAYER : {
                        // Files added here may not exist; zipFiles skips missing ones.
                        files.add(new File("/data/data/" + owner.context.getPackageName() + "/cache/" + "player.log"));
                        r = owner.checkPlayer();
                        if (callback != null) callback.onResult(r);
                        break;
                    }
                    case UNIT_SDK : {
                        files.add(new File(owner.context.getCacheDir() + "/" + "ppbox.log"));
                        files.add(new File(owner.context.getCacheDir() + "/" + "streamingsdk.log"));
                        files.add(new File(owner.context.getCacheDir() + "/" + "streamingsdk_jni.log"));
                        files.add(new File(owner.context.getCacheDir() + "/" + "PeerLog"));
                        files.add(new File(owner.context.getCacheDir() + "/" + "PeerLog.1"));
                        if (callback != null) {
                            CheckResult r1 = new CheckResult();
                            r1.success = true;
                            r1.message = "SDK数据获取完成...";
                            callback.onResult(r1);
                        }
                        break;
                    }
                }
            }
            // The zip name also contains templog, so deleteTempLogs can remove it later; the raw
            // temp file is deleted in finally once zipping returns.
            String templogPath = DirectoryManager.CHECK_LOG_DIR + "templog_" + timestamp + ".zip";
            owner.zipFiles(files, templogPath);
            if (callback != null) callback.onFileReady(templogPath);
        } catch (Exception e) {
            if (callback != null) callback.onException(e);
        } finally {
            owner.closeQuietly(fs);
            if (tmp != null) tmp.delete();
        }
    }
}
