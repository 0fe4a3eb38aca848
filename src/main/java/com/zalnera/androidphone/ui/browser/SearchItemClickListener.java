package com.zalnera.androidphone.ui.browser;

import android.ppmedia.util.LogUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.zalnera.android.data.site.SiteItem;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

  final BrowserSearchActivity activity;
  
  
  SearchItemClickListener(BrowserSearchActivity activity) {
    super();
    this.activity = activity;
  }


  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    try {
      SiteItem item = (SiteItem)((Adapter)parent.getAdapter()).getItem(position);
      activity.openUrl(item.url);
    } catch (Exception e) {
      LogUtils.error("browser switch " + e);
    }
          
  }
}
