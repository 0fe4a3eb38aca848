/*
 * Receives the reply-list HTTP result for one page request of a MessageLayout. If the layout's
 * pageIndex has changed since the request, the result is dropped after stopping the refresh
 * indicator. Otherwise its data becomes dataManager and loadData runs for the page. A failure
 * stops both indicators.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.android.data.comment.model.result.ReplyListResult;
import com.zalnera.android.util.HttpRespModel;
import com.zalnera.android.util.HttpResultAction;

class NextPageCallback extends HttpResultAction {
	final MessageLayout layout;
	private final int pageIndex;

	NextPageCallback(MessageLayout layout, int pageIndex) {
		this.layout = layout;
		this.pageIndex = pageIndex;
	}

	public void handleResult(ReplyListResult result) {
		if (this.pageIndex != this.layout.pageIndex) {
			this.layout.listView.stopRefresh();
			return;
		}

		// A null result clears dataManager, so MessageHandler stops the indicators and leaves the
		// list as it was.
		this.layout.dataManager = (result == null ? null : result.getData());
		this.layout.loadData(this.pageIndex);
	}

	public void onFail(Throwable e) {
		this.layout.listView.stopLoadMore();
		this.layout.listView.stopRefresh();
	}

	public void onSuccess(HttpRespModel model) {
		handleResult((ReplyListResult) model);
	}
}
