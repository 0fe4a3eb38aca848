/*
 * Handles a tap on a list item. It tags the search source as 5, reports an ad click with the
 * trimmed input and a one-based position, then searches; the first row reports position 1.
 */
package com.zalnera.androidphone.ui.search;

import android.view.View;
import android.widget.AdapterView;

import com.zalnera.android.data.dac.report.DacReporter;

class SearchItemClickListener2 implements AdapterView.OnItemClickListener {

  final SearchActivity searchActivity;

  SearchItemClickListener2(SearchActivity searchActivity) {
    this.searchActivity = searchActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    searchActivity.source = 5;
    String keyword = searchActivity.searchInput.getText().toString().trim();
    DacReporter.sendAdClick(searchActivity, keyword, position + 1);
    searchActivity.doSearch();
  }
}
