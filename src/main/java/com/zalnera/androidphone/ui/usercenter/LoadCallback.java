/*
 * Receives the feed-list HTTP result for one page request of a MessageLayout. If the layout's
 * pageIndex has changed since the request, the result is dropped after stopping the refresh
 * indicator. Otherwise its data becomes the layout's dataManager and loadData runs for the page. A
 * failure stops both indicators.
 */
package com.zalnera.androidphone.ui.usercenter;

import com.zalnera.android.data.comment.model.result.FeedListResult;
import com.zalnera.android.util.HttpRespModel;
import com.zalnera.android.util.HttpResultAction;
import com.zalnera.android.util.LogUtils;

class LoadCallback extends HttpResultAction {
	final MessageLayout layout;
	private final int pageIndex;

	LoadCallback(MessageLayout layout, int pageIndex) {
		this.layout = layout;
		this.pageIndex = pageIndex;
	}

	public void handleResult(FeedListResult commentResult) {
		// The next token is logged before the page check, so it is logged for stale results too.
		if (commentResult != null && commentResult.getData() != null) {
			LogUtils.debug("NextToken : " + commentResult.getData().getNextToken());
		}
		if (this.pageIndex != this.layout.pageIndex) {
			this.layout.listView.stopRefresh();
			return;
		}
		// A null result sets dataManager to null, which MessageHandler treats as nothing loaded.
		this.layout.dataManager = (commentResult == null ? null : commentResult
				.getData());
		this.layout.loadData(this.pageIndex);
	}

	public void onFail(Throwable e) {
		this.layout.listView.stopLoadMore();
		this.layout.listView.stopRefresh();
	}

	public void onSuccess(HttpRespModel model) {
		handleResult((FeedListResult) model);
	}
}
