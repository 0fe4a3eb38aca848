/*
 * Combines a WebView, a progress bar, a navigation toolbar, an enter-app button and an optional
 * share button into one layout, and wires them to the chrome and view clients in this package.
 * Those clients read and write this view's package-private fields (loadError, shareButton,
 * progressBar, toolBar, pageListener) during each load, so the fields are state shared by the
 * three classes. nativeContext carries the current page URL to WebComponentManager, which checks
 * it before page script may call native components. The host activity should forward onPause and
 * onResume, which also switch the proxy off and on.
 */
package com.zalnera.androidphone.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.zalnera.android.network.ProxySettings;
import com.zalnera.android.network.UnicomHttpUtil;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.androidphone.ui.share.ShareCallback;
import com.zalnera.androidphone.ui.share.ShareContent;
import com.zalnera.vas.gamecenter.widget.PlayerProgress;
import com.zalnera.androidphone.utils.UrlUtil;
import com.zalnera.androidphone.web.component.CustomSizeBtnComponent;
import com.zalnera.vas.gamecenter.PPTVApplication;
import com.zalnera.vas.gamecenter.R;

import java.lang.reflect.Method;

@SuppressLint("SetJavaScriptEnabled") 
public class CommonWebView extends RelativeLayout {

	WebView webView;
	PlayerProgress progressBar;
	public boolean autoHideToolBar = false;
	/**
	 * When true, onPageFinished skips updateShareButton, so the share button stays hidden as
	 * onPageStarted left it.
	 */
	public boolean hideShare = false;
	
	WebViewToolBar toolBar = null;
	/**
	 * Must be an Activity: initWebSettings, setNativeContext and the chrome client all cast it.
	 */
	Context context;
	public CustomSizeBtnComponent.StatusListener statusListener;
	View shareButton;
	/**
	 * Set on a load error and cleared when the page finishes; while set, titles are blanked and
	 * the share button is hidden.
	 */
	boolean loadError = false;
	private WebViewCallback callback = null;
	/**
	 * Not cleared after use, so the view client calls it after every later page finish as well.
	 */
	ClickCallback pageListener = null;
	
	private final WebChromeClient chromeClient = new CommonWebChromeClient(this);
	private final WebViewClient viewClient = new CommonWebViewClient(this);
	ShareCallback shareListener = new WebShareListener(this);
	/**
	 * Passed to the registered JS interfaces; its pageUrl is the site that callFunc compares
	 * callers against.
	 */
	WebComponentContext nativeContext;
	
	public CommonWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		nativeContext = new WebComponentContext();
		nativeContext.context = context;
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Order matters: the layout is inflated before initViews looks up its children, and
		// initWebSettings needs the webView that initViews finds.
		layoutInflater.inflate(R.layout.layout_common_webview, this, true);
		initViews();
		initWebSettings();
	}
	
	void notifyTitle(String title) {
		if (callback != null) {
			callback.setTitle(title);
		}
	}

	private void initViews() {
		webView = (WebView) findViewById(R.id.webview);
		progressBar = (PlayerProgress) findViewById(R.id.progress);
		toolBar = (WebViewToolBar) findViewById(R.id.tool_bar);
		toolBar.setWebView(webView);
		// The layout must contain enter_app, otherwise findViewById returns null and this call
		// throws.
		enterAppButton = findViewById(R.id.enter_app);
		enterAppButton.setOnClickListener(new EnterAppClickListener(this));
	}
	
	private void initWebSettings(){
		WebSettings webSettings = webView.getSettings();
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		// Built from the package name; for package a.b this gives /data/data/a.b/databases/.
		String databasePath = "/data/data/" + webView.getContext().getPackageName() + "/databases/";
		webSettings.setDatabasePath(databasePath);
		webSettings.setJavaScriptEnabled(true);
		// Both plugin setters are looked up by reflection, so a platform without them only logs;
		// if the first lookup fails the second is not tried.
		try {
			Method setPluginMethod = webSettings.getClass().getMethod("setPluginsEnabled", boolean.class);
			setPluginMethod.invoke(webSettings, true);
			Method setPluginStateMethod = webSettings.getClass().getMethod("setPluginState", WebSettings.PluginState.class);
			setPluginStateMethod.invoke(webSettings, WebSettings.PluginState.ON);
		} catch (Exception e) {
			LogUtils.error("adlog: set plugin fails:" + e.getMessage());
		}
		webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(viewClient);
		webView.requestFocus();
		webView.setDownloadListener(new DownloadStartListener(this));
		
		// Registers the JS bridge with the constructor's context; setNativeContext registers again
		// with its replacement context.
		WebComponentManager.getInstance().registerJsInterfaces((Activity)nativeContext.context, webView, nativeContext);
	}
	
	public WebView getWebView(){
		return webView;
	}
	
	public void setToolBarVisibility(int visibility){
		if (toolBar != null) {
			toolBar.setVisibility(visibility);
		}
	}
	
	public void setShareView(View shareButton) {
		this.shareButton = shareButton;
	}
	
	public void setShareListener(ShareContent shareContent) {
		if (shareButton != null) {
			shareButton.setOnClickListener(new WebShareDialogClickListener(this, shareContent));
		}
	}
	
	public void setWebViewCallback(WebViewCallback callback){
		this.callback = callback;
	}
	
	/**
	 * @param context
	 *            NativeContex
	 */
	public void setNativeContext(WebComponentContext context){
		// A null argument is ignored. Otherwise the contexts are reconciled: a new context without
		// an Android context inherits this view's, otherwise this view adopts it. The old pageUrl
		// is not carried over, so call this before loadUrl.
		if(context != null){
			this.nativeContext = context;
			if(this.nativeContext.context == null){
				this.nativeContext.context = this.context;
			}else{
				this.context = this.nativeContext.context;
			}
			// 组件调用使用此上下文（标题、页面url）
			WebComponentManager.getInstance().registerJsInterfaces((Activity)this.nativeContext.context, webView, this.nativeContext);
		}
	}
	
	public void setToolBarShown(Boolean showed){
		if(toolBar != null){
			if(showed){
				toolBar.setVisibility(View.VISIBLE);
			}else{
				toolBar.setVisibility(View.GONE);
			}
		}
	}
	
	public void loadUrl(String url){
		// Recording the URL first lets WebComponentManager accept native calls only from pages on
		// the same host.
		nativeContext.pageUrl = url;
		webView.loadUrl(url);
	}
	
	/**
	 * @param url url
	 * @param listener call back listener
	 */
	public void loadUrlWithListener(String url, ClickCallback listener){
		pageListener = listener;
		nativeContext.pageUrl = url;
		webView.loadUrl(url);
	}

	/**
	 * 更新分享按钮 状态
	 * 
	 * @param url
	 * @param title
	 */
	protected void updateShareButton(String url, String title) {
		if (shareButton != null) {
			// The click listener is replaced on each finished load, so sharing uses the latest URL
			// and title.
			shareButton.setOnClickListener(new WebShareClickListener(this, url, title));

			boolean share = UrlUtil.hasParam(url, "share",
					"1");
			// The button shows only when the URL carries share=1 as UrlUtil.hasParam reports, the
			// network is up and the load did not fail.
			if (NetworkUtils.isNetworkAvailable(context) && share
					&& !loadError) {
				shareButton.setVisibility(View.VISIBLE);
			} else {
				shareButton.setVisibility(View.GONE);
			}
		}
	}

	public void setHideShare(boolean hideShare) {
		this.hideShare = hideShare;
	}
	
	public void clearHistory() {
		if (webView != null) {
			webView.clearHistory();
			LogUtils.debug("vivi_webview_webview.clearHistory()_run");
		}
	}
	
	private View enterAppButton;
	
	// 入口登陆样式
	public void setEnterAppMode(boolean showEnterApp) {
		// Shows exactly one of the enter-app button and the toolbar.
		if(!showEnterApp) {
			enterAppButton.setVisibility(View.GONE);
			toolBar.setVisibility(View.VISIBLE);
		} else {
			if (toolBar != null) {
				toolBar.setVisibility(View.GONE);
			}
			enterAppButton.setVisibility(View.VISIBLE);	
		}
	}
	
	public void onPause(){
		// WebView.onPause is called by reflection, so a missing method only logs; the proxy is
		// cleared afterwards and restored in onResume.
		try {
			Method method = webView.getClass().getMethod("onPause");
			method.invoke(webView);
		} catch (Exception e) {
			LogUtils.error("commonwebview: pause webview fails");
		}
		closeProxy();
	}
	
	public void onResume(){
		try {
			Method method = webView.getClass().getMethod("onResume");
			method.invoke(webView);
		} catch (Exception e) {
			LogUtils.error("commonwebview: pause webview fails");
		}
		openProxy();
	}

    public void closeProxy() {
        try {
            ProxySettings.cleanProxy(webView,
                            PPTVApplication.class.getName());
        } catch (Throwable e) {
            LogUtils.error(e + " close proxy error");
        }
    }

    public void openProxy() {
        // The proxy is set only when useUnicomIp allows it, to the configured IP on port 80;
        // Throwable is caught so proxy failures never reach the caller.
        if(UnicomHttpUtil.useUnicomIp(context)) {
            try {
                ProxySettings.setProxy(webView,
                                ConfigUtil.getUnicomIP(context), 80,
                                PPTVApplication.class.getName());
            } catch (Throwable e) {
                LogUtils.error(e + " open proxy error");
            }
        }
    }
	
	public boolean handleBack(){
		// True means back was used for WebView history; false tells the caller to handle back
		// itself.
		if(webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}
	
	public WebSettings getWebSettings(){
		return webView.getSettings();
	}
}
