package com.zalnera.androidphone.ui.browser;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
  final BrowserSearchWebActivity activity;
  

  SearchFocusListener(BrowserSearchWebActivity activity) {
    super();
    this.activity = activity;
  }


  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      activity.backButton.setVisibility(View.GONE);
      activity.menuButton.setVisibility(View.GONE);
      activity.searchButton.setVisibility(View.VISIBLE);
    } else {
      activity.backButton.setVisibility(View.VISIBLE);
      activity.menuButton.setVisibility(View.VISIBLE);
      activity.searchButton.setVisibility(View.GONE);
    }
  }
  
}
