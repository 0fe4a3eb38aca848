/*
 * Lets the user pick friends to mention in a share. ShareSearchTask threads load friends page by
 * page into searchResult. They appear in an expandable list, with a recent-friends group shown
 * above the full list when the target has recent friends. Reaching the list end loads the next
 * page. Taps toggle entries in the adapter's checkedItems, and confirm returns the chosen keys as
 * an "at" extra.
 */
package com.zalnera.androidphone.ui.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zalnera.android.util.BaseActivity;
import com.zalnera.androidphone.ui.share.renren.RenrenShare;
import com.zalnera.androidphone.utils.AppHelper;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class ShareAtActivity extends BaseActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener {

	private TextView emptyText;
	ShareAtAdapter adapter;
	/**
	 * Non-null while a page load is running; loadMore and onScrolledToEnd start nothing while it
	 * is set.
	 */
	ShareSearchTask searchTask;
	ShareHandler shareTarget;
	View loadingView;
	ExpandableListView listView;
	/**
	 * Holds the keyword, last page, hasMore flag and items; refreshGroups hands that items list to
	 * the adapter as the friends group.
	 */
	FriendPage searchResult = new FriendPage();
	private TextView searchButton;
	private EditText searchInput;

	Handler searchHandler = new ShareAtSearchHandler(this);

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Toggles under the checkedItems lock, so a second click unchecks the friend. Selection is
		// keyed by shareTarget.formatFriend, so friends with equal keys count as one.
		synchronized(adapter.checkedItems) {
			FriendItem child = (FriendItem) adapter.getChild(groupPosition, childPosition);
			if(child != null) {
				if(adapter.checkedItems.containsKey(shareTarget.formatFriend(child)))
					adapter.checkedItems.remove(shareTarget.formatFriend(child));
				else
					adapter.checkedItems.put(shareTarget.formatFriend(child), child);
				adapter.notifyDataSetChanged();
			}	
			// Returns true even when the child is null, so the click is always consumed.
			return true;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.share_at_confirm:
				Intent intent = new Intent();
				StringBuffer sb = new StringBuffer();
				// Example: selected keys a and b produce "@a @b " with a trailing space, in the
				// map's key order.
				for(String key : adapter.checkedItems.keySet())
					sb.append("@" + key + " ");
				intent.putExtra("at", sb.toString());
				setResult(RESULT_OK, intent);
				shareTarget.saveSelection(adapter.checkedItems);
				finish();
				break;
			case R.id.share_at_search_iv:
				String key = searchInput.getText().toString();
				// A new FriendPage starts paging over. The keyword travels in the message with
				// what 1 rather than being stored here.
				searchResult = new FriendPage();
				Message message = new Message();
				message.what = 1;
				message.obj = key;
				searchHandler.sendMessage(message);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_at_activity);
		
		// -1 means no target was given; shareTarget then stays null and the screen closes.
		int shareTo = getIntent().getIntExtra("share_to", -1);
		if(shareTo != -1) {
			shareTarget = ShareHandler.create(ShareAtActivity.this, shareTo);
		}
		if(shareTarget == null) {
			finish();
		} else {
			if(shareTarget instanceof RenrenShare) {
				findViewById(R.id.search_friends_layout).setVisibility(View.GONE);
            }
			findViewById(R.id.share_at_confirm).setOnClickListener(this);
			listView = (ExpandableListView) findViewById(R.id.share_at_list);
			searchInput = (EditText) findViewById(R.id.share_at_find_et);
			searchButton = (TextView) findViewById(R.id.share_at_search_iv);
			searchButton.setOnClickListener(this);
			// The footer holds both the loading spinner and the empty or error text, which
			// loadMore and checkNetwork toggle.
			View footer = getLayoutInflater().inflate(R.layout.list_gridview_footer, null);
			listView.addFooterView(footer);
			emptyText = (TextView) footer.findViewById(R.id.footer_last_text);
			loadingView = footer.findViewById(R.id.footer_loading);
			adapter = new ShareAtAdapter(this);
			listView.setAdapter(adapter);
			refreshGroups();
			listView.setOnChildClickListener(this);
			listView.setOnScrollListener(scrollListener);
			// Forced true so the first loadMore passes its hasMore guard, whatever FriendPage
			// starts with.
			this.searchResult.hasMore = true;
			loadMore();
		}
	}

	/**
	 * Rebuilds groups and children from scratch. The friends group always comes last and uses the
	 * same items list as searchResult, so items later added to that list appear after
	 * notifyDataSetChanged.
	 */
	final void refreshGroups() {
		adapter.groups = new ArrayList<String>();
		adapter.children = new ArrayList<>();
		ArrayList<FriendItem> list = shareTarget.getRecentFriends();
		if(list != null && !list.isEmpty()) {
			adapter.groups.add(getString(R.string.share_at_recent));
			adapter.children.add(shareTarget.getRecentFriends());
		}	
		adapter.groups.add(getString(R.string.share_at_friends));
		adapter.children.add(searchResult.items);
		adapter.notifyDataSetChanged();
		for(int i = 0; i < adapter.getGroupCount(); i++) {
			listView.expandGroup(i);
		}
	}
	
	/**
	 * onScroll fires often while scrolling; the guards in onScrolledToEnd keep it from starting
	 * duplicate loads.
	 */
	private final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			onScrolledToEnd(view);
		}
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			
		}
	};
	
	final void onScrolledToEnd(AbsListView view) {
		if(searchTask == null && searchResult.hasMore) {
			// The count includes the footer row. Example: with count 21, the load starts once
			// position 20 is visible.
			if(view.getLastVisiblePosition() >= view.getCount() - 1) {
				loadMore();
			}
		}
	}
	
	private void loadMore() {
		// The new task asks for page + 1 with the stored keyword; with no network, checkNetwork
		// shows the error text instead.
		if(searchTask == null && checkNetwork() && searchResult.hasMore) {
			emptyText.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			searchTask = new ShareSearchTask(this, searchResult.keyword, searchResult.page + 1);
			searchTask.start();
		}
	}
	
	private boolean checkNetwork() {
		if (!AppHelper.getInstance().isNetworkConnected((Context) ShareAtActivity.this)) {
			loadingView.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
			emptyText.setText(R.string.network_error);
			return false;
		}
		return true;
	}
}
