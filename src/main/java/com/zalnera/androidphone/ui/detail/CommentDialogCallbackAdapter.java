/*
 * Forwards comment-dialog events to DetailCommentView. The shown dialog is stored in moreDialog,
 * an updated comment reopens the reply input with that comment and its parent, and a removed
 * comment is passed with its parent to sendReply.
 */
package com.zalnera.androidphone.ui.detail;

import android.app.Dialog;

import com.zalnera.android.data.commentsv3.model.Comment;
import com.zalnera.androidphone.ui.detail.layout.CommentDialogListener;

class CommentDialogCallbackAdapter implements CommentDialogListener {

    final DetailCommentView commentView;

    CommentDialogCallbackAdapter(DetailCommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void onDialogShown(Dialog dialog) {
        // Keeps a reference to the currently shown dialog on the comment view.
        this.commentView.moreDialog = dialog;
    }

    @Override
    public void onCommentUpdated(Comment updatedComment, Comment parent) {
        this.commentView.showReplyInput(true, updatedComment, parent, false);
    }

    @Override
    public void onCommentRemoved(Comment removeComment, Comment parent) {
        this.commentView.sendReply(removeComment, parent);
    }
}
