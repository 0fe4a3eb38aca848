/*
 * Send-button handler for the reply dialog. It does nothing without a network connection or with
 * empty input, and asks the user to log in when they are not logged in. Otherwise it locks the
 * button and the input, builds a COMMENT request, and posts it through CommentPoster. A
 * ReplyResultListener then either closes the dialog or undoes the lock.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.comment.post.CommentPoster;
import com.zalnera.android.data.comment.post.CommentRequest;
import com.zalnera.android.data.comment.post.CommentType;
import com.zalnera.androidphone.ui.detail.orientation.DetailUtils;
import com.zalnera.vas.gamecenter.R;

class ReplySubmitListener implements View.OnClickListener {
	private final EditText input;
	private final View sendButton;
	private final Dialog dialog;
	final MessageLayout layout;

	ReplySubmitListener(MessageLayout layout, EditText input, View sendButton,
			Dialog dialog) {
		this.layout = layout;
		this.input = input;
		this.sendButton = sendButton;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The empty check uses the untrimmed text, so input of only spaces passes here and is sent
		// as an empty string after trim().
		if (!DetailUtils.checkNetwork(this.layout.getContext())
				|| TextUtils.isEmpty(this.input.getText().toString())) {
			return;
		}
		if (!AccountPreferences.getLogin(this.layout.getContext())) {
			DetailUtils.requireLogin(
					(Activity) this.layout.getContext(),
					this.layout.getContext().getString(R.string.dialog_title),
					this.layout.getContext().getString(R.string.detail_if_login),
					1);
		} else {
			// Disabling the button and installing PassThroughInputFilter keeps the text unchanged
			// while the request runs. ReplyResultListener.onFail reverses both.
			this.sendButton.setEnabled(false);
			this.input.setFilters(new InputFilter[] { new PassThroughInputFilter(
					this) });
			CommentRequest request = new CommentRequest();
			request.setToken(AccountPreferences.getLoginToken(this.layout.getContext()));
			request.setType(CommentType.COMMENT);
			request.setContent(this.input.getText().toString().trim());
			// replyTarget must be set before the click: its feedId becomes the comment ID and its
			// parentId the reference ID. A successful post resets it to null.
			request.setCommentId(this.layout.replyTarget.feedId);
			request.setRefId(this.layout.replyTarget.parentId);

			CommentPoster requester = new CommentPoster(
					this.layout.getContext(), request);
			// The result listener gets the same dialog, button and input, so it can close the
			// dialog or restore the controls.
			requester.put(new ReplyResultListener(this, this.dialog,
					this.sendButton, this.input));
		}
	}
}
