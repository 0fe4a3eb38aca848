/*
 * Downloads an update file over a URLConnection on the calling thread and, for .apk files,
 * launches the system installer on the result. download claims a single run through a lock-guarded
 * flag, opens UpdateProgressActivity and then blocks until the transfer ends. The public volatile
 * fields are the shared state that ProgressThread and ProgressUpdater poll from another thread to
 * draw progress and report a failure.
 */
package com.zalnera.androidphone.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ApkDownloader {

    public static volatile int totalBytes = 0;
    public static volatile int downloadedBytes = 0;
    /**
     * Set by download before the progress screen opens and cleared when startDownload finishes or
     * fails; ProgressThread keeps polling only while it is true.
     */
    public static volatile boolean downloading = false;
    public static volatile boolean downloadFailed = false;
    private static final Object stateLock = new Object();
    private static int connectTimeout = 30000;
    private static int readTimeout = 30000;

    private static String getMimeType(File file) {
        String type = "*";
        String fileName = file.getName();
        String end = fileName.substring(fileName.lastIndexOf(".") + 1,
                fileName.length()).toLowerCase();

        if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")
                || end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
            type = "audio";
        } else if (end.equals("3gp") || end.equals("mp4")) {
            type = "video";
        } else if (end.equals("jpg") || end.equals("gif") || end.equals("png")
                || end.equals("jpeg") || end.equals("bmp")) {
            type = "image";
        } else if (end.equals("apk")) {
            type = "application/vnd.android.package-archive";
        }
        if (!end.equals("apk")) {
            type += "/*";
        }

        return type;
    }

    public static void installApk(Context context, File file) {

        LogUtils.error("----begin install ----");
        Intent intent = new Intent();
        // Starting an activity from a context that is not an Activity requires a new task, and
        // this method may receive such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        String type = getMimeType(file);
        LogUtils.error("----MIMEType ----" + type);
        intent.setDataAndType(Uri.fromFile(file), type);
        context.startActivity(intent);

    }

    public static void download(Context context, String url, File apkDir) {
        LogUtils.error("有更新4");
        // The check and the set happen under one lock, so two concurrent callers cannot both
        // start; a second call while a run is active returns at once.
        synchronized (stateLock) {
            if (downloading) {
                return;
            }
            downloading = true;
        }
        startDownload(context, url, apkDir);
    }

    private static void startDownload(Context context, String url, File apkDir) {
        try {
            downloadFailed = false;
            context.startActivity(new Intent(context,
                    UpdateProgressActivity.class));
            synchronized (ApkDownloader.class) {
                downloadFile(context, url, apkDir); // 该函数会一直下载到完成为止
            }
            downloading = false;
        } catch (Exception e) {
            // Any failure ends here, including a malformed URL or a file name without a dot: the
            // flag is cleared so the progress screen closes, and downloadFailed makes it show the
            // error.
            LogUtils.error(e.toString(), e);
            downloading = false;
            downloadFailed = true;
        }
        totalBytes = 0;
        downloadedBytes = 0;
    }

    private static void downloadFile(Context context, String url, File parentDir)
            throws Exception {
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        String ext = path.substring(path.lastIndexOf(".") + 1, path.length()).toLowerCase();
        int readBytes = 0;
        URL apkUrl = new URL(url);
        URLConnection con = HttpUtils.openConnection(
                apkUrl, false, null, connectTimeout, null);
        InputStream is = con.getInputStream();
        if (is == null) {
            throw new RuntimeException("stream is null");
        }
        FileOutputStream fos = null;
        File file;
        try {
            if (!parentDir.isDirectory()) {
                parentDir.mkdir();
            }

            // The last path segment must contain a dot; otherwise the substring bounds are invalid
            // and the exception surfaces as a failed download.
            String name = path.substring(path.lastIndexOf("/") + 1,
                    path.lastIndexOf("."));
            file = new File(parentDir, name + "." + ext);
            fos = new FileOutputStream(file);

            totalBytes = con.getContentLength();
            downloadedBytes = 0;

            byte[] buf = new byte[128];
            LogUtils.error("----begin load file----");
            // A read of 0 or -1 ends the loop; each chunk's size is added to downloadedBytes so
            // the poller sees progress grow.
            while ((readBytes = is.read(buf)) > 0) {
                fos.write(buf, 0, readBytes);
                downloadedBytes += readBytes;
            }
        } finally {
            try {
                is.close();
            } catch (Exception e) {
                LogUtils.error(e.toString(), e);
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    LogUtils.error(e.toString(), e);
                }
            }
        }
        // Installation starts only after both streams are closed, so the installer is handed the
        // finished file.
        if ("apk".equals(ext)) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    activity.finish(); // 安装之前结束当前界面
                }
            }
            installApk(context, file);
        }
    }
}
