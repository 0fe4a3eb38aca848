package com.zalnera.androidphone.ui.browser;

import android.content.Intent;
import android.os.Bundle;
import android.ppmedia.util.LogUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.data.site.SiteItem;
import com.zalnera.android.util.BaseActivity;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class BrowserSearchActivity extends BaseActivity implements View.OnClickListener {

  private List<SiteItem> sites;
  private ListView siteListView;
  private SiteListAdapter siteAdapter;
  private View historyEntry;
  private View searchButton;
  private EditText searchInput;
  View clearButton;
  
  
  
  @Override
  public void onClick(View v) {
    switch(v.getId()) {
    case R.id.search_btn:{
      String input = searchInput.getText().toString();
      if (!TextUtils.isEmpty(input)) {
        openUrl(input);
      }
      break;
    }
    case R.id.list_title:
      startActivity(new Intent(this, BrowserSearchHistoryActivity.class));
      break;
    case R.id.clear_btn:
      searchInput.setText("");
      break;
    }
  }
  
  final void openUrl(String url) {
    
    try {
      Intent intent = new Intent(this, BrowserSearchWebActivity.class);
      CategoryInfo info = new CategoryInfo();
      info.url = url;
      intent.putExtra("_type", info);
      intent.putExtra("view_from", 0);
      BrowserSearchActivity.this.startActivity(intent);
    } catch (Exception e) {
      LogUtils.error("browser switch " + e);
    }
            
  }
  
  private void initViews() {
    siteListView = (ListView)findViewById(R.id.site_list);
    siteAdapter = new SiteListAdapter(this, this, sites);
    siteListView.setAdapter(siteAdapter);
    historyEntry = findViewById(R.id.list_title);
    historyEntry.setOnClickListener(this);
    searchButton = findViewById(R.id.search_btn);
    searchButton.setOnClickListener(this);
    searchInput = (EditText)findViewById(R.id.search_input);
    searchInput.setOnClickListener(this);
    clearButton = findViewById(R.id.clear_btn);
    clearButton.setOnClickListener(this);
    siteListView.setOnItemClickListener(new SearchItemClickListener(this));
    searchInput.addTextChangedListener(new SearchTextWatcher(this));
  }
  
  private void loadSites() {
    sites = new ArrayList<SiteItem>();
    for (int i = 0; i < 29; ++i) {
      SiteItem site = new SiteItem();
      site.name = i + " 人人影视";
      site.imageUrl = "http://img.example/cms/37/40/efb22caa502b3c935b8a6fb95b9d9322.png";
      site.url = "http://www.126.com";
      sites.add(site);
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.browser_search_activity);
    loadSites();
    initViews();
  }
}
