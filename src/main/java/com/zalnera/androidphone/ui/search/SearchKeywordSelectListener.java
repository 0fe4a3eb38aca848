/*
 * Runs a search for a chosen hot word. It sets the keyword and tags the search source as 2 before
 * doSearch.
 */
package com.zalnera.androidphone.ui.search;

class SearchKeywordSelectListener implements HotWordsListener {

  final SearchActivity searchActivity;

  SearchKeywordSelectListener(SearchActivity searchActivity) {
    this.searchActivity = searchActivity;
  }

  @Override
  public void onKeywordSelected(String word) {
    searchActivity.setKeyword(word);
    searchActivity.source = 2;
    searchActivity.doSearch();
  }

}
