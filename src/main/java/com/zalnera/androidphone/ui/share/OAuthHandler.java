package com.zalnera.androidphone.ui.share;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 (a step succeeded) and 0 (it failed) both end the wait: the progress dialog closes.
 * What follows (result, toast, finish) is up to the step that reported.
 */
class OAuthHandler extends Handler {
    final OAuthActivity activity;

    OAuthHandler(OAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }
    }
}
