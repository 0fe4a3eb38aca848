/*
 * Process-wide singleton behind the diagnostic pipeline: runChecks, uploadAnnex and uploadLog each
 * queue a task on the thread pool and return at once. LogCollectTask calls back into
 * writeBasicInfo, checkPlayer and zipFiles to build a zip under the check log directory, and the
 * upload tasks send such zips through FeedbackUploader.
 */
package com.zalnera.androidphone.ui.check;

import android.content.Context;
import android.ppmedia.MeetSDK;

import com.zalnera.android.util.DirectoryManager;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.ThreadPool;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class DiagnosticManager {

	public static final String sdkLogPath = DirectoryManager.CHECK_LOG_DIR + "sdk.log";
	public static final String playerLogPath = DirectoryManager.CHECK_LOG_DIR + "player.log";
	/**
	 * Prefix for the per-run raw info file; LogCollectTask appends a timestamp and .log.
	 */
	public static final String tempLogPath = DirectoryManager.CHECK_LOG_DIR + "app_templog";

    Context context;
    private static DiagnosticManager instance;
    private com.zalnera.android.data.DataStore dataStore;


    private DiagnosticManager(Context context) {
		this.context = context;
		dataStore = com.zalnera.android.data.DataStore.getInstance(context);
	}

    /**
     * The first non-null context fixes the instance, which keeps its application context; later
     * contexts are ignored, and null is returned if none was ever given.
     */
    public static synchronized DiagnosticManager getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new DiagnosticManager(context.getApplicationContext());
        }
        return instance;
    }

	/**
	 * Writes text info, then raw data, into the same stream; the message is set even on failure,
	 * with error holding the exception.
	 */
	CheckResult writeBasicInfo(FileOutputStream fs) {
		final CheckResult r = new CheckResult();
        try {
            dataStore.writeInfo(new BufferedWriter(new OutputStreamWriter(fs, "UTF-8")));
            fs.flush();
            dataStore.writeData(fs);
            r.success = true;
        } catch (Exception e) {
            r.error = e;
        }
        r.message = "基本数据获取完成...";
		LogUtils.error(r.toString());
		return r;
	}

    /**
     * If the directory is missing, createNewFile in LogCollectTask throws and the run ends in
     * onException.
     */
    public static void initLogDir(){
		createLogDir();
	}

    void closeQuietly(Closeable stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (Exception e) {
        }
    }

	/**
	 * Builds a flat zip whose entries are named by file name only, so names must be unique; null
	 * or missing files are skipped, an empty list writes nothing, and errors are swallowed,
	 * leaving a partial zip or none.
	 */
	final void zipFiles(ArrayList<File> srcFiles, String zipFileName) {
		ZipOutputStream out = null;
		FileInputStream in = null;
		try {
			if (srcFiles == null || srcFiles.isEmpty())
				return;
			out = new ZipOutputStream(new FileOutputStream(zipFileName));
			byte[] buf = new byte[1024];
			int len;
			for (File file : srcFiles) {
				if (file == null || !file.exists())
					continue;
				in = new FileInputStream(file);
				out.putNextEntry(new ZipEntry(file.getName()));
			    while ((len = in.read(buf)) > 0) {
			        out.write(buf, 0, len);
			    }
			    out.closeEntry();
			    in.close();
			}
			out.close();
		} catch (Exception e) {
		} finally {
            closeQuietly(out);
            closeQuietly(in);
		}
	}

	private static void createLogDir() {
		File logDir = new File(DirectoryManager.CHECK_LOG_DIR);
		if(!logDir.exists()){
            logDir.mkdirs();
		}
	}

    final CheckResult checkPlayer() {
        final CheckResult r = new CheckResult();
        int ret = MeetSDK.getPlayerStatus();
        // A player status of 0 means healthy; any other value is a failure.
        if (ret == 0) {
            r.success = true;
            r.message = "播放器模块正常...";
        } else {
            r.success = false;
            r.message = "播放器模块出错...";
        }
        LogUtils.error(r.toString());
        return r;
    }

    public void uploadAnnex(int status,String path,DiagnoseCallback callback) {
		ThreadPool.add(new UploadAnnexTask(this,path, status, callback));
	}

	public void uploadLog(String path, DiagnoseCallback callback, String ec) {
		ThreadPool.add(new UploadLogTask(this,path, ec, callback));
	}

    public void runChecks(final CheckUnit[] units, DiagnoseCallback callback, CancelFlag cancelFlag) {
		ThreadPool.add(new LogCollectTask(this,units, callback, cancelFlag));
	}

    /**
     * Removes every file in the check log directory whose name contains templog, such as
     * templog_1700.zip or app_templog1700.log, plus the player check log; failures are ignored.
     */
    public void deleteTempLogs() {
        try {
            File dir = new File(DirectoryManager.CHECK_LOG_DIR);
            if (dir.exists()) {
                File[] logs = dir.listFiles();
                for (File log : logs) {
                    if (log != null && log.getName().matches(".*templog.*")) {
                        log.delete();
                    }
                }
            }
            File player = new File(DirectoryManager.PLAYER_CHECK_LOG);
            if (player.exists()) {
                player.delete();
            }
        } catch (Exception e) {
        }
    }
}
