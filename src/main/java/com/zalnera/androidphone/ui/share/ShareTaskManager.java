/*
 * Holds pending share tasks in memory, keyed by an id taken from the current time. An activity
 * receives the id in an intent extra and uses it to fetch the task. runTask executes a task and
 * then drops it.
 */
package com.zalnera.androidphone.ui.share;

import android.content.Context;

import com.zalnera.android.util.LogUtils;

import java.util.HashMap;

/**
 * 管理并执行分享任务
 */
public class ShareTaskManager {
    private static ShareTaskManager instance;
    private Context context;

    private HashMap<Long, ShareTask> tasks;

    private ShareTaskManager(Context context) {
        // The application context is kept so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.tasks = new HashMap<Long, ShareTask>();
    }

    public static ShareTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShareTaskManager(context);
        }
        return instance;
    }

    public long addTask(int shareTo, ShareContent shareContent, ShareCallback callback) {
        // The id is the current time in milliseconds, so it is never 0, and ShareDetailActivity
        // treats 0 as missing.
        long taskId = System.currentTimeMillis();

        ShareTask task = new ShareTask(shareTo, shareContent, callback);
        tasks.put(taskId, task);
        LogUtils.error("share task list size : " + tasks.size());

        return taskId;
    }

    public void runTask(long taskId) {
        ShareTask shareTask = tasks.get(taskId);
        if (shareTask != null) {
            shareTask.execute();
        }
        removeTask(taskId);
    }

    public void removeTask(long taskId) {
        tasks.remove(taskId);
        LogUtils.error("share task list size : " + tasks.size());
    }

    public ShareTask getTask(long taskId) {
        return tasks.get(taskId);
    }
}
