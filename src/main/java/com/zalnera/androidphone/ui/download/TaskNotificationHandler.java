/*
 * Notification handler attached to the start-logo download; makeNotification returns 0 on every
 * call, and the listener reference is only stored.
 */
package com.zalnera.androidphone.ui.download;

import com.zalnera.android.download.extend.BaseNotificationHandler;

class TaskNotificationHandler extends BaseNotificationHandler
{
    final TaskAddListener listener;

    TaskNotificationHandler(TaskAddListener taskAddListener)
    {
        super();
        listener = taskAddListener;
    }

    @Override
    public int makeNotification()
    {
        return 0;
    }

}
