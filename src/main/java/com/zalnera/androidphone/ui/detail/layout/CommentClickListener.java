/*
 * Click handler that asks its CommentItemView to load that comment's replies; it keeps no state
 * besides the view.
 */
package com.zalnera.androidphone.ui.detail.layout;

import android.view.View;

class CommentClickListener implements View.OnClickListener {

    final CommentItemView view;
    
    CommentClickListener(CommentItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // 加载评论
        view.loadReplies();
    }
}
