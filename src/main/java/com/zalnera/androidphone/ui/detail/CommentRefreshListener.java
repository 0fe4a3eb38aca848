/*
 * Connects the comment list's pull gestures to DetailCommentView. Pull-to-refresh calls doRefresh.
 * Load-more fetches the next page only after a first result has set loaded; before that it just
 * ends the load-more indicator.
 */
package com.zalnera.androidphone.ui.detail;

import android.ppmedia.util.LogUtils;

import com.zalnera.androidphone.layout.refreshlist.ListLoadListener;

class CommentRefreshListener implements ListLoadListener {

    final DetailCommentView commentView;

    CommentRefreshListener(DetailCommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void onRefresh() {
        this.commentView.doRefresh();
    }

    @Override
    public void onLoadMore() {
        // Load-more is ignored while refreshing is set; CommentResultCallback.onSuccess clears
        // that flag.
        if (!this.commentView.refreshing) {
            this.commentView.refreshing = false;
            LogUtils
                    .error("commentg onLoadMore commentInited: "
                            + this.commentView.loaded);
            if (this.commentView.loaded) {
                this.commentView.loadComments();
            } else {
                // No request is made, so the footer is stopped here rather than left waiting.
                this.commentView.listView.stopLoadMore();
            }
        }
    }
}
