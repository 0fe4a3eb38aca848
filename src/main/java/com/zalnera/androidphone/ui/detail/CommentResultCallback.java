/*
 * Receives comment-list responses and applies them to DetailCommentView's shared state. Each
 * callback keeps the request id it was created with and ignores responses once
 * commentView.requestId holds a different value. The first accepted page ends the refresh, sets
 * the count, and shows either the empty state or the list with paging on. Later pages are
 * appended, or paging is turned off when none arrive. The next-page token goes to newestCursor or
 * hotCursor depending on the selected tab. Then either the adapter is notified or, when
 * isAllLoaded holds, the new comments go to CommentMedalLoader.
 */
package com.zalnera.androidphone.ui.detail;

import android.ppmedia.util.LogUtils;

import com.zalnera.android.data.commentsv3.CommentCallback;
import com.zalnera.android.data.commentsv3.model.Comment;
import com.zalnera.android.data.commentsv3.model.CommentListResult;
import com.zalnera.android.data.commentsv3.model.CommentResult;
import com.zalnera.android.util.ThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * 填充评论
 * */
class CommentResultCallback implements CommentCallback {
    /**
     * Compared with commentView.requestId so that a response to an older request leaves the list
     * untouched.
     */
    private final int requestType;
    final DetailCommentView commentView;

    CommentResultCallback(DetailCommentView commentView, int requestType) {
        this.commentView = commentView;
        this.requestType = requestType;
    }

    /**
     * comments is the view's shared list and is changed in place; newComments may be null.
     */
    private void setCommentResult(List<Comment> comments,
            List<Comment> newComments, String nextToken, int total) {
        LogUtils.error("commentg setCommentResult: nt " + nextToken
                + " count： " + total + " commentInited: "
                + this.commentView.loaded);
        if (!this.commentView.loaded) {
            // Once set, later responses are handled as further pages in the else branch.
            this.commentView.loaded = true;
            this.commentView.listView.stopRefresh();
            this.commentView.setCommentCount(total);

            // For example, a first page with total 25 and 10 comments shows a count of 25, appends
            // 10 and stores the token for the selected tab.
            if ((newComments != null) && !newComments.isEmpty()) {
                comments.addAll(newComments);
            }

            // This early return skips both the adapter notification and the medal load.
            if (comments.isEmpty()) {
                this.commentView.headerControler.setStateView(this.commentView.emptyView);
                this.commentView.listView.setPullLoadEnabled(false);
                return;
            } else {
                if (this.commentView.newestSelected) {
                    this.commentView.newestCursor = nextToken;
                } else {
                    this.commentView.hotCursor = nextToken;
                }
                this.commentView.listView.setPullLoadEnabled(true);
                this.commentView.headerControler.setStateView(null);
            }
        } else {
            this.commentView.listView.stopLoadMore();
            // A later page with no comments marks the end: it shows the empty or no-more state,
            // turns paging off and leaves the stored cursor unchanged.
            if ((newComments != null) && !newComments.isEmpty()) {
                comments.addAll(newComments);
                if (this.commentView.newestSelected) {
                    this.commentView.newestCursor = nextToken;
                } else {
                    this.commentView.hotCursor = nextToken;
                }
            } else {
                if ((comments == null) || (comments.size() == 0)) {
                    this.commentView.headerControler.setStateView(this.commentView.emptyView);
                } else {
                    this.commentView.headerControler.setStateView(this.commentView.noMoreView);
                }
                this.commentView.listView.setPullLoadEnabled(false);
            }
        }

        // In this branch the adapter is not notified directly; CommentMedalLoader fetches medals
        // for newComments only and then sends handler message 0.
        if (this.commentView.isAllLoaded()) {
            ThreadPool.add(new CommentMedalLoader(this,
                    newComments));
        } else {
            this.commentView.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int code) {
        // Failures from requests that are no longer current are ignored.
        if (this.requestType == this.commentView.requestId) {
            // A first-page failure shows the empty state and turns paging off; a later-page
            // failure shows the no-more state and leaves paging on.
            if (!this.commentView.loaded) {
                this.commentView.loaded = true;
                if (this.commentView.adapter != null) {
                    this.commentView.adapter.notifyDataSetChanged();
                }
                this.commentView.listView.stopRefresh();
                this.commentView.headerControler.setStateView(this.commentView.emptyView);
                this.commentView.listView.setPullLoadEnabled(false);
            } else {
                this.commentView.listView.stopLoadMore();
                this.commentView.headerControler.setStateView(this.commentView.noMoreView);
            }
        }
    }

    @Override
    public void onSuccess(CommentResult result) {
        // Cleared before the request-id check, so any success response re-enables load-more, even
        // a stale one.
        this.commentView.refreshing = false;
        LogUtils.error("commentg result: " + result
                + " isNewOrHot： " + this.commentView.newestSelected);
        // Only a CommentListResult carries a total, a token and comments; other result types are
        // ignored.
        if (this.requestType == this.commentView.requestId && result != null
                && result instanceof CommentListResult) {
            int total = ((CommentListResult) result)
                    .getTotal();
            String nextToken = ((CommentListResult) result)
                    .getNextToken();
            List<Comment> newComments = ((CommentListResult) result)
                    .getComments();
            // The shared list is created on first use so setCommentResult can append to it.
            if (this.commentView.comments == null) {
                this.commentView.comments = new ArrayList<Comment>();
            }
            setCommentResult(this.commentView.comments,
                    newComments, nextToken, total);
        }
    }
}
