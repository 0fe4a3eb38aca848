package com.zalnera.androidphone.ui.tribe;

/**
 * 下载回调
 * 
 */
interface DownloadCallback {
    /**
     * 结果回调
     */
    void onResult(boolean status);
}
