/*
 * Handles the server's reply to a delete request for one comment by removing it from the in-memory
 * lists of a DetailCommentView and refreshing the adapter. A null parent means a top-level
 * comment, which also lowers the comment count by one; otherwise the comment is removed from its
 * parent's reply list. A transport failure or a nonzero error code only shows a failure toast.
 */
package com.zalnera.androidphone.ui.detail;

import android.widget.Toast;

import com.zalnera.android.data.commentsv3.CommentCallback;
import com.zalnera.android.data.commentsv3.model.Comment;
import com.zalnera.android.data.commentsv3.model.CommentResult;
import com.zalnera.vas.gamecenter.R;

class CommentDeleteCallback implements CommentCallback {
    final DetailCommentView commentView;
    private final Comment parent;
    private final Comment comment;

    CommentDeleteCallback(DetailCommentView commentView, Comment parent, Comment comment) {
        this.commentView = commentView;
        this.parent = parent;
        this.comment = comment;
    }

    @Override
    public void onFailure(int statusCode) {
        Toast.makeText(commentView.getContext(), R.string.delete_failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(CommentResult response) {
        // Only error code 0 counts as deleted; any other code leaves the lists and the count
        // untouched.
        if (response.getErrorCode() == 0) {
            // Do Delete
            if (parent == null) {
                commentView.updateCommentCount(-1);
                commentView.comments.remove(comment);
                commentView.adapter.notifyDataSetChanged();
            } else {
                parent.getReplyList().remove(comment);
                commentView.adapter.notifyDataSetChanged();
            }
            Toast.makeText(commentView.getContext(), R.string.delete_success, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(commentView.getContext(), R.string.delete_failure, Toast.LENGTH_SHORT).show();
        }
    }
}
