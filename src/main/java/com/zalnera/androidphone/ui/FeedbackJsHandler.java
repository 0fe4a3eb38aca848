/*
 * Handles message 1 by running the optional JavaScript snippet from the message's "func" extra in
 * the feedback WebView, then calling submit on the activity. Other message codes are ignored.
 */
package com.zalnera.androidphone.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class FeedbackJsHandler extends Handler {
    final FeedbackActivity activity;
    
    FeedbackJsHandler(FeedbackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            Bundle data = msg.getData();
            if (data != null) {
                String func = data.getString("func");
                if (func!=null) {
                    activity.webView.loadUrl("javascript:"+func);
                }
            }
            // submit runs whether or not a snippet was supplied, and whether the message carried
            // data at all.
            activity.submit();
            break;
        }
    }
}
