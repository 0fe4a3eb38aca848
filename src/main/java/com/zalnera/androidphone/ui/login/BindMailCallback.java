/*
 * Marks the owning mail-binding activity as done once the BIND_MAIL task started by
 * BindMailHandler reports that it has finished.
 */
package com.zalnera.androidphone.ui.login;

import com.zalnera.androidphone.ui.usercenter.task.TaskFinishCallback;

class BindMailCallback implements TaskFinishCallback {
    final BindMailHandler handler;

    BindMailCallback(BindMailHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onTaskFinished() {
        handler.activity.isDone = true;
    }
}
