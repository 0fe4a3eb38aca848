/*
 * Shows or hides the web activity's progress view based on messages. Message 0 shows it, and
 * message 1 hides it.
 */
package com.zalnera.androidphone.ui.browser;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalnera.vas.gamecenter.R;

class ProgressHandler extends Handler {

    final BrowserSearchWebActivity activity;

    ProgressHandler(BrowserSearchWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // While virtual is set, message 0 keeps the progress view hidden instead of showing
            // it.
            if (activity.virtual) {
                activity.findViewById(R.id.progress).setVisibility(View.GONE);
            } else {
                activity.findViewById(R.id.progress).setVisibility(View.VISIBLE);
            }
            break;
        case 1:
            activity.findViewById(R.id.progress).setVisibility(View.GONE);
            break;
        default:
            break;
        }
    }
}
