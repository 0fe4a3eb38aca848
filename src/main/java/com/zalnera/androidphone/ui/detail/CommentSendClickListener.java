/*
 * Checks and sends a new comment or a reply when the send button is pressed. The checks run in
 * order: network, non-empty trimmed text, login, then a ten-second gap since the previous send.
 * The time of that previous send is kept in the static DetailCommentView.defaultId, where -1 means
 * nothing has been sent yet. A reply is also refused while its target or parent is flagged as
 * checking. The request goes through CommentApi with a CommentSendCallback, and defaultId is
 * stamped as soon as the call is issued, so the cool-down counts from the request rather than from
 * the answer.
 */
package com.zalnera.androidphone.ui.detail;

import android.app.Activity;
import android.ppmedia.util.LogUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.commentsv3.CommentApi;
import com.zalnera.android.data.commentsv3.CommentCallback;
import com.zalnera.android.data.commentsv3.model.Comment;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.vas.gamecenter.R;

class CommentSendClickListener implements View.OnClickListener {
    final DetailCommentView commentView;
    private final EditText inputField;
    private final boolean hasParent;
    private final Comment parent;
    private final Comment target;

    CommentSendClickListener(DetailCommentView commentView, EditText inputField, boolean hasParent, Comment parent, Comment target) {
        this.commentView = commentView;
        this.inputField = inputField;
        this.hasParent = hasParent;
        this.parent = parent;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (!DetailUtils.checkNetwork(commentView.getContext())) {
            return;
        }
        final String inputString = inputField.getText().toString().trim();
        long diffTime = System.currentTimeMillis() - DetailCommentView.defaultId;
        LogUtils.error("comment: diffTime-" + diffTime + "lastSendTime: " + DetailCommentView.defaultId);
        // A negative gap, as after the clock is set back, is treated as 10000 ms so that it never
        // blocks sending.
        diffTime = diffTime < 0 ? 10000 : diffTime;
        if (TextUtils.isEmpty(inputString)) {
            Toast.makeText(commentView.getContext(), R.string.send_null, Toast.LENGTH_SHORT).show();
        } else if (!AccountPreferences.getLogin(commentView.getContext())) {
            // 弹出登录对话框
            DetailUtils.requireLogin((Activity) commentView.context, commentView.context.getString(R.string.dialog_title), commentView.context.getString(R.string.detail_if_login),
                    1);
        } else if (DetailCommentView.defaultId != -1 && diffTime < 10000) {
            // The remaining seconds are found by truncation: a gap of 3500 ms gives 10 - 3 = 7.
            int second = 10 - (int) (diffTime / 1000);
            Toast.makeText(commentView.getContext(), commentView.context.getResources().getString(R.string.send_comment_too_fast, second), Toast.LENGTH_SHORT).show();
        } else {

            final CommentCallback callback = new CommentSendCallback(this, hasParent, inputString, target, parent);

            if (hasParent) {
                // 回复评论
                LogUtils.error("atModel: " + parent);
                // A reply stopped here has already passed the cool-down check, and defaultId is
                // left unchanged, so the user can retry at once.
                if (target.isChecking() || (parent != null && parent.isChecking())) {
                    Toast.makeText(commentView.getContext(), R.string.comment_checking, Toast.LENGTH_SHORT).show();
                    return;
                }
                CommentApi commentApi = new CommentApi();
                // The reply sends the parent comment's id and its user's id and name when present,
                // null otherwise, along with the target's id and the text.
                commentApi.sendComment(commentView.context, commentView.source, commentView.refId, AccountPreferences.getLoginToken(commentView.getContext()),
                        AccountPreferences.getUsername(commentView.context), parent != null ? ("" + parent.getId()) : null, parent != null && parent.getUser() != null ? parent.getUser().getId() : null,
                        parent != null && parent.getUser() != null ? parent.getUser().getName() : null, "" + target.getId(), inputString, callback);
            } else {
                // 发表评论
                LogUtils.error("comment: postNewState");
                CommentApi commentApi = new CommentApi();
                commentApi.sendComment(commentView.context, commentView.source, commentView.refId, AccountPreferences.getLoginToken(commentView.getContext()),
                        AccountPreferences.getUsername(commentView.context), inputString, callback);
            }
            DetailCommentView.defaultId = System.currentTimeMillis();
        }
    }
}
