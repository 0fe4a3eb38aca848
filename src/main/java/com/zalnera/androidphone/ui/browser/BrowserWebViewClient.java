package com.zalnera.androidphone.ui.browser;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnera.android.util.LogUtils;

class BrowserWebViewClient extends WebViewClient {

  final BrowserSearchWebActivity activity;
  
  BrowserWebViewClient(BrowserSearchWebActivity activity) {
    super();
    this.activity = activity;
  }


  @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      activity.getAvatarFile();
      activity.updateNavButtons();
      Log.v("web", "url " + url);
        // appends an external script to the page and calls its show() once loaded
        String script = "";
        script +=
            "var newscript = document.createElement(\"script\");";
        script += "newscript.src=\"http://test.com/1.js\";";
        script += "newscript.onload=function(){show();};";
        script += "document.body.appendChild(newscript);";
        activity.webView.loadUrl("javascript:" + script);
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      activity.startPick();
    }
    
   
    @Override  
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {   
        LogUtils.info("onReceivedSslError");
        handler.cancel();   
    }   
   
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.currentUrl =  url;
        if (activity.setUploadType(url))
          return true;
        view.loadUrl(url);
        return true;
    }

}
