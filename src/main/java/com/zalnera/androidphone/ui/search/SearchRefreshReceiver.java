/*
 * Refreshes the hot words view when the broadcast it is registered for arrives. It does nothing if
 * that view does not exist yet.
 */
package com.zalnera.androidphone.ui.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SearchRefreshReceiver extends BroadcastReceiver {

  final SearchActivity searchActivity;

  SearchRefreshReceiver(SearchActivity searchActivity) {
    this.searchActivity = searchActivity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (searchActivity.hotWordsView != null) {
      searchActivity.hotWordsView.refresh();
    }
  }

}
