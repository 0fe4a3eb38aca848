/*
 * Adapter for live content (commentType 3). It reports no children, so only top-level comments
 * appear, each drawn by a LiveDetailCommentItemView bound to the owner's source and reply
 * callback. Unlike the base group view, it sets no divider margin, highlight style or group
 * expansion.
 */
package com.zalnera.androidphone.ui.detail;

import android.view.View;
import android.view.ViewGroup;

import com.zalnera.android.data.commentsv3.model.Comment;
import com.zalnera.androidphone.ui.live.detail.LiveDetailCommentItemView;

public class DetailCommentView$LiveCommentAdapter extends DetailCommentView$CommentAdapter {
    /**
     * Holds the same view as the base adapter's owner, under its own name.
     */
    final DetailCommentView owner2;

    public DetailCommentView$LiveCommentAdapter(DetailCommentView commentChildFragment) {
        super(commentChildFragment);
        owner2 = commentChildFragment;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        Comment comment = getComment(groupPosition);
        LiveDetailCommentItemView itemView;
        if (convertView == null) {
            itemView = new LiveDetailCommentItemView(owner2.context);
        } else {
            itemView = (LiveDetailCommentItemView) convertView;

        }
        itemView.bindComment(owner2.source, comment,
                owner2.replyCallback);
        return itemView;
    }
}
