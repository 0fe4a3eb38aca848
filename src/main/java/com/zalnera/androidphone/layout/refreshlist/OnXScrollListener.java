package com.zalnera.androidphone.layout.refreshlist;

import android.view.View;
import android.widget.AbsListView.OnScrollListener;

/**
 * A scroll listener that is also told while the header or footer of a pull-to-refresh list moves.
 */
public interface OnXScrollListener extends OnScrollListener {

	void onXScrolling(View view);
}
