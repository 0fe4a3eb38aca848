/*
 * Comment callback for a DetailCommentItemView. Both handlers have empty bodies, so comment and
 * count changes leave the view as it is.
 */
package com.zalnera.androidphone.ui.detail.layout;

import com.zalnera.android.data.commentsv3.CommentCallback;
import com.zalnera.android.data.commentsv3.model.CommentResult;

class DetailCommentListenerAdapter implements CommentCallback {

	final DetailCommentItemView owner;

	DetailCommentListenerAdapter(DetailCommentItemView owner){
		this.owner = owner;
	}

	@Override
	public void onCommentChanged(CommentResult result) { }

	@Override
	public void onCountChanged(int count) { }

}
