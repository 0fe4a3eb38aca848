/*
 * Logs the outcome of the feedback multipart post; uploadFeedback takes its result from httpPost's
 * return value, not from here.
 */
package com.zalnera.androidphone.ui.check;

import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

class UploadResultListener implements HttpUtils.HttpResultListener {
    final FeedbackUploader owner;

    UploadResultListener(FeedbackUploader owner) {
        this.owner = owner;
    }

    public void onModelSuccess(BaseLocalModel baseModel) {
            LogUtils.error("upload feedback file success!");
        }

    @Override
    public void onFail(Throwable e) {
            LogUtils.error("upload feedback file error!", e);
        }

    @Override
    public void onSuccess(Object t) {
            // Casts the success object to BaseLocalModel; any other type throws
            // ClassCastException.
            onModelSuccess((BaseLocalModel) t);
        }
}
