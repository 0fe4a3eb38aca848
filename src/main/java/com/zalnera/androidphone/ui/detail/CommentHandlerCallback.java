/*
 * Handler callback that refreshes the comment adapter when message 0 arrives and ignores every
 * other message.
 */
package com.zalnera.androidphone.ui.detail;

import android.os.Handler;
import android.os.Message;

class CommentHandlerCallback implements Handler.Callback {
    final DetailCommentView commentView;

    CommentHandlerCallback(DetailCommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                commentView.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        // Returning false lets the Handler still run its own handleMessage after this callback.
        return false;
    }
}
