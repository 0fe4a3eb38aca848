/*
 * Runs a search for a chosen history entry. It hides the keyboard, sets the keyword, tags the
 * source as 6 and searches.
 */
package com.zalnera.androidphone.ui.search;

class SearchSuggestListener implements SearchHistoryListener {

  final SearchActivity searchActivity;

  SearchSuggestListener(SearchActivity searchActivity) {
    this.searchActivity = searchActivity;
  }

  @Override
  public void onHistorySelected(String words) {
    searchActivity.hideKeyboard();
    searchActivity.setKeyword(words);
    searchActivity.source = 6;
    searchActivity.doSearch();
  }

}
