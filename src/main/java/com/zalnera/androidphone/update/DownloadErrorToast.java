/*
 * Shows the long download-error toast on the progress activity held by the given ProgressThread;
 * it is posted to the UI thread after a failed download.
 */
package com.zalnera.androidphone.update;

import android.widget.Toast;

import com.zalnera.vas.gamecenter.R;

class DownloadErrorToast implements Runnable {
    final ProgressThread thread;

    DownloadErrorToast(ProgressThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        Toast.makeText(thread.activity, R.string.download_error, Toast.LENGTH_LONG).show();
    }
}
