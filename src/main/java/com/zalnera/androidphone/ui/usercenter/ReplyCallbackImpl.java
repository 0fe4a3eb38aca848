/*
 * CommentActionListener bound to a MessageLayout; the class declares no methods of its own.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.androidphone.ui.detail.CommentActionListener;

class ReplyCallbackImpl implements CommentActionListener {
	final MessageLayout layout;

	ReplyCallbackImpl(MessageLayout layout) {
		this.layout = layout;
	}
}
