/*
 * Entry point that queues a diagnostic run on the thread pool and returns at once.
 */
package com.zalnera.androidphone.ui.check;

import android.content.Context;

import com.zalnera.android.data.model.ErrorReport;
import com.zalnera.android.util.ThreadPool;

public class CheckStarter {
    public static void start(Context c, ErrorReport code, CheckListener listener) {
        ThreadPool.add(new CheckRunnable(c, code, listener));
    }
}
