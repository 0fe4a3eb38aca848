package com.zalnera.androidphone.ui.browser;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.database.BrowserFavoriteDatabase;
import com.zalnera.android.data.database.BrowserHistoryDatabase;
import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.network.ProxySettings;
import com.zalnera.android.network.UnicomHttpUtil;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.auth.PPTVAuth;
import com.zalnera.androidphone.ui.category.js.PlayerObj;
import com.zalnera.androidphone.ui.usercenter.task.TaskListActivity;
import com.zalnera.androidphone.web.component.JsExternal;
import com.zalnera.vas.gamecenter.CategoryWebActivity;
import com.zalnera.vas.gamecenter.PPTVApplication;
import com.zalnera.vas.gamecenter.R;

public class BrowserSearchWebActivity extends CategoryWebActivity implements
    View.OnClickListener {

  private EditText searchInput;
  WebView webView;
  View backButton;
  View searchButton;
  View menuButton;
  private ImageView goBackButton;
  private ImageView forwardButton;
  private ImageView favoriteButton;
  private ImageView searchIconButton;
  private ImageView moreButton;
  String currentUrl = null;
  String currentTitle = "";
  BrowserHistoryDatabase favoriteDb;
  private BrowserFavoriteDatabase historyDb;

  boolean resumed2;

  private CategoryInfo urlInfo;
  private JsExternal jsExternal;
  boolean virtual = false;

  private void initWebView() {
    WebSettings ws = webView.getSettings();
    ws.setJavaScriptEnabled(true);  
    ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
    ws.setLoadWithOverviewMode(true);
    ws.setUseWideViewPort(true);
    webView.setWebChromeClient(new WebChromeClient());
    webView.setWebViewClient(new BrowserWebViewClient(this));
    webView.setWebChromeClient(new WebTitleClient(this));
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setDatabaseEnabled(true); 
    String dir = webView.getContext().getPackageName();
    webView.getSettings().setDatabasePath("/data/data/" + dir
        + "/databases/");
    webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    webView.addJavascriptInterface(new PlayerObj(this), "player_obj");
    jsExternal = new JsExternal(this, webView);
    webView.addJavascriptInterface(jsExternal, "external");
    webView.getSettings().setSupportZoom(false);
    webView.loadUrl(currentUrl);
    webView.requestFocus();
    webView.setDownloadListener(new DownloadStartListener(this));
  }
  
  // Handles vod://, live:// and task links itself; returns false for urls the WebView should load.
  boolean  setUploadType(String url) {
      LogUtils.error("check url->" + url);
      if (!TextUtils.isEmpty(url)) {
      Uri uri = Uri.parse(url);
      if (uri != null) {
        String pm=uri.getQueryParameter("pm");
        String detail=uri.getQueryParameter("detail");
        
        if ("vod".equals(uri.getScheme())) {
          int vid = ParseUtil.parseInt(uri.getHost());
          int pid = ParseUtil.parseInt(uri.getQueryParameter("apppid"));
          if (vid != 0)
            new PlayerObj(this, false).play(vid, pid, pm, detail, urlInfo.url,
                urlInfo.getExtra());
          return true;
        } else if ("live".equals(uri.getScheme())) {
          int vid = ParseUtil.parseInt(uri.getHost());
          if (vid != 0)
            new PlayerObj(this, true).play(vid, 0, pm, detail, urlInfo.url,
                urlInfo.getExtra());
          
          return true;
        } else if ("mission.target.com".equals(uri.getHost())) {
          if (!AccountPreferences.getLogin(this)) {
            PPTVAuth.login(this, 10066329);
          } else {
            Intent intent = new Intent(BrowserSearchWebActivity.this, TaskListActivity.class);
            startActivity(intent);
          }
          return true;
        }
      }
    }
    return false;
  }
  
  // page started loading
  protected void startPick() {
    handler2.sendEmptyMessage(0);
  }
  
  // page finished loading
  protected void getAvatarFile() {
    handler2.sendEmptyMessage(1);
  }

  private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

  
  
  private Handler handler2 = new ProgressHandler(this);
  
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 10066329 && resultCode == Activity.RESULT_OK) {
      Intent intent = new Intent(BrowserSearchWebActivity.this, TaskListActivity.class);
      startActivity(intent);
    }
  }

  final void unregisterConnectivityReceiver() {
    try {
      String input = searchInput.getText().toString();
      if (!TextUtils.isEmpty(input)) {
        webView.loadUrl(input);
      }
    } catch (Exception e) {
      LogUtils.error("search browser " + e);
    }
  }

  private void initPayment() {
    goBackButton = (ImageView) findViewById(R.id.browser_goback);
    goBackButton.setOnClickListener(this);
    forwardButton = (ImageView) findViewById(R.id.browser_farward);
    forwardButton.setOnClickListener(this);
    favoriteButton = (ImageView) findViewById(R.id.browser_favirate);
    favoriteButton.setOnClickListener(this);
    searchIconButton = (ImageView) findViewById(R.id.browser_search);
    searchIconButton.setOnClickListener(this);
    moreButton = (ImageView) findViewById(R.id.browser_more);
    moreButton.setOnClickListener(this);
    updateNavButtons();
  }

  final void updateNavButtons() {
    if (webView == null || !webView.canGoBack())

      goBackButton.setImageResource(R.drawable.browser_goback_disabled);
    else
      goBackButton.setImageResource(R.drawable.browser_goback);
    if (webView == null || !webView.canGoForward())

      forwardButton.setImageResource(R.drawable.browser_farward_disabled);
    else
      forwardButton.setImageResource(R.drawable.browser_farward);
  }

  private void removeProxy() {
    try {
      ProxySettings.cleanProxy(webView, PPTVApplication.class.getName());
    } catch (Throwable e) {
      LogUtils.error(e + " close proxy error");
    }
  }

  final void applyProxy() {
    if (UnicomHttpUtil.useUnicomIp(getApplicationContext())) {
      try {

        ProxySettings.setProxy(webView,
            ConfigUtil.getUnicomIP(getApplicationContext()), 80,
            PPTVApplication.class.getName());
      } catch (Throwable e) {
        LogUtils.error(e + " open proxy error");
      }
    }
  }

  private void registerNetworkReceiver() {
    try {
      IntentFilter filter = new IntentFilter(
          ConnectivityManager.CONNECTIVITY_ACTION);
      registerReceiver(networkReceiver, filter);
    } catch (Exception e) {
      LogUtils.error("error:" + e);
    }
  }

  private void unregisterNetworkReceiver() {
    try {
      if (networkReceiver != null) {
        unregisterReceiver(networkReceiver);
      }
    } catch (Exception e) {
      LogUtils.error("unregister error");
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    urlInfo = (CategoryInfo) getIntent().getSerializableExtra("_type");
    if (urlInfo == null) {
      finish();
      return;
    }
    virtual = getIntent().getBooleanExtra("virtual", false);
    currentUrl = urlInfo.url;
    setContentView(R.layout.search_category_web);
    webView = (WebView) findViewById(R.id.webView);
    backButton = findViewById(R.id.back_button);
    backButton.setOnClickListener(new FinishClickListener(this));
    searchButton = findViewById(R.id.search_btn);
    searchInput = (EditText) findViewById(R.id.search_input);
    menuButton = findViewById(R.id.menu_btn);
    searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
    searchInput.setOnClickListener(new SearchClickListener(this));
    searchButton.setOnClickListener(new SearchSubmitListener(this));
    applyProxy();
    registerNetworkReceiver();
    initWebView();
    initPayment();
    favoriteDb = new BrowserHistoryDatabase(this);
    historyDb = new BrowserFavoriteDatabase(this);
  }
  

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unregisterNetworkReceiver();
  }
  
  
  @Override
  public void onBackPressed() {
    if (virtual) {
      finish();
    }else if (webView != null && webView.canGoBack()) {
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    resumed2 = false;
    removeProxy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    resumed2 = true;
    applyProxy();
  }

  private void showRefreshPopup() {
    PopupWindow popupWindow = new PopupWindow();
    View view = LayoutInflater.from(this).inflate(
        R.layout.browser_refresh_pop, null);
    popupWindow.setContentView(view);
    popupWindow.setBackgroundDrawable(getResources().getDrawable(
        R.drawable.browser_pop));
    float density = getResources().getDisplayMetrics().density;
    popupWindow.setWidth((int) (120 * density));
    popupWindow.setHeight((int) (60 * density));
    popupWindow.setAnimationStyle(R.style.browser_search_popupwindow);
    popupWindow.setFocusable(true);
    view.findViewById(R.id.browser_pop).setOnClickListener(new LoadUrlClickListener(this, popupWindow));
    int w = getResources().getDisplayMetrics().widthPixels;
    popupWindow.showAtLocation(moreButton, Gravity.BOTTOM | Gravity.RIGHT, w / 10 - (int)(30 * density), (int)(60 * density));
  }
  
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.browser_goback:
      if (webView != null && webView.canGoBack())
        webView.goBack();
      break;
    case R.id.browser_farward:
      if (webView != null && webView.canGoForward())
        webView.goForward();
      break;
    case R.id.browser_favirate:
      favoriteButton.setImageResource(R.drawable.browser_favirate);
      if (currentUrl != null)
        historyDb.insert(currentTitle, currentUrl, System.currentTimeMillis());
      break;
    case R.id.browser_search:
      if (currentUrl != null)
        webView.loadUrl(currentUrl);
      break;
    case R.id.browser_more:
      showRefreshPopup();
      break;
    }
  }
}
