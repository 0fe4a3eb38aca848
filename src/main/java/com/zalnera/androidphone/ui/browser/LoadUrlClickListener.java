/*
 * Popup button action that dismisses the popup and reloads the web activity's current url in its
 * web view.
 */
package com.zalnera.androidphone.ui.browser;

import android.view.View;
import android.widget.PopupWindow;

class LoadUrlClickListener implements View.OnClickListener {

    final BrowserSearchWebActivity activity;
    private final PopupWindow popup;

    LoadUrlClickListener(BrowserSearchWebActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // With no current url, the click does nothing and the popup stays open.
        if (this.activity.currentUrl != null) {
            this.popup.dismiss();
            this.activity.webView.loadUrl(this.activity.currentUrl);
        }
    }
}
