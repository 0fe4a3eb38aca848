/*
 * Holds the context, poster URL and corner-badge flag for one poster download. fetchLogo starts a
 * new thread running LogoDownloadRunnable, which reads these fields. checkCaptureAndNotify is the
 * fallback: it saves the bundled default image into the TribeImageCache slot and reports whether
 * that save succeeded.
 */
package com.zalnera.androidphone.ui.tribe;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalnera.android.data.achievement.TribeImageCache;
import com.zalnera.vas.gamecenter.R;

/**
 * 下载海报
 * 
 */
public class LocalLogoDownloader {

    Context context;
    String url;
    boolean showPoster;

    public LocalLogoDownloader(Context context, String url, boolean showPoster) {
        this.context = context;
        this.url = url;
        this.showPoster = showPoster;
    }

    /**
     * The only shown caller is the download thread after a failed fetch, so the callback then runs
     * on that worker thread.
     */
    final void checkCaptureAndNotify(DownloadCallback callback) {
        // 获取本地默认海报图
        Resources r = context.getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(r, R.drawable.bg_no_capture);
        boolean ret = TribeImageCache.getInstance().saveSlot(bitmap);
        if (callback != null) {
            callback.onResult(ret);
        }
    }

    /**
     * 保存海报图片
     */
    public void fetchLogo(DownloadCallback callback) {
        new Thread(new LogoDownloadRunnable(this, callback)).start();
    }

}
