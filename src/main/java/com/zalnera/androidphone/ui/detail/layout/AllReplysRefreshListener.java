/*
 * Sends both pull-to-refresh and load-more from the list to the owning AllReplysView's loadReplys,
 * so either gesture runs the same reload.
 */
package com.zalnera.androidphone.ui.detail.layout;

import com.zalnera.androidphone.layout.refreshlist.PullToRefreshListView;

class AllReplysRefreshListener implements PullToRefreshListView.PullAndRefreshListViewListener {

	final AllReplysView owner;

	AllReplysRefreshListener(AllReplysView owner){
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		this.owner.loadReplys();
	}

	@Override
	public void onLoadMore() {
		this.owner.loadReplys();
	}

}
