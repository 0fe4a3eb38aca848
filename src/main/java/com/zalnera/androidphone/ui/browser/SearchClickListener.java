package com.zalnera.androidphone.ui.browser;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
  final BrowserSearchWebActivity activity;
  

  SearchClickListener(BrowserSearchWebActivity activity) {
    super();
    this.activity = activity;
  }


  @Override
  public void onClick(View v) {
    activity.backButton.setVisibility(View.GONE);
    activity.menuButton.setVisibility(View.GONE);
    activity.searchButton.setVisibility(View.VISIBLE);
  }
}
