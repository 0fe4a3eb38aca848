package com.zalnera.android.data.commentsv3;

import com.zalnera.android.data.commentsv3.model.CommentResult;

/**
 * Hears what a CommentApi request gave, on the main thread. Each listener implements the calls it
 * cares for: a list or post answer (onSuccess, or onResult for a page of replies), a failure with its
 * HTTP status (0 without an answer), an empty page, a changed comment or count.
 */
public interface CommentCallback {

	default void onSuccess(CommentResult result) {
	}

	default void onFailure(int statusCode) {
	}

	default void onResult(CommentResult result) {
	}

	default void onEmpty(int type) {
	}

	default void onCommentChanged(CommentResult result) {
	}

	default void onCountChanged(int count) {
	}
}
