/*
 * Receives diagnostic events for one CheckTask: results, exceptions and upload replies are only
 * logged, while a ready zip path is handed on for upload under the task's report status.
 */
package com.zalnera.androidphone.ui.check;

import com.zalnera.android.util.LogUtils;

class CheckCallback implements DiagnoseCallback {

    final CheckTask task;

    CheckCallback(CheckTask task) {
        this.task = task;
    }

    @Override
    public void onResult(CheckResult r) {
        LogUtils.error("Alex : " + r.message);
    }

    @Override
    public void onException(Exception e) {
        LogUtils.error("Alex : " + e.toString());
    }

    @Override
    public void onUploaded(String feedback) {
        // Only the exact string "1" counts as success; a null reply from a failed upload falls to
        // the failure branch.
        if ("1".equals(feedback)) {
            LogUtils.error("Alex : upload feedback log success!");
        } else {
            LogUtils.error("Alex : upload feedback log failure!");
        }
    }

    @Override
    public void onFileReady(String templogPath) {
        task.diagnose.uploadAnnex(task.status, templogPath, task.callback);
    }
}
