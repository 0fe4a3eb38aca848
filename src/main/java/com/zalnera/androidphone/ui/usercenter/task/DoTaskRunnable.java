/*
 * Sends one task request on a background thread and reports the result on the main thread.
 * TaskHelper.runTaskAsync queues it on ThreadPool. run builds a DoTaskRequest from the stored
 * username and login token and sends it through TaskHelper.doTask. It then posts the response to
 * the main looper, where report shows a toast and, on success, calls the callback.
 */
package com.zalnera.androidphone.ui.usercenter.task;

import android.os.Handler;
import android.os.Looper;

import android.content.Context;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.task.DoTaskRequest;
import com.zalnera.android.data.model.task.DoTaskResponse;
import com.zalnera.vas.gamecenter.R;

/**
 * Runnable to do a task
 */
class DoTaskRunnable  implements Runnable {

    private final Context context;
    private final String taskCode;
    private final TaskFinishCallback callback;

    DoTaskRunnable(Context context, String taskCode, TaskFinishCallback callback) {
        this.context = context;
        this.taskCode = taskCode;
        this.callback = callback;
    }

    @Override
    public void run() {
        DoTaskRequest req = new DoTaskRequest(context);
        req.username = AccountPreferences.getUsername(context);
        req.taskName = taskCode;
        req.format = "xml";
        req.token = AccountPreferences.getLoginToken(context);

        // A null response ends the run: no toast is shown and the callback is never called.
        final DoTaskResponse resp = TaskHelper.doTask(context, req);
        if (resp != null) {
            // the toasts and the callback run on the main thread: this pool thread has no looper
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    report(resp);
                }
            });
        }
    }

    private void report(DoTaskResponse resp) {
        // Success depends only on how the flag ends, so "0", "10" and "211" all count, while "1"
        // or "12" fail and show the server's message instead; the callback runs only on success.
        if (resp.flag.endsWith("0") || resp.flag.endsWith("11")) {
            //success
            Toast.makeText(context, R.string.task_finished, Toast.LENGTH_SHORT).show();
            callback.onTaskFinished();
        } else {
            //failed
            Toast.makeText(context, resp.message, Toast.LENGTH_SHORT).show();
        }
    }
}
