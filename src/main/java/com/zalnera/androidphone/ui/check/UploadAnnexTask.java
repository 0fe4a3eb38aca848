/*
 * Uploads a collected zip as a feedback attachment under the report id and passes the server reply
 * to onUploaded.
 */
package com.zalnera.androidphone.ui.check;

import java.io.File;

class UploadAnnexTask implements Runnable {
    private final String filePath;
    private final DiagnoseCallback callback;
    private final int feedbackId;
    final DiagnosticManager owner;

    UploadAnnexTask(DiagnosticManager owner, String filePath, int feedbackId, DiagnoseCallback callback) {
        this.owner = owner;
        this.filePath = filePath;
        this.feedbackId = feedbackId;
        this.callback = callback;
    }

    public void run() {
        // no log file was produced
        if (filePath == null) return;
        File file = new File(filePath);
        // A null path or a missing file ends the run without any callback.
        if (file.exists()) {
            FeedbackUploader up = new FeedbackUploader(owner);
            // feedback is null on any upload failure, which CheckCallback logs as a failure.
            String feedback = up.uploadFeedback(feedbackId, filePath);
            if (callback != null) callback.onUploaded(feedback);
        }
    }
}
