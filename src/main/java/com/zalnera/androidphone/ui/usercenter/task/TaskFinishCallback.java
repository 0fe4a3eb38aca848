package com.zalnera.androidphone.ui.usercenter.task;

/**
 * Callback when a task is finished
 */
public interface TaskFinishCallback {
    /**
     * Called on the worker thread, only after a success code.
     */
    void onTaskFinished();
}
