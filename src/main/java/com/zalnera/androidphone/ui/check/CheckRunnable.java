/*
 * Defers building and running a CheckTask to the thread pool, so report submission and the
 * listener callback happen on a pool thread, not the caller's.
 */
package com.zalnera.androidphone.ui.check;

import android.content.Context;

import com.zalnera.android.data.model.ErrorReport;

class CheckRunnable implements Runnable{

    private final CheckListener listener;
    private final Context context;
    private final ErrorReport info;

    CheckRunnable(Context c, ErrorReport code, CheckListener listener) {
        this.context = c;
        this.info = code;
        this.listener = listener;
    }

    public void run() {
        CheckTask task = new CheckTask(context, info, listener);
        task.execute();
    }
}
