package com.zalnera.androidphone.ui;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.check.CheckResult;
import com.zalnera.androidphone.ui.check.DiagnoseCallback;

/**
 * Receives diagnose callbacks from the activity's checker. When a log file is ready, it uploads
 * that file with the current feedback id. Check results, exceptions and upload outcomes are only
 * logged.
 */
class FeedbackUploadCallback implements DiagnoseCallback {
    final FeedbackActivity activity;
    
    FeedbackUploadCallback(FeedbackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(CheckResult res) {
        LogUtils.error("Ray : " + res.message);
    }

    @Override
    public void onException(Exception e) {
        LogUtils.error("Ray : " + e.toString());
    }

    @Override
    public void onUploaded(String result) {
        // Only the exact string "1" counts as success; null or any other reply is logged as
        // failure.
        if("1".equals(result)) {
            LogUtils.error("Ray : upload feedback log success!");
        }else {
            LogUtils.error("Ray : upload feedback log failure!");
        }
    }
    
    
    @Override
    public void onFileReady(String path) {
        // The upload carries whatever value the static FeedbackActivity.feedbackId holds at the
        // moment the file is ready, converted to a string.
        activity.checker.uploadLog(path, activity.checkListener, String.valueOf(FeedbackActivity.feedbackId));
    }
}
