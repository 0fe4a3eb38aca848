/*
 * Shows the page's JavaScript alert, confirm and prompt calls as native dialogs and passes page
 * titles on to the owning CommonWebView. Each dialog hands its JsResult to a small listener object
 * that confirms or cancels it. All three handlers return true, which tells the WebView that this
 * client handles the call and that the page's call waits for that result. Titles are blanked while
 * the owner's loadError flag is set.
 */
package com.zalnera.androidphone.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

class CommonWebChromeClient extends WebChromeClient{
	
	/**
	 * Owning view; supplies the dialog context, the loadError flag and notifyTitle.
	 */
	final CommonWebView owner;
	
	CommonWebChromeClient(CommonWebView owner) {
        this.owner = owner;
	}

	@Override
	public Bitmap getDefaultVideoPoster() {
		return super.getDefaultVideoPoster();
	}

	@Override
	public View getVideoLoadingProgressView() {
		return super.getVideoLoadingProgressView();
	}

	@Override
	public void onHideCustomView() {
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		// A dialog is not shown on an activity that is closing; owner.context must be an Activity
		// or this cast throws ClassCastException.
		if(((Activity)owner.context).isFinishing()) return true;
		
		new AlertDialog.Builder(owner.context).setMessage(message).setPositiveButton("确定",
		        new JsAlertOkListener(this, result))
		        .setOnCancelListener(new JsConfirmCancelListener(this, result)).create().show();
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		if(((Activity)owner.context).isFinishing()) return true;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.context).setMessage(message).setPositiveButton("确定",
		        new JsConfirmOkListener(this, result));
		builder.setOnCancelListener(new JsConfirmCancelListener(this, result));
		builder.create().show();
		return true;
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		if(((Activity)owner.context).isFinishing()) return true;
		
		EditText editText = new EditText(view.getContext());
		editText.setSingleLine();
		editText.setText(defaultValue);
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.context).setMessage(message).setView(editText)
		        .setPositiveButton("确定", new JsPromptOkListener(this, result));
		// Both the Cancel button and dismissing the dialog cancel the prompt.
		builder.setNegativeButton("取消", new JsPromptCancelListener(this, result));
		builder.setOnCancelListener(new JsConfirmCancelListener(this, result));
		builder.create().show();
		return true;
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
	}

	/**
	 * loadError is set by CommonWebViewClient.onReceivedError and cleared at the end of its
	 * onPageFinished, so titles arriving during a failed load go out as empty strings.
	 */
	@Override
	public void onReceivedTitle(WebView view, String title) {
		// 加载错误，不显示标题
		owner.notifyTitle(owner.loadError ? "" : title );
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
	}
}
