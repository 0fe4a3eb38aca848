/*
 * Handles clicks on a comment row: it reads the Comment stored as the clicked view's tag and asks
 * the adapter's owner to show all replies to it.
 */
package com.zalnera.androidphone.ui.detail;

import android.view.View;

import com.zalnera.android.data.commentsv3.model.Comment;

class CommentClickListener implements View.OnClickListener {
    final DetailCommentView$CommentAdapter adapter;
    CommentClickListener(DetailCommentView$CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The row view must carry a Comment as its tag; any other tag object fails this cast.
        Comment comment = (Comment) view.getTag();
        this.adapter.owner.showAllReplys(comment);
    }
}
