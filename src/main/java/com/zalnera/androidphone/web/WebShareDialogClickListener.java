/*
 * Click listener that shows a share dialog with prepared content, using the owning web view's
 * context and share listener. It may then notify the web view's status listener.
 */
package com.zalnera.androidphone.web;

import android.view.View;

import com.zalnera.androidphone.ui.share.ShareContent;
import com.zalnera.androidphone.ui.share.ShareDialog;

class WebShareDialogClickListener implements View.OnClickListener {

	final CommonWebView webView;

	private final ShareContent shareContent;

	WebShareDialogClickListener(final CommonWebView webView,
			final ShareContent shareContent) {
		this.webView = webView;
		this.shareContent = shareContent;
	}

	@Override
	public void onClick(View v) {
		ShareDialog shareDialog = new ShareDialog(webView.context, shareContent,
				webView.shareListener);
		// Whether the dialog closes after sharing follows the web view's autoHideToolBar flag.
		shareDialog.setCloseOnShare(webView.autoHideToolBar);
		shareDialog.show();

		// The status listener hears of the click only when hideShare is set, and only after the
		// dialog is shown.
		if (webView.hideShare) {
			webView.statusListener.onClick();
		}
	}
}
