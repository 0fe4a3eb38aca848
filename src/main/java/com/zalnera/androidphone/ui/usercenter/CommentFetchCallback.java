/*
 * Receives the comment-list HTTP result for one page request of a MessageLayout. If the layout's
 * pageIndex has changed since the request, the result is dropped after stopping the refresh
 * indicator. Otherwise the result's data becomes the layout's dataManager, which is null for a
 * null result, and loadData is called with the page index. A failure stops both the load-more and
 * refresh indicators.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.android.data.comment.model.result.CommentListResult;
import com.zalnera.android.util.HttpRespModel;
import com.zalnera.android.util.HttpResultAction;

class CommentFetchCallback extends HttpResultAction {
	final MessageLayout layout;
	private final int pageIndex;

	CommentFetchCallback(MessageLayout layout, int pageIndex) {
		this.layout = layout;
		this.pageIndex = pageIndex;
	}

	public void handleResult(CommentListResult commentResult) {
		if (this.pageIndex != this.layout.pageIndex) {
			this.layout.listView.stopRefresh();
			return;
		}
		this.layout.dataManager = (commentResult == null ? null : commentResult
				.getData());
		this.layout.loadData(this.pageIndex);
	}

	public void onFail(Throwable e) {
		this.layout.listView.stopLoadMore();
		this.layout.listView.stopRefresh();
	}

	public void onSuccess(HttpRespModel model) {
		handleResult((CommentListResult) model);
	}
}
