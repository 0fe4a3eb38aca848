/*
 * Web-based cancellation screen: it loads the cancel page and, when the page reaches the
 * configured result URL, asks the page through the local_obj JavaScript bridge to send its body
 * HTML to showHtml. showHtml cuts out the first brace-delimited span and gives it to
 * CancelOrderThread, whose outcome comes back to CancelOrderHandler through handler3. Reaching the
 * exit URL finishes the activity.
 */
package com.zalnera.androidphone.ui.unicom.china;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.share.OAuthActivity;
import com.zalnera.vas.gamecenter.R;

/**
 * 退订订单
 * 
 *
 */
public class ChinaUnicomCancelOrderActivity extends OAuthActivity {
	/**
	 * Created with the activity, so handleMessage runs on the main thread that builds it.
	 */
	Handler handler3 = new CancelOrderHandler(this);

	CancelOrderThread cancelThread;

	/**
	 * Set only when the result URL is intercepted and consumed by the next showHtml call, so
	 * bridge calls at other times are ignored; volatile because showHtml runs on the WebView's
	 * JavaScript thread.
	 */
	private volatile boolean resultRequested;

	private void startCancelTask(String data) {
		// Only one worker at a time; CancelOrderHandler resets the field when a result arrives.
		if (cancelThread == null) {
			cancelThread = new CancelOrderThread(this, data);
			cancelThread.start();
		}
	}

	@Override
	protected boolean onUrlLoading(String url) {
		if (!TextUtils.isEmpty(url) && url.equals(com.zalnera.android.data.config.unicom.DeviceInfo2.getCancelOrderResultUrl(this))) {
			resultRequested = true;
			// Instead of the result page loading normally, the injected script passes the current
			// body HTML to showHtml; returning true marks the URL as handled.
			webView.loadUrl("javascript:window.local_obj.showHtml(document.getElementsByTagName('body')[0].innerHTML);");
			return true;
		}
		return false;
	}

	@Override
	protected boolean handleRedirect(String url) {
		if (!TextUtils.isEmpty(url) && url.equals(com.zalnera.android.data.config.unicom.DeviceInfo2.getCancelOrderExitUrl(this))) {
			finish();
			return true;
		} else if (!TextUtils.isEmpty(url) && url.equals(com.zalnera.android.data.config.unicom.DeviceInfo2.getCancelOrderResultUrl(this))) {
			// the result page is read in onUrlLoading
		}

		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getString(R.string.unicom_cancel_order));
		webView.addJavascriptInterface(this, "local_obj");
		loadPage(com.zalnera.android.data.config.unicom.DeviceInfo2.getCancelOrderUrl(this));
	}

	public void showHtml(String html) {
		if (!resultRequested) {
			return;
		}
		resultRequested = false;
		LogUtils.debug("HTML:" + html);
		try {
			// Example: body 'ok {"pay":"1"} end' gives indexes 3 and 13, and substring(3, 14)
			// yields '{"pay":"1"}'. The first closing brace is used, so a nested object is cut at
			// its inner brace.
			int htmlv1 = html.indexOf("{");
			int htmlv2 = html.indexOf("}");
			if (htmlv1 >= 0 && htmlv2 > htmlv1) {
				runOnUiThread(new CancelOrderStartRunnable(this));
				html = html.substring(htmlv1, htmlv2 + 1);
				startCancelTask(html);
			} else {
				// No brace pair means no JSON payload; code 2 makes the handler show the web view
				// again instead of finishing.
				handler3.sendEmptyMessage(2);
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
	}
}
