/*
 * Hides the soft keyboard whenever the watched view loses focus. Gaining focus does nothing.
 */
package com.zalnera.androidphone.ui.search;

import android.view.View;

class SearchFocusListener2 implements View.OnFocusChangeListener {

  final SearchActivity searchActivity;

  SearchFocusListener2(SearchActivity searchActivity) {
    this.searchActivity = searchActivity;
  }

  @Override
  public void onFocusChange(View v, boolean borFocus) {
    if (!borFocus) {
      searchActivity.hideKeyboard();
    }
  }

}
