package com.zalnera.androidphone.ui.browser;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

  final BrowserSearchWebActivity activity;
  
  FinishClickListener(BrowserSearchWebActivity activity) {
    super();
    this.activity = activity;
  }


  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
