/*
 * Starts a search when the keyboard's search action fires, hiding the keyboard first. It returns
 * true to consume that action and false for any other action, so default handling applies.
 */
package com.zalnera.androidphone.ui.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

  final SearchActivity searchActivity;

  SearchEditorActionListener(SearchActivity searchActivity) {
    this.searchActivity = searchActivity;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      searchActivity.hideKeyboard();
      searchActivity.doSearch();
      return true;
    } else {
      return false;
    }
  }

}
