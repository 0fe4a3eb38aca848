/*
 * Feeds replies loaded for AllReplysView into its list and adapter, and ends the list's refresh or
 * load-more state. The view's loading flag separates the first response, handled as a refresh,
 * from later ones, handled as load-more pages. Whichever of onEmpty or loadReplies sees the flag
 * first sets it.
 */
package com.zalnera.androidphone.ui.detail.layout;

import com.zalnera.android.data.commentsv3.CommentCallback;
import com.zalnera.android.data.commentsv3.model.Comment;
import com.zalnera.android.data.commentsv3.model.CommentListResult;
import com.zalnera.android.data.commentsv3.model.CommentResult;

import java.util.ArrayList;
import java.util.List;

class RepliesCallback implements CommentCallback {
	RepliesCallback(AllReplysView allReplysView) {
		view = allReplysView;
	}

	final AllReplysView view;

	private void loadReplies(List<Comment> list) {
		// First response: creates the list if needed, appends the page, and turns pull-to-load off
		// when there is still nothing to show.
		if (!view.loading) {
			view.loading = true;
			view.replysList.stopRefresh();
			if (view.replys == null)
				view.replys = new ArrayList<Comment>();
			if (list != null && !list.isEmpty()) {
				view.replys.addAll(list);
			}
			if (view.replys.isEmpty()) {
				view.replysList.setPullLoadEnable(false);
			} else {
				view.adapter.notifyDataSetChanged();
				view.replysList.setPullLoadEnable(true);
			}
		} else {
			// Later pages are appended; an empty page turns pull-to-load off, which ends paging.
			view.replysList.stopLoadMore();
			if (list != null && !list.isEmpty()) {
				view.replys.addAll(list);
				view.adapter.notifyDataSetChanged();
			} else {
				view.replysList.setPullLoadEnable(false);
			}
		}
	}

	@Override
	public void onEmpty(int type) {
		if (!view.loading) {
			view.loading = true;
			if (view.adapter != null) {
				view.adapter.notifyDataSetChanged();
			}
			view.replysList.stopRefresh();
			view.replysList.setPullLoadEnable(false);
		} else {
			view.replysList.stopLoadMore();
		}
	}

	@Override
	public void onResult(final CommentResult reply) {
		if (reply != null && reply instanceof CommentListResult) {
			// lastId is stored even when the page has no comments; result types other than
			// CommentListResult are ignored.
			view.lastId = ((CommentListResult) reply).getLastId();
			loadReplies(((CommentListResult) reply).getComments());
		}
	}
};
