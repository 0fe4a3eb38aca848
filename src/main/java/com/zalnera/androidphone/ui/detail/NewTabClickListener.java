/*
 * Handles clicks on the newest-comments tab. It colors that tab blue, or red when hotHighlighted
 * is set, and greys the hot tab. It then sets newestSelected and reloads the comments through
 * doRefresh.
 */
package com.zalnera.androidphone.ui.detail;

import android.view.View;

import com.zalnera.vas.gamecenter.R;

/**
 * 评论滚动视图的点击监听
 * */
class NewTabClickListener implements View.OnClickListener {

    final DetailCommentView commentView;

    NewTabClickListener(DetailCommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void onClick(View v) {
        // 更新界面
        if (!this.commentView.hotHighlighted) {
            // The newest tab becomes blue normally and red when hotHighlighted is set.
            this.commentView.newCommentTab
                    .setTextColor(this.commentView.context.getResources()
                            .getColor(R.color.detail_blue));
        } else {
            this.commentView.newCommentTab
                    .setTextColor(this.commentView.context.getResources()
                            .getColor(R.color.detail_red));
        }

        this.commentView.hotCommentTab
                .setTextColor(this.commentView.context.getResources()
                        .getColor(R.color.detail_light_black));
        // Set before doRefresh, because CommentResultCallback reads this flag to decide that the
        // next token is stored in newestCursor.
        this.commentView.newestSelected = true;
        this.commentView.doRefresh();
    }
}
