/*
 * Shows the web page of one CategoryInfo, taken from the "_type" extra, inside a CommonWebView,
 * and finishes at once when that extra is missing. onCreate reads the mode flags, wires the title,
 * share, back or close and script hooks, registers a connectivity receiver, loads the page and
 * starts an update request; onDestroy unregisters the receiver. Later intents go through
 * onNewIntent, which can load another URL or finish. Helper listener classes read and write the
 * package-private webView, clearHistory and resumed fields.
 */
package com.zalnera.vas.gamecenter;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.share.ShareContent;
import com.zalnera.androidphone.ui.singtoknown.PickViewActivity;
import com.zalnera.androidphone.web.ClickCallback;
import com.zalnera.androidphone.web.CommonWebView;
import com.zalnera.androidphone.web.WebComponentContext;
import com.zalnera.androidphone.web.WebViewCallback;
import com.zalnera.androidphone.web.component.CustomSizeBtnComponent.IButtonCustom;
import com.zalnera.androidphone.web.component.CustomSizeBtnComponent.StatusListener;
import com.zalnera.vas.gamecenter.config.GameCenterConfig;
import com.zalnera.vas.gamecenter.update.UpdateRequest;

public class CategoryWebActivity extends PickViewActivity implements IButtonCustom {
	private CategoryInfo channel;
	CommonWebView webView;
	private View closeButton;
	/**
	 * When true, back finishes at once, skipping web history and the exit prompt.
	 */
	private boolean virtualMode = false;
	private boolean singToFameMode = false;
	private View topBackButton;
	private View shareButton;
	/**
	 * Set from a new intent's clear_history extra; HistoryClearCallback clears the history once
	 * and then resets this flag.
	 */
	boolean clearHistory = false;
	private long lastBackPressTime = 0;
	private final WebViewCallback titleCallback = new TitleListener(this);
	private final BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
	/**
	 * Updated in onResume and onPause; ConnectivityReceiver opens the proxy only while this is
	 * true.
	 */
	boolean resumed;

	@Override
	public void onBackPressed() {
		if (virtualMode) {
			finish();
		} else {
			// 点击了一下后，先查看需不需要返回上一页
			// 一般用来处理，返回上一页的情况。
			if (!webView.handleBack()) {
				long time = System.currentTimeMillis();
				// A second back press within 2000 ms of the prompt exits. For example, presses at
				// t=0 and t=1500 exit, but presses at t=0 and t=2500 show the prompt again.
				if (time - lastBackPressTime > 2000) {
					Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
					lastBackPressTime = time;
				} else {
					finish();
					super.onBackPressed();
				}
			}
		}
	}
	
	private void startPick() {
		
		shareButton = findViewById(R.id.category_web_share);
		webView.setShareView(shareButton);
	}
	
	ClickCallback historyCallback=new HistoryClearCallback(this);
	
	private void handleIntent(Intent intent){
		if(intent != null){
			// Action 1 loads the category URL and 0 finishes; a missing extra (-1) or any other
			// value does nothing.
			int action = intent.getIntExtra("action", -1);
			if(action == 1){
				// 载入新的url
				CategoryInfo category = (CategoryInfo)getIntent().getSerializableExtra("_type");
				if(category != null){
					String url = category.url;
					if(!TextUtils.isEmpty(url) && webView != null){
						// 如果为true，下次分页或者进去的页面 调用clear
						clearHistory = intent.getBooleanExtra("clear_history", false);
						webView.loadUrlWithListener(url,historyCallback);
					}
				}
			} else if(action == 0){
				// 返回到上一个页面
				LogUtils.debug("");
				finish();
			}
		}
	}

	private void getAvatarFile() {
		try {
			IntentFilter connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
			registerReceiver(connectivityReceiver,
			                 connectivityFilter);
		} catch (Exception e) {
			LogUtils.error("error:"+e);
		}
	}
	private void unregisterConnectivityReceiver(){
		try {
			if(connectivityReceiver!= null)
				unregisterReceiver(connectivityReceiver);
		} catch (Exception e) {
			LogUtils.error("unregister error");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		channel = (CategoryInfo) getIntent().getSerializableExtra("_type");
		if (channel == null) {
			finish();
			return;
		}
		
		virtualMode = getIntent().getBooleanExtra("virtual", false);

		setContentView(R.layout.category_web);
		boolean isEntered = getIntent().getBooleanExtra("manual", false);
		View title_bar = findViewById(R.id.title_bar);
		title_bar.setVisibility(View.GONE);

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(channel.getTitle());
		
		webView=(CommonWebView)findViewById(R.id.webView);
		WebComponentContext component = new WebComponentContext();
		component.context = this;
		component.title = channel.getTitle();
		component.pageUrl = channel.url;
		webView.setNativeContext(component);
		webView.setEnterAppMode(isEntered);
		webView.setWebViewCallback(titleCallback);
		closeButton = findViewById(R.id.category_web_close);
		closeButton.setVisibility(View.GONE);

		singToFameMode = getIntent().getBooleanExtra("singtofame", false);
		// A finish-extras bundle, if present, overrides the singtofame extra and falls back to the
		// intent's value when the key is absent.
		Bundle finishExtras=getIntent().getBundleExtra("com.zalnera.androidphone.EXTRA_FINISH_ACTIVITY_EXTRAS");
		if(finishExtras != null){
			singToFameMode=finishExtras.getBoolean("singtofame", singToFameMode);
		}
		if (singToFameMode) {
			webView.autoHideToolBar=true;
			topBackButton = findViewById(R.id.category_web_topback);
			topBackButton.setBackgroundResource(R.drawable.webview_go_back);
			webView.setToolBarShown(!singToFameMode);
			topBackButton.setOnClickListener(new BackClickListener(this));
		} else {
			closeButton.setOnClickListener(new CloseClickListener(this));
			
		}
		
		// Runs in both modes, so the toolbar ends hidden and the title bar stays gone whatever
		// branch ran above.
		title_bar.setVisibility(View.GONE);
		webView.setToolBarShown(false);
		// startPick looks up shareButton, and btnControl dereferences it, so this lookup has to
		// happen during onCreate.
		startPick();
		getAvatarFile();
		webView.getWebView().addJavascriptInterface(new GameCenterConfig(),
		        GameCenterConfig.jsInterfaceName);
		webView.loadUrl(channel.url);
		initPayment();
	}
	
	private void initPayment() {
	    new UpdateRequest(this).execute(this,new PaymentCallback(this));
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering is wrapped in try/catch, so a receiver that was never registered, for
		// example when onCreate finished early, only logs an error.
		unregisterConnectivityReceiver();
	}
	

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		handleIntent(intent);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		resumed=false;
		webView.onPause();
	}


	@Override
	protected void onResume() {
		super.onResume();
		resumed=true;
		webView.onResume();
	}
	
	/**
	 * Web content calls this to show or hide a button, and only btnType 1 (share) is handled.
	 * isShow 0 shows the button with a ShareContent built from jsonParam, and 1 hides it. Any
	 * other isShow value or type reports onFailed. A null listener is only logged, with no
	 * callback.
	 */
	@Override
	public void btnControl(int isShow, int btnType, String jsonParam,
						   StatusListener statusListener) {
		if(statusListener == null){
			LogUtils.error("btnControl StatusListener error");
			return;
		}
		
		if(btnType==1){//share button
			if(isShow == 0){//isShow
				// Stored before the jsonParam check, so the listener stays set even when this call
				// then fails.
				webView.statusListener = statusListener;
				if(TextUtils.isEmpty(jsonParam)){
					LogUtils.error("establishBtn jsonParam error");
					statusListener.onFailed();
					return;
				}
				webView.setToolBarShown(true);
			
				ShareContent info = new ShareContent(jsonParam);
				webView.setShareListener(info);
				shareButton.setVisibility(View.VISIBLE);
				
				statusListener.onSuccess();
			}else if(isShow == 1){//disappear
				webView.statusListener = statusListener;
				shareButton.setVisibility(View.GONE);
				statusListener.onSuccess();
				webView.setToolBarShown(false);
			}else{
				statusListener.onFailed();
			}
					
		}else{
			statusListener.onFailed();
		}
	
	};

	
}
