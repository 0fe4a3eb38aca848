/*
 * Empties the search box and puts focus back on it. setText also fires the field's text watchers.
 */
package com.zalnera.androidphone.ui.search;

import android.view.View;

class SearchClearListener implements View.OnClickListener {

  final SearchActivity searchActivity;

  SearchClearListener(SearchActivity searchActivity) {
    this.searchActivity = searchActivity;
  }

  @Override
  public void onClick(View v) {
    searchActivity.searchInput.setText("");
    searchActivity.searchInput.requestFocus();
  }

}
