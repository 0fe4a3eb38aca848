/*
 * Notifies a listener when a comment dialog is shown and when a comment in it is updated or
 * removed.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.app.Dialog;

import com.zalnera.android.data.commentsv3.model.Comment;

public interface CommentDialogListener {
	void onDialogShown(Dialog dialog);
	void onCommentUpdated(Comment targetComment, Comment respComment);
	void onCommentRemoved(Comment deletedComment, Comment remainComment);
}
