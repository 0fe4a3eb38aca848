/*
 * Web-based ordering screen with the same flow as the cancel screen: the order page is loaded and,
 * on the configured result URL, its body HTML is pulled back through the local_obj bridge into
 * showHtml. The first brace-delimited span goes to OrderThread, whose replies reach OrderHandler
 * via handler4, and the exit URL finishes the activity.
 */
package com.zalnera.androidphone.ui.unicom.china;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.share.OAuthActivity;

/**
 * 订购
 * 
 *
 */
public class ChinaUnicomOrderActivity extends OAuthActivity {
	Handler handler4 = new OrderHandler(this);

	OrderThread orderThread;

	private volatile boolean resultRequested;

	/**
	 * A second result page while a worker exists is ignored; the field is never cleared here, so
	 * any reset depends on OrderHandler.
	 */
	private void startOrderTask(String data) {
		if (orderThread == null) {
			orderThread = new OrderThread(this, data);
			orderThread.start();
		}
	}

	@Override
	protected boolean onUrlLoading(String url) {
		// Only an exact match with the stored result URL triggers extraction; the other
		// navigations return false.
		if (!TextUtils.isEmpty(url) && url.equals(com.zalnera.android.data.config.unicom.DeviceInfo2.getOrderResultUrl(this))) {
			resultRequested = true;
			// The page body is read through the bridge registered in onCreate, which is why
			// addJavascriptInterface must run before loadPage.
			webView.loadUrl("javascript:window.local_obj.showHtml(document.getElementsByTagName('body')[0].innerHTML);");
			return true;
		}

		return false;
	}

	@Override
	protected boolean handleRedirect(String url) {
		if (!TextUtils.isEmpty(url) && url.equals(com.zalnera.android.data.config.unicom.DeviceInfo2.getOrderExitUrl(this))) {
			finish();
			return true;
		} else if (!TextUtils.isEmpty(url) && url.equals(com.zalnera.android.data.config.unicom.DeviceInfo2.getOrderResultUrl(this))) {
			// the result page is read in onUrlLoading
		}

		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("");
		webView.addJavascriptInterface(this, "local_obj");
		loadPage(com.zalnera.android.data.config.unicom.DeviceInfo2.getOrderUrl(this));
	}

	public void showHtml(String html) {
		if (!resultRequested) {
			return;
		}
		// Consuming the flag here means a repeated bridge call without a new result URL does
		// nothing.
		resultRequested = false;
		LogUtils.debug("HTML:" + html);
		try {
			int htmlv1 = html.indexOf("{");
			int htmlv2 = html.indexOf("}");
			// Both braces must exist with the opening one first; for '{"a":1}' the indexes are 0
			// and 6 and the whole string is kept.
			if (htmlv1 >= 0 && htmlv2 > htmlv1) {
				runOnUiThread(new OrderStartRunnable(this));
				html = html.substring(htmlv1, htmlv2 + 1);
				startOrderTask(html);
			} else {
				// Without a brace pair, code 2 is sent to handler4 and no worker starts.
				handler4.sendEmptyMessage(2);
			}

		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
	}
}
