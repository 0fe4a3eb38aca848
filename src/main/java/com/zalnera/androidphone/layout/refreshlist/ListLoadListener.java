package com.zalnera.androidphone.layout.refreshlist;

/**
 * Told by a pull-to-refresh list when the user pulled the header down (refresh) or reached the
 * footer (load more).
 */
public interface ListLoadListener {

	void onRefresh();

	void onLoadMore();
}
