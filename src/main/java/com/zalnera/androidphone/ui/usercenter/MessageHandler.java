/*
 * Applies loaded message data to a MessageLayout on the handler's thread. msg.what carries the
 * page index the data was loaded for, and a message for any other page is ignored. With data
 * present, it builds comment groups through DetailItemFactory, attaches the replied-to comments,
 * appends the groups to pageLists, refreshes the adapter, shows the empty view when nothing is
 * listed, and saves the next token.
 */
package com.zalnera.androidphone.ui.usercenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.detail.layout.CommentData;
import com.zalnera.androidphone.ui.detail.orientation.DetailItemFactory;
import com.zalnera.vas.gamecenter.R;

import java.util.List;

class MessageHandler extends Handler {
	final MessageLayout layout;

	MessageHandler(MessageLayout layout) {
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		if (this.layout.pageIndex != msg.what) {
			return;
		}
		// With no dataManager, it only stops the indicators and leaves pull-to-load enabled, so
		// the user can try loading again.
		if (this.layout.dataManager == null) {
			this.layout.listView.stopRefresh();
			this.layout.listView.stopLoadMore();
			this.layout.listView.setPullLoadEnable(true);
			return;
		}
		this.layout.listView.stopRefresh();
		this.layout.listView.stopLoadMore();
		// An empty nextToken marks a first page; RefreshListener.onRefresh sets it to "". The
		// earlier pages are dropped so the new groups replace them rather than follow them.
		if ("".equals(this.layout.nextToken)) {
			this.layout.pageLists.clear();
		}

		List<List<CommentData>> buildAllItems = DetailItemFactory
				.buildAllItems(this.layout.dataManager);

		// only the first item of each group gets its replied-to comment attached
		for (List<CommentData> itemList : buildAllItems) {
			for (CommentData itemData : itemList) {
				if (!TextUtils.isEmpty(itemData.parentId)) {
					// The replied-to comment comes from the layout's pluginMap, keyed by parentId.
					itemData.reply = this.layout.pluginMap
							.get(itemData.parentId);
				}
				break;
			}
		}

		this.layout.pageLists.addAll(buildAllItems);

		this.layout.adapter.notifyDataSetChanged();

		// The empty view is checked against all listed pages, not just this batch, so it appears
		// only when the whole list is empty.
		if (this.layout.pageLists.isEmpty()) {
			this.layout.emptyImage.setImageResource(R.drawable.no_data);
			this.layout.emptyText.setText(R.string.message_no_data);
			this.layout.emptyView.setVisibility(View.VISIBLE);
		}
		// Load-more is turned off whenever this batch produced no groups, even if earlier pages
		// are still listed.
		if ((buildAllItems == null) || (buildAllItems.isEmpty())) {
			this.layout.listView.setPullLoadEnable(false);
		} else {
			this.layout.listView.setPullLoadEnable(true);
		}

		// Saved only after the lists are updated, so the first-page check above used the token
		// from the previous response.
		this.layout.nextToken = this.layout.dataManager.getNextToken();
		LogUtils.debug("NextToken:" + this.layout.nextToken);
	}
}
