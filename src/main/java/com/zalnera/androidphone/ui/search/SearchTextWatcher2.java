/*
 * Watches edits to the search input. Every text change tags the search source as 1. After each
 * edit, the voice button shows only when the box is empty and the clear button only when it holds
 * text.
 */
package com.zalnera.androidphone.ui.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher2 implements TextWatcher {

  final SearchActivity searchActivity;

  SearchTextWatcher2(SearchActivity searchActivity) {
    this.searchActivity = searchActivity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    searchActivity.source = 1;
  }

  @Override
  public void afterTextChanged(Editable s) {
    if (s.length() > 0) {
      searchActivity.voiceSearch.setVisibility(View.GONE);
      searchActivity.clearButton.setVisibility(View.VISIBLE);
    } else {
      searchActivity.voiceSearch.setVisibility(View.VISIBLE);
      searchActivity.clearButton.setVisibility(View.GONE);
    }
  }

}
