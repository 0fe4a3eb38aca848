/*
 * Load-more click handler: while the adapter's loadingMore flag is set, taps are ignored; the
 * first tap hides the text, shows the spinner and calls expand().
 */
package com.zalnera.androidphone.ui.search;

import android.view.View;

class SearchMoreClickListener implements View.OnClickListener {

	final SearchResultListAdapter adapter;

	SearchMoreClickListener(SearchResultListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (!adapter.loadingMore) {
			adapter.loadingMore = true;
			adapter.loadMoreText.setVisibility(View.GONE);
			adapter.loadingView.setVisibility(View.VISIBLE);
			adapter.listener.expand();
		}
	}
}
