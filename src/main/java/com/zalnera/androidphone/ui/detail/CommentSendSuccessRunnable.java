/*
 * Finishes an accepted comment send on the UI thread after TribeMedalRunnable has looked up
 * medals. It mirrors the success branch of CommentSendCallback: it sets initialized, dismisses the
 * dialog, clears the input, shows send_check for code 2 or send_success otherwise, and adds the
 * comment to the local list. When the lookup found medals, the first one becomes the view's
 * replyImages before the comment is added. Because CommentSendCallback checks replyImages, later
 * sends then skip the lookup.
 */
package com.zalnera.androidphone.ui.detail;

import android.widget.Toast;

import com.zalnera.android.data.achievement.TribeMedal;
import com.zalnera.android.data.commentsv3.model.Comment;
import com.zalnera.android.data.commentsv3.model.CommentResult;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

class CommentSendSuccessRunnable implements Runnable {
    final TribeMedalRunnable task;
    private final CommentResult response;
    /**
     * This is the raw list from getTribeMedalList; its first element is cast to TribeMedal, and a
     * null or empty list leaves replyImages unchanged.
     */
    private final ArrayList medals;
    private final boolean isReply;
    private final String content;
    private final Comment parent;
    private final Comment target;

    CommentSendSuccessRunnable(TribeMedalRunnable task, CommentResult response, ArrayList medals, boolean isReply, String content, Comment parent, Comment target) {
        this.task = task;
        this.response = response;
        this.medals = medals;
        this.isReply = isReply;
        this.content = content;
        this.parent = parent;
        this.target = target;
    }

    @Override
    public void run() {
        task.callback.clickListener.commentView.initialized = true;
        task.callback.clickListener.commentView.replyDialog.dismiss();
        task.callback.clickListener.commentView.replyEdit.setText("");
        if (2 == response.getErrorCode()) {
            Toast.makeText(task.callback.clickListener.commentView.context, R.string.send_check, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(task.callback.clickListener.commentView.context, R.string.send_success, Toast.LENGTH_SHORT).show();
        }
        if (medals != null && !medals.isEmpty()) {
            task.callback.clickListener.commentView.replyImages = (TribeMedal) medals.get(0);
        }
        Comment added;
        // A top-level comment is added with a null target; only replies pass theirs.
        if (isReply) {
            added = task.callback.clickListener.commentView.addLocalReply(content, isReply, parent, target, task.callback.clickListener.commentView.replyImages);
        } else {
            added = task.callback.clickListener.commentView.addLocalReply(content, isReply, parent, null, task.callback.clickListener.commentView.replyImages);
        }
        // the comment keeps the id the server gave it, so a reply to it names it
        if (response.getComment() != null) {
            added.setId(response.getComment().getId());
        }
    }
}
