/*
 * Web login screen that learns the user's number: the login page is loaded, the result page is
 * hidden and its body HTML is pulled through the local_obj bridge into showHtml. The first
 * brace-delimited span feeds a new SmsNumberThread, which stores the number, token and order
 * status and reports 1 or 0 to NumberResultHandler via handler5. The exit URL finishes the
 * activity.
 */
package com.zalnera.androidphone.ui.unicom.china;

import com.zalnera.androidphone.ui.unicom.NumberResultHandler;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.view.View;

import com.zalnera.android.util.LogUtils;
import com.zalnera.androidphone.ui.share.OAuthActivity;
import com.zalnera.vas.gamecenter.R;

/**
 * 获取号码
 * 
 *
 */
public class ChinaUnicomSmsNumberActivity extends OAuthActivity {
	private SmsNumberThread smsThread;
	Handler handler5 = new NumberResultHandler(this);

	private volatile boolean resultRequested;

	/**
	 * Unlike the order screens, each new result replaces the running worker rather than being
	 * ignored.
	 */
	private void startSmsTask(String data) {
		if (smsThread != null) {
			// The old thread keeps running but checks this flag after its request returns, so only
			// the newest worker posts a result.
			smsThread.cancelled = true;
			smsThread = null;
		}
		smsThread = new SmsNumberThread(this, data);
		notifyFailure();
		smsThread.start();
	}

	@Override
	protected boolean onUrlLoading(String url) {
		if (!TextUtils.isEmpty(url) && url.equals(com.zalnera.android.data.config.unicom.DeviceInfo2.getLoginResultUrl(this))) {

			resultRequested = true;
			webView.loadUrl("javascript:window.local_obj.showHtml(document.getElementsByTagName('body')[0].innerHTML);");
			return true;
		}

		return false;
	}

	@Override
	protected boolean handleRedirect(String url) {
		if (!TextUtils.isEmpty(url) && url.equals(com.zalnera.android.data.config.unicom.DeviceInfo2.getLoginExitUrl(this))) {
			finish();
			return true;
		} else if (!TextUtils.isEmpty(url) && url.equals(com.zalnera.android.data.config.unicom.DeviceInfo2.getLoginResultUrl(this))) {
			// Hidden so the raw result page is not shown while its contents are being read.
			webView.setVisibility(View.INVISIBLE);
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getString(R.string.unicom_login));
		webView.addJavascriptInterface(this, "local_obj");
		loadPage(com.zalnera.android.data.config.unicom.DeviceInfo2.getLoginUrl(this));
	}

	/**
	 * Marked as a JavaScript interface so the injected script in onUrlLoading can reach it.
	 */
	@JavascriptInterface
	public void showHtml(String html) {
		if (!resultRequested) {
			return;
		}
		resultRequested = false;
		LogUtils.debug("HTML:" + html);
		try {
			int htmlv1 = html.indexOf("{");
			int htmlv2 = html.indexOf("}");
			if (htmlv1 >= 0 && htmlv2 > htmlv1) {
				html = html.substring(htmlv1, htmlv2 + 1);
				startSmsTask(html);

			} else {
				// A page without a brace pair is reported to the handler as code 0, as a failed
				// lookup would be.
				handler5.sendEmptyMessage(0);
			}

		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
	}
}
