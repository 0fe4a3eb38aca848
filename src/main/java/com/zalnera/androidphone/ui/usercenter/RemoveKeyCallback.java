/*
 * Ties a single string key to PersonalDetailActivity so that a task's completion updates the
 * activity's taskKeys; any other keys stay in the collection.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.androidphone.ui.usercenter.task.TaskFinishCallback;

/**
 * Drops its fixed key from taskKeys once the task finishes.
 */
class RemoveKeyCallback implements TaskFinishCallback
{
    final PersonalDetailActivity activity;
    private final String key;

    RemoveKeyCallback(PersonalDetailActivity personaldetailactivity, String s)
    {
        super();
        this.activity = personaldetailactivity;
        key = s;
    }

    @Override
    public void onTaskFinished()
    {
        activity.taskKeys.remove(key);
    }
}
