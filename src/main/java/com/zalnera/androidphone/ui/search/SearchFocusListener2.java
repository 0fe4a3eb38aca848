package com.zalnera.androidphone.ui.search;

import android.view.View;

class SearchFocusListener2 implements View.OnFocusChangeListener {

  final SearchActivity searchActivity;

  SearchFocusListener2(SearchActivity searchActivity) {
    this.searchActivity = searchActivity;
  }

  @Override
  public void onFocusChange(View arg0, boolean borFocus) {
    // Hides the soft keyboard whenever the input loses focus.
    if (!borFocus) {
      searchActivity.hideKeyboard();
    }
  }

}
