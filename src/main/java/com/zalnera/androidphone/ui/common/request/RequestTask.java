package com.zalnera.androidphone.ui.common.request;

import android.os.Handler;
import android.os.Looper;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.common.async.AsyncTaskCallback;

/**
 * A request run on a pool thread (ThreadPool.add): the callback's background step runs there and
 * its result step is posted to the main thread.
 */
public class RequestTask implements Runnable {
    private final String value;
    private AsyncTaskCallback callback;

    public RequestTask(String value) {
        this.value = value;
    }

    public void setCallback(AsyncTaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback == null) {
            return;
        }
        final AsyncTaskCallback cb = callback;
        boolean ok;
        try {
            cb.doInBackground(value);
            ok = true;
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            ok = false;
        }
        final boolean success = ok;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    cb.onPostExecute(value);
                } else {
                    cb.onError();
                }
            }
        });
    }
}
