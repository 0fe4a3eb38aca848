package com.zalnera.androidphone.ui.browser;

import android.view.View;

class SearchSubmitListener implements View.OnClickListener {
  final BrowserSearchWebActivity activity;
  

  SearchSubmitListener(BrowserSearchWebActivity activity) {
    super();
    this.activity = activity;
  }


  @Override
  public void onClick(View v) {
    activity.backButton.setVisibility(View.VISIBLE);
    activity.menuButton.setVisibility(View.VISIBLE);
    activity.searchButton.setVisibility(View.GONE);
    activity.unregisterConnectivityReceiver();
  }
}
