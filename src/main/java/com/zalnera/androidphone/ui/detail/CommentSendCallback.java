/*
 * Receives the server's answer to a comment or reply started by CommentSendClickListener. Codes 0
 * and 2 both count as accepted, and code 2 shows the send_check toast instead of send_success.
 * When the view already holds medal images, the local comment is added right away on this thread.
 * Otherwise a TribeMedalRunnable is queued on the thread pool to fetch the medals first and finish
 * on the UI thread. Any failure clears the view's initialized flag, so the dismiss listener keeps
 * the draft.
 */
package com.zalnera.androidphone.ui.detail;

import android.ppmedia.util.LogUtils;
import android.widget.Toast;

import com.zalnera.android.data.commentsv3.CommentCallback;
import com.zalnera.android.data.commentsv3.model.Comment;
import com.zalnera.android.data.commentsv3.model.CommentResult;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.vas.gamecenter.R;

class CommentSendCallback implements CommentCallback {
    final CommentSendClickListener clickListener;
    private final boolean hasParent;
    private final String content;
    private final Comment parent;
    private final Comment target;

    CommentSendCallback(CommentSendClickListener clickListener, boolean hasParent, String content, Comment parent, Comment target) {
        super();
        this.clickListener = clickListener;
        this.hasParent = hasParent;
        this.content = content;
        this.parent = parent;
        this.target = target;
    }

    @Override
    public void onFailure(int statusCode) {
        clickListener.commentView.initialized = false;
        Toast.makeText(clickListener.commentView.getContext(), R.string.send_failure, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onSuccess(CommentResult response) {
        LogUtils.error("comment: onSuccess-" + response.getErrorCode());
        // For example, code 2 fails this test and is handled as a success, while code 1 or -1
        // shows send_failure.
        if (0 != response.getErrorCode() && 2 != response.getErrorCode()) {
            clickListener.commentView.initialized = false;
            Toast.makeText(clickListener.commentView.getContext(), R.string.send_failure, Toast.LENGTH_SHORT).show();
        } else if (clickListener.commentView.replyImages != null) {
            // initialized must be set before dismiss, because the dismiss listener reads it and
            // clears the input instead of restoring the draft.
            clickListener.commentView.initialized = true;
            clickListener.commentView.replyDialog.dismiss();
            clickListener.commentView.replyEdit.setText("");
            if (2 == response.getErrorCode()) {
                Toast.makeText(clickListener.commentView.context, R.string.send_check, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(clickListener.commentView.context, R.string.send_success, Toast.LENGTH_SHORT).show();
            }
            Comment added;
            // Only a reply carries its target; a top-level comment is added with a null target.
            if (hasParent) {
                added = clickListener.commentView.addLocalReply(content, hasParent, parent, target, clickListener.commentView.replyImages);
            } else {
                added = clickListener.commentView.addLocalReply(content, hasParent, parent, null, clickListener.commentView.replyImages);
            }
            // the comment keeps the id the server gave it, so a reply to it names it
            if (response.getComment() != null) {
                added.setId(response.getComment().getId());
            }
        } else {
            // With no medal images yet, the medal lookup runs off the UI thread, and
            // CommentSendSuccessRunnable then repeats the success steps above.
            ThreadPool.add(new TribeMedalRunnable(this, response, hasParent, content, parent, target));
        }
    }
}
