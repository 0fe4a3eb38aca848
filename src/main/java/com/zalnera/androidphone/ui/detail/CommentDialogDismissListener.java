/*
 * Restores the comment view's inline reply field when the reply dialog closes. After a successful
 * send the initialized flag is true, so the field is cleared and the flag is reset. Otherwise the
 * dialog's trimmed text is copied back, so the draft is kept.
 */
package com.zalnera.androidphone.ui.detail;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

class CommentDialogDismissListener implements DialogInterface.OnDismissListener {
    final DetailCommentView commentView;
    private final EditText inputField;

    CommentDialogDismissListener(DetailCommentView commentView, EditText inputField) {
        this.commentView = commentView;
        this.inputField = inputField;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        String inputString = inputField.getText().toString().trim();
        if (commentView.initialized) {
            commentView.initialized = false;
            commentView.replyEdit.setText("");
        } else {
            commentView.replyEdit.setText(inputString);
        }
        // The reply layout is shown again for every comment type except 2, which leaves its
        // visibility as it was.
        if (commentView.commentType != 2) {
            commentView.replyLayout.setVisibility(View.VISIBLE);
        }
    }
}
