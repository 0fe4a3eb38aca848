/*
 * Downloads the poster at the downloader's URL into the TribeImageCache slot file on a worker
 * thread and reports the outcome through the callback. On success it marks the cache pending,
 * optionally stamps a corner badge onto the saved file, and reports true. If any step throws, the
 * finally block closes the streams and the connection, and the bundled default image is saved
 * instead through checkCaptureAndNotify.
 */
package com.zalnera.androidphone.ui.tribe;

import com.zalnera.android.network.UnicomHttpUtil;
import com.zalnera.android.data.achievement.TribeImageCache;
import com.zalnera.vas.gamecenter.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

class LogoDownloadRunnable implements Runnable {
    
    private final  DownloadCallback callback;
    final LocalLogoDownloader downloader;

    LogoDownloadRunnable(LocalLogoDownloader downloader, DownloadCallback callback) {
        this.downloader = downloader;
        this.callback = callback;
    }

    public void run() {
        HttpURLConnection con = null;
        InputStream is = null;
        OutputStream os = null;
        boolean ret = false;
        try {
            con = (HttpURLConnection) UnicomHttpUtil.getConntion(downloader.url, null);
            con.setDoInput(true);
            con.connect();
            is = con.getInputStream();

            final File cacheDir = new File(TribeImageCache.cacheDir);
            // If the cache directory cannot be created, the callback gets false. The method then
            // returns before the fallback, so no default image is saved in that case.
            if (!cacheDir.exists()) {
                ret = cacheDir.mkdirs();
                if (!ret) {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return;
                }
            }

            File f = new File(TribeImageCache.slotPath);
            f.createNewFile();
            os = new FileOutputStream(f);

            // Copies in 1 KB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int temp;
            while ((temp = is.read(buffer)) != -1) {
                os.write(buffer, 0, temp);
            }
            // The cache is marked pending only after the whole body has been written.
            TribeImageCache.getInstance().setPending(true);

            // 海报添加角标
            if (downloader.showPoster) {
                TribeImageCache.getInstance().compressImageFile(downloader.context, TribeImageCache.slotPath,
                    R.drawable.player_local_logo);
            }
            if (callback != null) {
                callback.onResult(true);
            }
            // Returning here skips the default-image fallback below. The finally block still
            // closes both streams and disconnects.
            return;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (Exception ex) {
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception ex) {
            }
            if (con != null) {
                con.disconnect();
            }
        }
        // 下载失败时使用本地默认海报图
        downloader.checkCaptureAndNotify(callback);
    }
}
