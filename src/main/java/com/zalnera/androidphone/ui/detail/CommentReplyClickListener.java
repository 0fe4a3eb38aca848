/*
 * Click handler shared by the reply field and the emoji button of a DetailCommentView. It does
 * nothing when the view has no context and asks a logged-out user to log in. Otherwise it opens
 * the reply dialog, with the emoji panel only for the emoji button.
 */
package com.zalnera.androidphone.ui.detail;

import android.app.Activity;
import android.view.View;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.vas.gamecenter.R;

class CommentReplyClickListener implements View.OnClickListener {
    final DetailCommentView commentView;

    CommentReplyClickListener(DetailCommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void onClick(View v) {
        if (commentView.context == null) {
            return;
        }
        if (!AccountPreferences.getLogin(commentView.getContext())) {
            DetailUtils.requireLogin((Activity) commentView.context, commentView.context.getString(R.string.dialog_title), commentView.context.getString(R.string.detail_if_login),
                    1);
        } else {
            // Clicks from any other view id are ignored, even for a logged-in user.
            if (v.getId() == R.id.reply_edit) {
                commentView.showReplyDialog(false);
            } else if (v.getId() == R.id.emoji_btn) {
                commentView.showReplyDialog(true);
            }
        }
    }
}
